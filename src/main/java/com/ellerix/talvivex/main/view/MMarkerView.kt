/*
 * Chart marker that shows a title and value for the highlighted entry and hides its content when
 * the entry's y is zero. With mPageTag 0, x is read as an hour and y as minutes. Any other tag
 * casts the entry's data to WeeklyReportBean.Chart.WeekData and shows its date and duration_str.
 * The marker is centered horizontally on the point and raised by a fixed offset.
 */
package com.ellerix.talvivex.main.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.ellerix.talvivex.main.R
import com.ellerix.talvivex.main.bean.WeeklyReportBean
import com.ellerix.talvivex.util.DateUtils
import kotlin.math.ceil

class MMarkerView(context: Context, private val mPageTag: Int) :
    MarkerView(context, R.layout.view_report_mark) {

    private val mContent: View = findViewById<View>(R.id.cl_content)
    private val mTvTitle: TextView = findViewById<TextView>(R.id.tv_title)
    private val mTvDesc: TextView = findViewById<TextView>(R.id.tv_desc)

    @SuppressLint("SetTextI18n")
    override fun refreshContent(e: Entry, highlight: Highlight?) {

        if (e.y == 0f) {
            mContent.visibility = GONE
            return
        }
        mContent.visibility = VISIBLE

        if (mPageTag == 0) {
            // x marks the hour a slot ends, so x=5 shows 4:00-5:00 and x=0 shows 24:00-0:00;
            // y=12.3 is rounded up to 13m.
            val x = if (e.x == 0f) 24 else (e.x - 1).toInt()
            mTvTitle.text = x.toString() + ":00" + "-" + e.x.toInt() + ":00"
            mTvDesc.text = "${ceil(e.y).toInt()}m"
        } else {
            (e.data as WeeklyReportBean.Chart.WeekData).let {
                mTvTitle.text = DateUtils.getMonth(it.date) + " " + DateUtils.getDay(it.date)
                mTvDesc.text = it.duration_str
            }
        }
        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF {
        return MPPointF(-(width / 2).toFloat(), -1130f)
    }

}
