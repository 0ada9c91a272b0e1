/*
 * Adapter for the per-app usage list; each row shows an icon, a name, the duration text and a bar
 * whose width is scaled by duration. setListData stores the list and then scans it for the scale
 * that onBindDataForItem reads. Bars are therefore only sized correctly after data arrives through
 * setListData.
 */
package com.ellerix.talvivex.main.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.ellerix.talvivex.base.BaseRecyclerViewAdapter
import com.ellerix.talvivex.main.R
import com.ellerix.talvivex.main.bean.App
import com.ellerix.talvivex.main.databinding.ItemUsageReportAppBinding
import com.ellerix.talvivex.util.GlideUtil

/**
 * 使用详情，每个app的列表适配器
 */
class UsageReportListAdapter(context: Context) :
    BaseRecyclerViewAdapter<App?, UsageReportListAdapter.ViewHolder>(context) {

    private var maxWidth: Float = mContext.resources.getDimension(R.dimen.dp_250).toFloat()
    /**
     * Room left for a bar after the widest duration text; it starts equal to maxWidth.
     */
    private var maxLength: Float = maxWidth

    /**
     * Duration that maps to a bar of maxLength; 0 means there is no scale, and bar widths are then
     * left as they were.
     */
    private var maxDuration: Long = 0L

    // 以时长文字最宽的App为基准，计算其他App的圆角矩形的宽
    private var maxDurationIndex: Int = -1

    private val timeTextPaint: Paint by lazy {
        Paint().apply {
            textSize = context.resources.getDimension(R.dimen.sp_15)
        }
    }

    override fun onBindDataForItem(
        viewHolder: ViewHolder,
        position: Int,
        mData: List<App?>
    ) {
        mData[position]?.let { app ->
            GlideUtil.displayImagePlaceHolder(
                mContext,
                app.icon,
                viewHolder.ivItem,
                R.drawable.ic_close
            )
            viewHolder.tvItemName.text = app.name
            viewHolder.tvItemTime.text = app.duration_str
            if (maxDuration != 0L) {
                (viewHolder.cvItemTime.layoutParams as LinearLayout.LayoutParams).apply {
                    // Example: a maxLength of 600 px, a maxDuration of 120 and a duration of 30
                    // give a 150 px bar.
                    width = (maxLength * (app.duration.div(maxDuration.toFloat()))).toInt()
                    viewHolder.cvItemTime.layoutParams = this
                }
            }
            if (position == mData.size - 1) {
                // INVISIBLE rather than GONE keeps the last row the same height as the others.
                viewHolder.viewItemSeparator.visibility = View.INVISIBLE
            } else {
                viewHolder.viewItemSeparator.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateVH(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemUsageReportAppBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun setListData(listData: List<App?>) {
        super.setListData(listData)
        maxLength = maxWidth
        maxDuration = 0L
        maxDurationIndex = -1
        // The app with the widest duration text sets both values. With a maxWidth of 750 px and
        // texts measuring 90 and 150 px, maxLength becomes 600 and maxDuration is the duration of
        // the 150 px app. The strict < keeps the first of equal widths, and apps without a
        // duration_str are skipped.
        mData.forEachIndexed { index, app ->
            app?.duration_str?.let { durationStr ->
                val currMaxLength = (maxWidth - getMeasureWidth(durationStr))
                if (currMaxLength < maxLength) {
                    maxLength = currMaxLength
                    maxDuration = app.duration
                    maxDurationIndex = index
                }
            }
        }
    }

    private fun getMeasureWidth(durationStr: String): Float {
        return timeTextPaint.measureText(durationStr)
    }

    inner class ViewHolder(binding: ItemUsageReportAppBinding) : RecyclerView.ViewHolder(binding.root) {
        val root = binding.root
        val ivItem = binding.ivItem
        val tvItemName = binding.tvItemName
        val cvItemTime = binding.cvItemTime
        val tvItemTime = binding.tvItemTime
        val viewItemSeparator = binding.viewItemSeparator
    }
}
