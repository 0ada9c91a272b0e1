/*
 * Adapter for app usage details that mixes two kinds of row. Items with type 1 become title rows
 * showing a date, and all other items become rows showing the duration in minutes and the start
 * time. getItemViewType turns the item type into a view type, onCreateViewHolder builds the
 * matching holder subclass, and convert casts the holder using the same type test, so the three
 * must agree.
 */
package com.ellerix.talvivex.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.ellerix.talvivex.base.BaseAdapter
import com.ellerix.talvivex.main.R
import com.ellerix.talvivex.main.bean.AppUsageBean

class UsageAppAdapter(val context:Context) :
    BaseAdapter<AppUsageBean>(mLayoutResId = R.layout.item_usage_details_app) {
    private val inflater: LayoutInflater = LayoutInflater.from(context)


    override fun convert(helper: BaseViewHolder, item: AppUsageBean) {

        if (item.type==1) {
            (helper as ViewHolderTitle).run {
                title.text =item.date
            }
        } else{
            (helper as ViewHolderNormal).run {
                tvAllTime.text =item.duration_minute.toString()
                tvTime.text =item.start_time
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Type 0, unknown types and a null item all map to the normal row.
        return when(getItem(position)?.type){
            0->0
            1->1
            else->0
        }
    }

    /**
     * Layouts are inflated here with the adapter's own inflater instead of from the layout id
     * given to the base class, so each view type gets its own holder subclass.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        var viewHolder:BaseViewHolder
        when (viewType) {
            1 -> {
                val view = inflater.inflate(R.layout.item_title, parent, false)
                viewHolder = ViewHolderTitle(view)
            }
            0 -> {
                val view = inflater.inflate(R.layout.item_usage_details_app, parent, false)
                viewHolder = ViewHolderNormal(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.item_usage_details_app, parent, false)
                viewHolder = ViewHolderNormal(view)
            }
        }
        return viewHolder
    }


    class ViewHolderNormal(itemView: View) :BaseViewHolder(itemView){

        val tvTime:TextView=itemView.findViewById(R.id.tv_time)
        val tvAllTime:TextView=itemView.findViewById(R.id.tv_all_time)
    }
    class ViewHolderTitle(itemView: View) :BaseViewHolder(itemView){

        val title:TextView=itemView.findViewById(R.id.title)

    }

}
