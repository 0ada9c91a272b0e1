/*
 * Shows a dropdown list of devices next to an anchor view and reports the row the user picks.
 * setData gives the adapter the current device code and the list, then appends a null row at the
 * end. A tap dismisses the popup and passes that row's bean, or null, to the callback set through
 * setOnItemClick. The adapter is built in init when it is attached to the RecyclerView. The
 * PopupWindow is built lazily on first use. setBackgroundAlpha is a separate helper that dims or
 * restores the activity window.
 */
package com.ellerix.talvivex.main.view

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import com.ellerix.talvivex.data.bean.Device
import com.ellerix.talvivex.main.R
import com.ellerix.talvivex.main.adapter.SwitchChildPopupWindowAdapter
import com.ellerix.talvivex.main.databinding.ViewSelectChildPopupwindowBinding

/**
 * 切换子账号弹窗
 */
class SwitchChildPopupWindow(private val context: Activity) {

    val mBinding: ViewSelectChildPopupwindowBinding = ViewSelectChildPopupwindowBinding.inflate(
      LayoutInflater.from(context))

    // The last row's bean is null: it stands for "add a device".
    private var onItemClick: ((childBean: Device?) -> Unit)? = null
    fun setOnItemClick(click: (childBean: Device?) -> Unit) { onItemClick = click }

    /**
     * Width comes from the dp_150 resource and height wraps the list; with focus and outside
     * touches enabled, a tap outside closes the popup.
     */
    private val popupWindow: PopupWindow by lazy {
        val width = context.resources.getDimension(R.dimen.dp_150).toInt()
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        PopupWindow(mBinding.root, width , height).apply {
            isFocusable = true // 设置PopupWindow可获得焦点
            isOutsideTouchable = true // 设置PopupWindow外部可触摸
        }
    }

    private val mAdapter: SwitchChildPopupWindowAdapter by lazy {
        SwitchChildPopupWindowAdapter(
            context
        ).apply {
            // Dismisses first, then forwards the tapped row's bean; the trailing appended row
            // yields null.
            setOnItemClickListener { _, _, position ->
                popupWindow.dismiss()
                onItemClick?.invoke(this@apply.getItemBean(position))
            }
        }
    }

    init {
        mBinding.rvViewSelectChild.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
            addItemDecoration(SwitchChildPopupWindowAdapter.LineItemDecoration())
        }
    }

    /**
     * 设置数据
     */
    fun setData(list: List<Device>, deviceCode: String?) {
      mAdapter.setDeviceCode(deviceCode)
      mAdapter.setListData(list)
      // Must come after setListData so the null entry ends up as the last row.
      mAdapter.addData(
        null
      )
    }

    fun clearData() {
      // Resets the device code to null together with the rows.
      mAdapter.setDeviceCode(null)
      mAdapter.clearData()
    }

    /**
     * 弹出PopupWindow
     */
    fun show(view: View) {
        popupWindow.elevation = context.resources.getDimension(R.dimen.dp_3)
        val xoff = context.resources.getDimension(R.dimen.dp_5).toInt()
        // Anchors below the view, aligned to its right edge with Gravity.RIGHT and shifted by
        // dp_5; elevation is set again on every show.
        popupWindow.showAsDropDown(view, xoff, 0, Gravity.RIGHT)
    }


    fun reOrder() {
        mAdapter.reOrder()
    }


    /**
     * A value of exactly 1 clears the dim flag; any other value, such as 0.5, sets both the window
     * alpha and the dim amount to it and turns dimming on. The attributes must be assigned back
     * for the change to apply.
     */
    fun setBackgroundAlpha(activity: Activity, bgAlpha: Float) {
        val lp = activity.window.attributes
        lp.alpha = bgAlpha
        lp.dimAmount = bgAlpha
        if (bgAlpha == 1f) {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        } else {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        activity.window.attributes = lp
    }
}
