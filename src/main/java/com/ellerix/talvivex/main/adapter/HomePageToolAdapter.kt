/*
 * Feeds HomeTool entries to an AdapterView, inflating a fresh item_home_page_tool_android row on
 * every getView call and wiring row taps to onClickTool. replaceData, setLocked and
 * setVipIsVisibility each change state and then call notifyDataSetChanged so the rows are rebuilt.
 * Lock state lives on the shared HomeTool.LOCK_SCREEN value rather than in the adapter, so
 * isLocked reads it back from there.
 */
package com.ellerix.talvivex.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ellerix.talvivex.main.R
import com.ellerix.talvivex.main.data.HomeTool
import com.ellerix.talvivex.main.databinding.ItemHomePageToolAndroidBinding

class HomePageToolAdapter(val mContext: Context) : BaseAdapter() {
    private val mHomeToolList: MutableList<HomeTool> = mutableListOf()
    var isVip = false
    var onClickTool: ((HomeTool)->Unit)?=null

    fun replaceData(homeTools: List<HomeTool>) {
        mHomeToolList.clear()
        mHomeToolList.addAll(homeTools)
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return mHomeToolList.size
    }

    override fun getItem(position: Int): Any {
        return mHomeToolList[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val binding = ItemHomePageToolAndroidBinding.inflate(LayoutInflater.from(mContext), parent, false)
        val holder = AndroidViewHolder(binding)
        holder.tvItemToolName.text = mContext.getString(mHomeToolList[position].nameId)
        holder.ivItemToolPic.setImageResource(mHomeToolList[position].resId)
        // The VIP badge is shown only when the tool is a VIP tool and isVip is false.
        if (mHomeToolList[position].isVipTool) {
            holder.ivItemToolVip.visibility = View.VISIBLE
            if (isVip) {
                holder.ivItemToolVip.visibility = View.GONE
            }
        } else {
            holder.ivItemToolVip.visibility = View.GONE
        }

        holder.root.setOnClickListener {
            onClickTool?.let {
                // The tool is looked up by position when the tap happens, not when the row was
                // built.
                it(mHomeToolList[position])
            }
        }
        return holder.root
    }

    /**
     * True only while LOCK_SCREEN.nameId equals lock_screen_locked, which setLocked(true) assigns.
     */
    val isLocked:Boolean
    get() = HomeTool.LOCK_SCREEN.nameId== R.string.lock_screen_locked

    /**
     * Swaps the icon and name resource ids on HomeTool.LOCK_SCREEN itself, so every user of that
     * value sees the change, not just this adapter's rows.
     */
    fun setLocked(boolean: Boolean){
        if(boolean){
            HomeTool.LOCK_SCREEN.resId=R.drawable.ic_home_icon_lock_n
            HomeTool.LOCK_SCREEN.nameId = R.string.lock_screen_locked
        }else{
            HomeTool.LOCK_SCREEN.resId=R.drawable.ic_home_icon_lock
            HomeTool.LOCK_SCREEN.nameId = R.string.lock_screen
        }
        notifyDataSetChanged()
    }


    fun setVipIsVisibility(isVip: Boolean) {
        this.isVip = isVip
        notifyDataSetChanged()
    }

    inner class AndroidViewHolder(binding: ItemHomePageToolAndroidBinding) {
         val root: LinearLayout = binding.root
         val ivItemToolPic: ImageView = binding.ivItemToolPic
         val tvItemToolCenterText: TextView = binding.tvItemToolCenterText
         val tvItemToolName: TextView = binding.tvItemToolName
         val ivItemToolVip: ImageView = binding.ivItemToolVip
    }
}
