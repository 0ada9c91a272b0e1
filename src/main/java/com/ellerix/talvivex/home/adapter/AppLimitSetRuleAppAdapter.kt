/*
 * Shows the app icons chosen for a rule and, in remove mode, lets the user delete them one at a
 * time. setDataList replaces the whole list. setRemoveMode decides whether delete dots are drawn.
 * Each dot click goes through delete, which updates the list, refreshes the affected rows and then
 * fires onAppRemove so the owner can react.
 */
package com.ellerix.talvivex.home.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ellerix.talvivex.home.data.AppBean
import com.ellerix.talvivex.home.databinding.ItemSetRuleAppBinding
import com.ellerix.talvivex.util.GlideUtil

class AppLimitSetRuleAppAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var mDataList = mutableListOf<AppBean>()

    @SuppressLint("NotifyDataSetChanged")
    fun setDataList(dataList: List<AppBean>) {
        mDataList.clear()
        mDataList.addAll(dataList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemSetRuleAppBinding.inflate(LayoutInflater.from(context))
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            val bean = mDataList[position]
            GlideUtil.DisplayImagesLoad(context, bean.icon, holder.ivAppIcon)
            // The dot only shows while more than one app remains, so the last app can never be
            // deleted from the list.
            if (appRemoveMode&& mDataList.size > 1) {
                holder.ivDelete.visibility = View.VISIBLE
            }else{
                holder.ivDelete.visibility = View.GONE
            }
            // The listener keeps the position from bind time, which is why delete has to rebind
            // the rows that follow a removal.
            holder.ivDelete.setOnClickListener {
                delete(position)
            }
        }
    }

    fun delete(position: Int){
        // A stale click on a row that has just been removed can pass an index past the end, so it
        // is ignored here.
        if(position>=mDataList.size){
            return
        }
        mDataList.removeAt(position)
        notifyItemRemoved(position)
        // This rebinds every row from the removed index on, so their click listeners get the
        // shifted positions; without it a later tap would delete the wrong app.
        notifyItemRangeChanged(position,itemCount)
        if(appRemoveMode&&mDataList.size<=1){
            notifyItemChanged(0)
        }
        onAppRemove?.invoke()
    }



    override fun getItemCount(): Int {
        return mDataList.size
    }

    var appRemoveMode:Boolean = false
        set(value) {
            field = value
        }

    @SuppressLint("NotifyDataSetChanged")
    fun setRemoveMode(value: Boolean) {
        appRemoveMode=value
        notifyDataSetChanged()
    }

    inner class ItemViewHolder(binding: ItemSetRuleAppBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val ivAppIcon = binding.ivAppIcon
        val ivDelete = binding.ivDeleteDot
    }

    /**
     * Runs after every successful delete, after the adapter has already updated.
     */
    var onAppRemove:(()->Unit)? = null


}
