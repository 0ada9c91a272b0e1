/*
 * Shows a location history list with exactly one highlighted row. The highlight starts on row 0. A
 * tap reports the tapped item and the item that was highlighted before, then moves the highlight
 * there.
 */
package com.ellerix.talvivex.map.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.ellerix.talvivex.base.BaseAdapter
import com.ellerix.talvivex.map.R
import com.ellerix.talvivex.map.data.bean.LocationBean

class LocationHistoryAdapter(private val itemClick: (pos: Int, data: LocationBean, preData: LocationBean?) -> Unit) :
    BaseAdapter<LocationBean>(R.layout.item_location_history) {

    /**
     * Row positions are compared against this; the starting 0 highlights the first row.
     */
    var mSelectIndex: Int = 0


    /**
     * Both the old and the new rows are redrawn so the old highlight is cleared; when both indexes
     * match, the same row is simply refreshed twice.
     */
    fun updateSelectIndex(selectIndex: Int) {
        val preSelect = mSelectIndex
        mSelectIndex = selectIndex
        notifyItemChanged(preSelect)
        notifyItemChanged(mSelectIndex)
    }

    override fun convert(helper: BaseViewHolder?, item: LocationBean?) {
        // Set before the null check so a row with no item still has its highlight reset when
        // reused.
        helper?.itemView?.setBackgroundResource(
            if (helper.layoutPosition == mSelectIndex) R.drawable.bg_shape_location_history_pass
            else R.drawable.bg_shape_location_history
        )
        helper?.getView<ImageView>(R.id.iv_gps)?.setImageResource(
            if (helper.layoutPosition == mSelectIndex) R.drawable.ic_gps_s
            else R.drawable.ic_gps_n
        )

        if (item == null) return
        helper?.getView<TextView>(R.id.tv_address)?.text =
            if (item.address.isNullOrBlank()) "Unknown Location" else item.address
        helper?.getView<TextView>(R.id.tv_date)?.text = item.date
        helper?.itemView?.setOnClickListener {
            // getItem is read before updateSelectIndex, so preData is the row highlighted before
            // this tap.
            itemClick.invoke(helper.layoutPosition, item, getItem(mSelectIndex))
            updateSelectIndex(helper.layoutPosition)
        }
    }
}
