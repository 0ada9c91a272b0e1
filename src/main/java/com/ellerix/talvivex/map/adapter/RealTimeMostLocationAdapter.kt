/*
 * Shows most-visited locations with at most one highlighted row, where -1 means none. A tap
 * reports the tapped item and the previous one, or null when nothing was highlighted, and then
 * moves the highlight. selectNone clears the highlight and returns the item that had it.
 */
package com.ellerix.talvivex.map.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.ellerix.talvivex.base.BaseAdapter
import com.ellerix.talvivex.map.R
import com.ellerix.talvivex.map.data.bean.RealTimeLocation

class RealTimeMostLocationAdapter(private val itemClick: (pos: Int, data: RealTimeLocation.MostVisitedList?, preData: RealTimeLocation.MostVisitedList?) -> Unit) :
    BaseAdapter<RealTimeLocation.MostVisitedList>(R.layout.item_location_history) {

    /**
     * -1 means no row is highlighted; all click and clear logic checks for it before reading data.
     */
    private var mSelectIndex: Int = -1

    override fun convert(helper: BaseViewHolder?, item: RealTimeLocation.MostVisitedList?) {
        helper?.itemView?.setBackgroundResource(
            if (helper.layoutPosition == mSelectIndex) R.drawable.bg_shape_location_history_pass
            else R.drawable.bg_shape_location_history
        )
        helper?.getView<ImageView>(R.id.iv_gps)?.setImageResource(
            if (helper.layoutPosition == mSelectIndex) R.drawable.ic_gps_s
            else R.drawable.ic_gps_n
        )

        if (item == null) return
        helper?.getView<TextView>(R.id.tv_address)?.text = item.address
        helper?.getView<TextView>(R.id.tv_date)?.text = item.time
        helper?.itemView?.setOnClickListener {
            // The first tap has no earlier row, so preData is null and nothing old needs
            // redrawing.
            if (mSelectIndex == -1) itemClick.invoke(helper.layoutPosition, item, null)
            else {
                itemClick.invoke(helper.layoutPosition, item, getItem(mSelectIndex))
                notifyItemChanged(mSelectIndex)
            }
            // Updated after the callback, so the callback sees the old index through preData.
            mSelectIndex = helper.layoutPosition
            notifyItemChanged(mSelectIndex)
        }
    }

    /**
     * Returns null when nothing was selected; otherwise the row is redrawn unhighlighted and its
     * item returned, e.g. selection 2 gives data[2] and the index becomes -1.
     */
    fun selectNone(): RealTimeLocation.MostVisitedList? {
        if (mSelectIndex == -1) return null
        val preSelect = mSelectIndex
        mSelectIndex = -1
        notifyItemChanged(preSelect)
        return data[preSelect]
    }
}
