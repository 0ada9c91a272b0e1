/*
 * Embeds a camera scan view that reads QR and Data Matrix codes and sends the first decoded value
 * to a bind request. On success it refreshes the device list before reporting to the hosting
 * activity. The bind status is written to a view model shared through the activity. Most failures
 * set the failed status and call the activity's failure handler, but codes 41012, 42005 and 42002
 * are handled in place. The lifecycle overrides all use remoteView, so it must be built in
 * initView before onStart, or the lateinit access throws.
 */
package com.ellerix.talvivex.main.fragment.bind

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.huawei.hms.hmsscankit.RemoteView
import com.huawei.hms.ml.scan.HmsScan
import com.ellerix.talvivex.base.BaseMVVMFragment
import com.ellerix.talvivex.data.error
import com.ellerix.talvivex.data.success
import com.ellerix.talvivex.data.manager.DeviceManager
import com.ellerix.talvivex.main.activity.DeviceBindActivity
import com.ellerix.talvivex.main.data.MainApi
import com.ellerix.talvivex.main.databinding.FragmentDeviceBindScanBinding
import com.ellerix.talvivex.main.viewmodel.DeviceBindViewModel
import com.ellerix.talvivex.net.Api
import com.ellerix.talvivex.util.MyLog
import com.talvivex.firebase.service.FirebaseAnalytics
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class BindScanFragment : BaseMVVMFragment(), BackStackCallback {

    private lateinit var mBinding: FragmentDeviceBindScanBinding

    private lateinit var mViewModel: DeviceBindViewModel

    override fun setRootLayout(): View {
        mBinding = FragmentDeviceBindScanBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initViewModel(): ViewModel {
        // The view model is scoped to the activity, so bindStatus set here is seen by every
        // fragment that asks the same activity for DeviceBindViewModel.
        mViewModel = ViewModelProvider(requireActivity()).get(DeviceBindViewModel::class.java)
        return mViewModel
    }

    override fun initView() {
        mBinding.ivBack.setOnClickListener {
            activity?.onBackPressed()
        }
        addScanView()
    }

    private fun addScanView() {
        // The scan view's onCreate gets an empty Bundle, so it never receives saved state from the
        // fragment.
        val savedInstanceState = Bundle()
        val scanKit = RemoteView.Builder()
        scanKit.setContext(requireActivity())
        scanKit.setContinuouslyScan(true)
        // Only codes inside the centred square from getBoundRect are decoded.
        scanKit.setBoundingBox(getBoundRect())
        scanKit.setFormat(
            HmsScan.QRCODE_SCAN_TYPE,
            HmsScan.DATAMATRIX_SCAN_TYPE
        )
        remoteView = scanKit.build()
        remoteView.setOnResultCallback { result ->
            //check result
            if (result != null && result.isNotEmpty() && result[0] != null && !TextUtils.isEmpty(
                    result[0].originalValue
                )
            ) {
                // Stop continuous scanning before binding so the same code is not submitted again
                // while the request runs. Scanning resumes in onResume and onFragmentResume, and
                // after a refusal that keeps this page, once its message has shown.
                remoteView.pauseContinuouslyScan()
                // The non-null assertion is backed by the isEmpty check above.
                val originalValue = result[0].originalValue!!
                bindDevice(originalValue)
                // Analytics events are sent only while the scan view still has a context.
                if (remoteView.context != null) {
                    FirebaseAnalytics.onEvent("Scan_Result", originalValue)
                    FirebaseAnalytics.onEvent("Scan_Source", "Scan_Success_Bind_Page")
                }
            }
        }
        remoteView.onCreate(savedInstanceState)
        // Index 0 places the camera view beneath any children already in the container, so they
        // draw on top of it.
        mBinding.flCaptureContent.addView(
            remoteView,
            0,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        )
    }

    private fun getBoundRect(): Rect {
        val density = resources.displayMetrics.density
        val width = resources.displayMetrics.widthPixels
        val height = resources.displayMetrics.heightPixels
        val rect = Rect()
        // Builds a square 300 dp wide centred on the screen. For example, density 2 on a 1080x2400
        // screen gives a 600 px side: left 240, right 840, top 900, bottom 1500.
        rect.left = width / 2 - (300 * density).toInt() / 2
        rect.right = width / 2 + (300 * density).toInt() / 2
        rect.top = height / 2 - (300 * density).toInt() / 2
        rect.bottom = height / 2 + (300 * density).toInt() / 2
        return rect
    }

    override fun onStart() {
        super.onStart()
        remoteView.onStart()
    }

    override fun onResume() {
        super.onResume()
        remoteView.onResume()
        // Scanning is resumed on every resume, which clears a pause left by an earlier result.
        remoteView.resumeContinuouslyScan()
    }

    override fun onPause() {
        super.onPause()
        remoteView.onPause()
    }

    override fun onStop() {
        super.onStop()
        remoteView.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        remoteView.onDestroy()
    }

    /**
     * bindDevice
     */
    fun bindDevice(string: String) {
        // MainScope runs on the main dispatcher, so the toast, loading and activity calls inside
        // can be made directly.
        MainScope().launch {
            showLoading()
            kotlin.runCatching {
                // runCatching also catches exceptions thrown by refreshDevice and by the data
                // assertion below, sending them to onFailure.
                val response = Api.with(MainApi::class.java).bindDevice(string).error { code, msg ->
                    hideLoading()
                    // For codes 41012 and 42005 the server message is shown and the page stays.
                    // 42002 opens the guide page. Any other code sets status 1 and reports failure.
                    when (code) {
                        41012 -> {
                            toast(msg)
                            remoteView.postDelayed(remoteView::resumeContinuouslyScan, 2000)
                        }
                        42005 -> {
                            toast(msg)
                            remoteView.postDelayed(remoteView::resumeContinuouslyScan, 2000)
                        }
                        42002 -> {
                            ARouter.getInstance()
                                .build("/main/device/jr/Guide")
                                .navigation()
                        }
                        else -> {
                            //binding failed
                            mViewModel.bindStatus = BindResultFragment.STATUS_FAILED
                            (activity as DeviceBindActivity).bindFailed()
                        }
                    }
                    // This event and log entry are recorded for every error code, including those
                    // handled in place.
                    FirebaseAnalytics.onEvent("Bind_Fail", "$msg:$code")
                    MyLog.d(TAG, "bind result msg = $msg")
                }
                // Only code 200 leads to the refresh. A null data field throws here and ends in
                // onFailure as a failed bind.
                if (response.code == 200) {
                    refreshDevice(response.data!!.device_code)
                }
            }.onFailure {
                hideLoading()
                MyLog.d(TAG, "bind error = ${it.message}")
                mViewModel.bindStatus = BindResultFragment.STATUS_FAILED
                (activity as? DeviceBindActivity)?.bindFailed()
            }
        }
    }

    /**
     * refresh device list
     */
    suspend fun refreshDevice(deviceCode: String) {
        Api.with(MainApi::class.java).getDeviceList().success {
            hideLoading()
            // A null device list is stored as an empty list before the bound code is made the
            // current device.
            DeviceManager.getInstance().updateDeviceInfo(it.devices ?: ArrayList())
            DeviceManager.getInstance().setCurrentDevice(deviceCode)
            mViewModel.bindStatus = BindResultFragment.STATUS_SUCCESS
            (activity as DeviceBindActivity).bindSuccess()
        }.error { code, msg ->
            hideLoading()
            mViewModel.bindStatus = BindResultFragment.STATUS_FAILED
            (activity as DeviceBindActivity).bindFailed()
        }
    }

    override fun onFragmentResume() {
        // This restarts scanning through the BackStackCallback hook without calling the scan
        // view's onResume.
        remoteView.resumeContinuouslyScan()
    }

    private lateinit var remoteView: RemoteView

    companion object {
        private const val TAG = "BindScanFragment"
    }
}
