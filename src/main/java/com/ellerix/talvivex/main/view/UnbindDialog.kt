/*
 * Shows a bottom sheet dialog listing devices, where the user selects one. setData stores the
 * list, clears the selection and disables confirm. Tapping a row records its position as index,
 * enables confirm and rebinds every row so that only the chosen row looks checked. Both buttons
 * close the dialog first and then call their callback: cancel passes the chosen device's id or
 * null, and confirm passes the chosen Device.
 */
package com.ellerix.talvivex.main.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ellerix.talvivex.base.view.FastLinearLayoutManager
import com.ellerix.talvivex.data.bean.Device
import com.ellerix.talvivex.main.R
import com.ellerix.talvivex.main.databinding.DialogUnbindBinding
import com.talvivex.firebase.service.FirebaseAnalytics

class UnbindDialog(context: Context) : Dialog(context, R.style.dialogstyle) {

  private val mBinding: DialogUnbindBinding =
    DialogUnbindBinding.inflate(
      LayoutInflater.from(context)
    )

  private val mAdapter = DeviceAdapter()

  /**
   * Position of the selected row; -1 means that nothing is selected.
   */
  private var index = -1

  var mCancelInvoke: ((deviceId: String?) -> Unit)? = null
  var mOkInvoke: ((device: Device) -> Unit)? = null

  /**
   * setData must run before either button is clicked, because reading it uninitialized throws.
   */
  private lateinit var devices: List<Device>;

  init {
    setContentView(mBinding.root)
    setCancelable(true)
    setCanceledOnTouchOutside(true)

    // Full width, content height and bottom gravity make the dialog sit like a sheet at the bottom
    // of the screen.
    window!!.apply {
      attributes = attributes.apply {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        gravity = Gravity.BOTTOM
      }
    }

    mBinding.rvDevice.apply {
      layoutManager = FastLinearLayoutManager(context)
      mAdapter.bindToRecyclerView(this)
    }

    mBinding.btnCancel.setOnClickListener {
      FirebaseAnalytics.onEvent("Associated_Cancel")
      cancel()
      // getOrNull turns index -1 into a null id, so cancel works with no selection.
      mCancelInvoke?.invoke(devices.getOrNull(index)?.let { it.device_id.toString() })
    }

    mBinding.btnConfirm.setOnClickListener {
      cancel()
      // This relies on confirm staying disabled until a row tap sets a valid index.
      mOkInvoke?.invoke( devices.get(index))
    }
  }


  fun setData(devices: List<Device>){
    this.devices = devices
    index = -1
    mAdapter.replaceData(devices)
    mBinding.btnConfirm.isEnabled = false
  }


  inner class DeviceAdapter :
    BaseQuickAdapter<Device, BaseViewHolder>(R.layout.item_unbind_dialog) {
    override fun convert(helper: BaseViewHolder, item: Device) {
      helper.run {
        setText(R.id.tv_device_name, "${item.monitor_name}: ${item.device_name}")
        // Rows are checked only when their position equals index; notifyDataSetChanged in the
        // click handler rebinds them all, so the previous choice is cleared.
        getView<CheckBox>(R.id.cb_select).isChecked = index == layoutPosition
        getView<LinearLayout>(R.id.ll_item).isSelected = index == layoutPosition
        getView<TextView>(R.id.tv_device_name).isSelected = index == layoutPosition

        itemView.setOnClickListener {
          mBinding.btnConfirm.isEnabled = true
          index = layoutPosition
          notifyDataSetChanged()
        }
      }
    }

  }
}
