/*
 * Adapter for the device-switching popup; each row names a device, and the checkable image marks
 * the device whose device_code equals deviceCode. The first row is styled as the current device
 * and the last row becomes an "add device" entry instead of a device name, so the list is expected
 * to end with that extra entry. Calling setDeviceCode and then reOrder moves the current device to
 * the top before the rows are drawn. LineItemDecoration draws the dividers between rows.
 */
package com.ellerix.talvivex.main.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ellerix.talvivex.base.BaseRecyclerViewAdapter
import com.ellerix.talvivex.data.bean.Device
import com.ellerix.talvivex.main.R
import com.ellerix.talvivex.main.databinding.ItemSwitchChildBinding

//切换设备弹框
class SwitchChildPopupWindowAdapter(context: Context) : BaseRecyclerViewAdapter<Device?, SwitchChildPopupWindowAdapter.ViewHolder>(context) {
    
    private var deviceCode: String? = ""
    fun setDeviceCode(code: String?) { deviceCode = code }
    override fun onBindDataForItem(
        viewHolder: ViewHolder,
        position: Int,
        mData: List<Device?>
    ) {
        // Branches are tried in order, so with a single item position 0 wins and no add-device row
        // appears; with three items, rows 0, 1 and 2 are the current device, another device and
        // the add-device entry.
        when (position) {
            0 -> {
                viewHolder.tvItemChildName.gravity = Gravity.LEFT
                viewHolder.tvItemChildName.text = mData[position]?.monitor_name
                viewHolder.tvItemChildName.setTextColor(mContext.resources.getColor(
                    R.color.black_333
                ))
                viewHolder.ivItemChildPic.visibility = View.VISIBLE
            }
            // The item at this position is not shown; its name is replaced by the add-device
            // label.
            mData.size - 1 -> {
                viewHolder.tvItemChildName.text = mContext.getString(R.string.add_device)
                viewHolder.tvItemChildName.gravity = Gravity.CENTER
                viewHolder.tvItemChildName
                    .setTextColor(mContext.resources.getColor(R.color.colorPrimary_btn))
                viewHolder.ivItemChildPic.visibility = View.GONE
            }
            else -> {
                viewHolder.tvItemChildName.gravity = Gravity.LEFT
                viewHolder.tvItemChildName.text = mData[position]?.monitor_name
                viewHolder.tvItemChildName.setTextColor(mContext.resources.getColor(R.color.grayText))
                viewHolder.ivItemChildPic.visibility = View.VISIBLE
            }
        }
        viewHolder.ivItemChildPic.isChecked = deviceCode == mData[position]?.device_code

    }

    override fun onCreateVH(parent: ViewGroup, viewType: Int): ViewHolder {
        var binding:ItemSwitchChildBinding= ItemSwitchChildBinding.inflate(LayoutInflater.from(parent.context),parent ,false)
        return ViewHolder(binding)
    }
    inner class ViewHolder(binding: ItemSwitchChildBinding) :
        RecyclerView.ViewHolder(binding.root) {

        val root = binding.root
        val  tvItemChildName=binding.tvItemChildName
        val ivItemChildPic=binding.ivItemChildPic

    }
    /**
     * partition keeps the relative order, so with [A, B, C, add] and deviceCode equal to B's code
     * the list becomes [B, A, C, add]; the trailing entry stays last unless it also matches
     * deviceCode.
     */
    fun reOrder(){
        val (param, other)   = mData.partition { it?.device_code ==deviceCode }
        val results = listOf(param, other)
        val current=results.first()
        val othername=results.last()
        mData.clear()
        mData.addAll(current)
        mData.addAll(othername)
        notifyDataSetChanged()
    }


    /**
     * Draws a one-pixel divider under each attached child except the last, inset by dp_16 on both
     * sides.
     */
    class LineItemDecoration : RecyclerView.ItemDecoration() {

        private val mBounds = Rect()
        override fun onDraw(c: Canvas, parent: RecyclerView) {
            val paint = Paint()
            paint.color = Color.parseColor("#FFE6E6E6")

            paint.isAntiAlias = true
            paint.style = Paint.Style.STROKE
            paint.isDither = true
            paint.strokeWidth = 1f
            val offset = parent.context.resources.getDimension(R.dimen.dp_16)
            val childCount = parent.childCount
            for (i in 0 until childCount - 1) {
                val child = parent.getChildAt(i)
                parent.getDecoratedBoundsWithMargins(child, mBounds)
                // Adding translationY keeps the divider with its row while the row is being
                // animated.
                val bottom = child.translationY + mBounds.bottom
                c.drawRect(
                    offset, bottom - paint.strokeWidth,
                    (parent.width - offset), bottom, paint
                )
            }
        }
    }
}
