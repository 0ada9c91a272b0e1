/*
 * Shows a centered, non-cancelable dialog around a time wheel and reports the picked hour and
 * minute through three optional callbacks. The binding is inflated at construction, so setTime and
 * showTrialTips work before the dialog is shown, while onCreate attaches the view and initView
 * wires the listeners. Each wheel change goes to onSelectTime, and the wheel's error flag enables
 * or dims the confirm button. Cancel calls onCancel and then dismisses; confirm only passes the
 * wheel's hour and min to onConfirm.
 */
package com.ellerix.talvivex.main.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.ellerix.talvivex.main.R
import com.ellerix.talvivex.main.databinding.DialogLockScreenPopupwindowBinding
import com.ellerix.talvivex.main.view.LockScreenWheelView
import com.ellerix.talvivex.util.MyLog

class LockScreenDialog(context: Context) : Dialog(context, R.style.dialogstyle) {

    private val mBinding = DialogLockScreenPopupwindowBinding.inflate(layoutInflater)

    var onCancel: (() -> Unit)? = null
    var onConfirm: ((Int, Int) -> Unit)? = null
    var onSelectTime: ((Int, Int) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        initView()
    }

    /**
     * The user must pick cancel or confirm, since back and outside taps are turned off.
     */
    private fun initView() {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window?.let {
            it.setGravity(Gravity.CENTER)
            it.attributes.apply {
                height = WindowManager.LayoutParams.WRAP_CONTENT
                // Width is the screen width minus the dp_40 dimension, truncated to pixels; for
                // example, a 1080 px screen with a 120 px dimension gives 960 px.
                width =
                    it.context.resources.displayMetrics.widthPixels - it.context.resources.getDimension(
                        R.dimen.dp_40
                    ).toInt()
            }
            it.setBackgroundDrawableResource(R.color.tran)
        }

        mBinding.tvViewLockScreenCancel.setOnClickListener {
            onCancel?.invoke()
            dismiss()
        }
        // Confirm leaves the dialog open, so the onConfirm handler has to dismiss it.
        mBinding.tvViewLockScreenConfirm.setOnClickListener {
            onConfirm?.invoke(mBinding.stwvLockScreen.hour, mBinding.stwvLockScreen.min)
        }
        mBinding.stwvLockScreen.setOnTimeSelect(object : LockScreenWheelView.SelectListener {
            override fun onTimeSelect(s: String) {
                MyLog.i("TAG", "onTimeSelect: $s")
                onSelectTime?.invoke(mBinding.stwvLockScreen.hour, mBinding.stwvLockScreen.min)
            }

            // While the wheel reports an invalid time, confirm is disabled and drawn at 60%
            // opacity.
            override fun isErrorTime(isError: Boolean) {
                if (isError) {
                    mBinding.tvViewLockScreenConfirm.isEnabled = false
                    mBinding.tvViewLockScreenConfirm.alpha = 0.6f
                } else {
                    mBinding.tvViewLockScreenConfirm.isEnabled = true
                    mBinding.tvViewLockScreenConfirm.alpha = 1f
                }
            }
        })
    }

    fun showTrialTips(show:Boolean){
        mBinding.tvTrialTips.visibility = if(show) View.VISIBLE else View.GONE
    }

    fun setTime(cHour: Int, cMin: Int) {
        mBinding.stwvLockScreen.setTime(cHour, cMin)
        // Confirm is enabled only when hour plus minute is above zero; for example, (0, 0)
        // disables it at alpha 0.6 and (0, 5) enables it at full alpha.
        mBinding.tvViewLockScreenConfirm.run { isEnabled = cHour + cMin > 0; alpha = if (isEnabled) 1f else 0.6f }
    }
}
