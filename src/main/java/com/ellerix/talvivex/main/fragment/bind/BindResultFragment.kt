/*
 * Shows the outcome of a bind attempt by relabeling one layout as success or failure. initView
 * takes the status from the arguments and replaces it with the activity-scoped view model's
 * bindStatus when that holds a value. It then calls showSuccess or showFailed. Both buttons read
 * status at tap time. On success they finish the activity or return to the guide to bind another
 * device. On failure they return to the download QR step or open the skip dialog.
 */
package com.ellerix.talvivex.main.fragment.bind

import android.view.View

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ellerix.talvivex.base.BaseMVVMFragment
import com.ellerix.talvivex.main.R
import com.ellerix.talvivex.main.activity.DeviceBindActivity
import com.ellerix.talvivex.main.databinding.FragmentDeviceBindResultBinding
import com.ellerix.talvivex.main.viewmodel.DeviceBindViewModel
import com.talvivex.firebase.service.FirebaseAnalytics

class BindResultFragment : BaseMVVMFragment {
    /**
     * Starts as STATUS_SUCCESS and is settled in initView; the click handlers read it when tapped,
     * not when attached.
     */
    var status = STATUS_SUCCESS
    lateinit var mBinding: FragmentDeviceBindResultBinding
    private lateinit var mViewModel: DeviceBindViewModel

    /**
     * Used when the fragment manager recreates the page and by getSuccessInstance, leaving
     * arguments null.
     */
    constructor() : super()
    /**
     * Reachable only through getFailedInstance(). The status goes in the arguments, which initView
     * reads and which a page the fragment manager recreates keeps. Without them status stays
     * STATUS_SUCCESS.
     */
    private constructor(status: Int) : super() {
        arguments = bundleOf("status" to status)
    }

    companion object {
        const val STATUS_SUCCESS = 0
        const val STATUS_FAILED = 1

        fun getSuccessInstance() = BindResultFragment()

        fun getFailedInstance() = BindResultFragment(STATUS_FAILED)
    }

    override fun setRootLayout(): View {
        mBinding = FragmentDeviceBindResultBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initViewModel(): ViewModel? {
        // Scoped to the activity, so the scan page's bindStatus reaches this page.
        mViewModel = ViewModelProvider(requireActivity()).get(DeviceBindViewModel::class.java)
        return mViewModel
    }

    override fun initView() {
        // Back returns to the download QR step whatever the status.
        mBinding.ivBack.setOnClickListener {
            (requireActivity() as DeviceBindActivity).popToDownLoadQR()
        }
        mBinding.btnToHome.setOnClickListener {
            if (status == STATUS_SUCCESS) {
                (requireActivity() as DeviceBindActivity).finish()
            } else {
                (requireActivity() as DeviceBindActivity).popToDownLoadQR()
            }

        }
        mBinding.tvBindAnother.setOnClickListener {
            if (status == STATUS_SUCCESS) {
                FirebaseAnalytics.onEvent("Bind_Finish_Add")
                (requireActivity() as DeviceBindActivity).popToGuide()
            } else {
                (requireActivity() as DeviceBindActivity).skipWhere = "Bind_Fail_Skip"
                (requireActivity() as DeviceBindActivity).showSkipDialog()
            }
        }
        // -1 means no status is stored, so the value the page was made with is kept. Any stored
        // value other than 0 shows the failure layout.
        arguments?.let { status = it.getInt("status") }
        // Example: a failed instance with bindStatus 0 shows success, while the same instance with
        // bindStatus -1 shows failure.
        if (mViewModel.bindStatus != -1) {
            status = mViewModel.bindStatus
        }
        if (status == STATUS_SUCCESS) {
            showSuccess()
        } else {
            showFailed(null)
        }

    }

    /**
     * Logs Bind_Finish on every call and makes the image visible, which showFailed hides.
     */
    fun showSuccess() {
        FirebaseAnalytics.onEvent("Bind_Finish")
        mBinding.tvTipsText.setText(R.string.bind_device_success_desc)
        mBinding.tvTitle.setText(R.string.device_bind_success)
        mBinding.ivImage.setVisibility(View.VISIBLE)
        mBinding.btnToHome.setText(R.string.device_bind_success_btn)
        mBinding.tvBindAnother.setText(R.string.device_bind_another_btn)
    }

    fun showFailed(msg: String?) {
        FirebaseAnalytics.onEvent("Bind_Fail")
        // A null or empty message falls back to the default failure text; initView passes null.
        if (msg == null || msg.isEmpty()) {
            mBinding.tvTipsText.setText(R.string.device_bind_failed)
        } else {
            mBinding.tvTipsText.setText(msg)
        }
        mBinding.tvTitle.setText(R.string.bind_device_failed_desc)
        mBinding.ivImage.setVisibility(View.GONE)
        mBinding.btnToHome.setText(R.string.device_bind_back_btn)
        mBinding.tvBindAnother.setText(R.string.device_bind_start_btn_skip)
    }
}
