/*
 * Lists geofences with an optional delete mode. When showCb is on, row and checkbox taps toggle an
 * item in mSelectedItem; otherwise a row tap goes to itemClick. Each toggle and each isSelectAll
 * call reports the new selected count through the isSelectAll callback. deleteSelectData drops the
 * selected beans from data and empties the selection.
 */
package com.ellerix.talvivex.map.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.ellerix.talvivex.base.BaseAdapter
import com.ellerix.talvivex.map.R
import com.ellerix.talvivex.map.data.bean.GeofenceBean

class GeofenceListAdapter(private val itemClick: (item: GeofenceBean) -> Unit) :
    BaseAdapter<GeofenceBean>(R.layout.item_geofence) {

    var showCb: Boolean = false
    /**
     * Row views are reused, so this list, not the CheckBox views, holds the selection; convert
     * re-reads each row's state from it, matching by equals.
     */
    private var mSelectedItem: MutableList<GeofenceBean> = ArrayList()

    var isSelectAll: ((Int) -> Unit)? = null

    /**
     * Starts true, so the iv_not_vip marker stays hidden until setIsVip(false) is called.
     */
    private var isVip = true

    fun setIsVip(isVip: Boolean) {
        this.isVip = isVip
        notifyDataSetChanged()
    }


    override fun convert(helper: BaseViewHolder?, item: GeofenceBean?) {
        if (item == null) return
        helper?.getView<ImageView>(R.id.iv_not_vip)?.visibility = if (isVip) View.GONE else View.VISIBLE
        helper?.getView<TextView>(R.id.tv_geofence_name)?.text = item.name
        helper?.getView<TextView>(R.id.tv_geofence_address)?.text = item.address
        val cb = helper?.getView<CheckBox>(R.id.cb_delete)
        helper?.itemView?.setOnClickListener {
            // In delete mode a row tap flips the checkbox itself and then records the new state,
            // so the row and its checkbox act the same.
            if (showCb) {
                //选中
                cb?.isChecked = !cb.isChecked
                setItemChecked(cb?.isChecked!!, item)
            } else {
                itemClick.invoke(item)
            }
        }
        // The report view's tap is only registered here; it reaches whatever child-click listener
        // the base adapter has, not itemClick.
        helper?.addOnClickListener(R.id.tv_see_report)
        cb?.visibility = if (showCb) View.VISIBLE else View.GONE
        // Reset on every bind, or a reused row would keep the tick of the item it showed before.
        cb?.isChecked = mSelectedItem.contains(item)
        cb?.setOnClickListener {
            // The CheckBox has already toggled itself before onClick runs, so cb.isChecked is the
            // new state.
            setItemChecked(cb.isChecked, item)
        }
    }


    private fun setItemChecked(isChecked: Boolean, item: GeofenceBean) {
        if (isChecked) {
            mSelectedItem.add(item)
        } else {
            mSelectedItem.remove(item)
        }
        isSelectAll?.invoke(mSelectedItem.size)
    }

    fun isSelectAll(selectAll: Boolean) {
        // Clearing first stops select-all from adding items twice; with false the selection ends
        // empty and the callback gets 0.
        mSelectedItem.clear()
        if (selectAll) {
            mSelectedItem.addAll(data)
        }
        isSelectAll?.invoke(mSelectedItem.size)
        notifyDataSetChanged()
    }

    val selectedItem: List<GeofenceBean> get() = mSelectedItem

    fun deleteSelectData() {
        // Removes every bean in data equal to a selected one, then clears the selection without
        // calling the callback.
        data.removeAll(mSelectedItem)
        mSelectedItem.clear()
        notifyDataSetChanged()
    }

    fun isShowCb(showCb: Boolean) {
        this.showCb = showCb
        notifyDataSetChanged()
    }

    fun setSelectCallback(isSelectAll: (Int) -> Unit) {
        this.isSelectAll = isSelectAll
    }

}
