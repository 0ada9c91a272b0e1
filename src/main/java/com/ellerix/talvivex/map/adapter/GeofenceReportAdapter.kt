/*
 * Binds geofence report rows: the time part of each date, one of two status labels, and a
 * connector icon that is hidden on the last row only.
 */
package com.ellerix.talvivex.map.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.ellerix.talvivex.base.BaseAdapter
import com.ellerix.talvivex.map.R
import com.ellerix.talvivex.map.data.bean.GeoReportBean

class GeofenceReportAdapter : BaseAdapter<GeoReportBean>(R.layout.item_geofence_report) {

    override fun convert(helper: BaseViewHolder?, item: GeoReportBean?) {
        item?.run {
            helper?.getView<TextView>(R.id.tv_time)?.text = formatTime(this.date)
        }
        // Only status 1 shows tv_left; any other value, or a null item, shows tv_entered.
        if (item?.status == 1) {
            helper?.getView<TextView>(R.id.tv_left)?.visibility = View.VISIBLE
            helper?.getView<TextView>(R.id.tv_entered)?.visibility = View.GONE
        } else {
            helper?.getView<TextView>(R.id.tv_left)?.visibility = View.GONE
            helper?.getView<TextView>(R.id.tv_entered)?.visibility = View.VISIBLE
        }
        // INVISIBLE rather than GONE keeps the row's layout the same while hiding the icon on the
        // final row.
        if (helper!!.adapterPosition == data.size - 1) {
            helper.getView<ImageView>(R.id.iv_with)?.visibility = View.INVISIBLE
        } else {
            helper.getView<ImageView>(R.id.iv_with)?.visibility = View.VISIBLE
        }
    }

    /**
     * Returns the second space-separated token, so "2020-01-01 08:30" gives "08:30"; a string with
     * no space is returned whole.
     */
    fun formatTime(time: String): String {
        val list = time.split(" ")
        if (list.size > 1) {
            return list[1]
        }
        return time
    }
}
