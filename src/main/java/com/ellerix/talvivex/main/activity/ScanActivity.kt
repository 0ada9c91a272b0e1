/*
 * Hosts a camera scanner that reads QR and Data Matrix codes inside a centered square and hands
 * the first non-empty decoded text back to the calling screen. addScanView builds the scanner
 * view, and each lifecycle override forwards to it, so it must have run before onStart. When a
 * result arrives, continuous scanning is paused and the text is logged. The text is then put in
 * the result intent under SCAN_RESULT, and the activity finishes. onResume turns continuous
 * scanning back on.
 */
package com.ellerix.talvivex.main.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.ViewModel

import com.alibaba.android.arouter.facade.annotation.Route
import com.ellerix.talvivex.data.router.RoutePath
import com.huawei.hms.hmsscankit.RemoteView
import com.huawei.hms.ml.scan.HmsScan
import com.ellerix.talvivex.base.BaseMVVMActivity
import com.ellerix.talvivex.main.R
import com.ellerix.talvivex.main.databinding.FragmentDeviceBindScanBinding
import com.ellerix.talvivex.util.MyLog

@Route(path = RoutePath.Module_Main.SCAN_CODE)
class ScanActivity : BaseMVVMActivity() {


    companion object {
        /**
         * Extra key under which onResult stores the scanned text; the caller reads the value back
         * from the returned intent with this same key.
         */
        const val SCAN_RESULT = "scan_result"
    }

    private lateinit var mBinding: FragmentDeviceBindScanBinding

    private lateinit var remoteView: RemoteView

    override fun setRootLayout(): View {
        mBinding = FragmentDeviceBindScanBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initView() {
        mBinding.ivBack.setOnClickListener {
            onBackPressed()
        }
        mBinding.tvCaptureContent.setText(R.string.scan_qr_tip)
        addScanView()
    }

    private fun addScanView() {
        val bundle = Bundle()
        val builder: RemoteView.Builder = RemoteView.Builder()
        // Continuous scanning keeps decoding frames until one is accepted. The bounding box limits
        // detection to the rect from getBoundRect, and only the two listed formats are recognised.
        builder.setContext(this).setContinuouslyScan(true).setBoundingBox(getBoundRect())
            .setFormat(
                HmsScan.QRCODE_SCAN_TYPE,
                HmsScan.DATAMATRIX_SCAN_TYPE
            )
        remoteView = builder.build()
        // Only the first result is used, and only when its originalValue is non-empty. Null or
        // empty arrays are ignored, and scanning simply continues.
        remoteView.setOnResultCallback { results ->
            if (results != null && results.isNotEmpty() && results[0] != null && !TextUtils.isEmpty(
                    results[0].originalValue
                )
            ) {
                // Paused before onResult so later frames stop decoding while the activity
                // finishes.
                remoteView.pauseContinuouslyScan()
                onResult(results[0].originalValue)
            }
        }
        // The scanner is created with a fresh empty Bundle, not with any saved instance state.
        remoteView.onCreate(bundle)
        // Index 0 puts the scanner beneath the frame layout's other children, so views declared in
        // the layout draw on top of the camera preview.
        mBinding.flCaptureContent.addView(remoteView, 0, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
    }

    private fun onResult(mResult: String?) {
        if (mResult == null) {
            return
        }
        MyLog.logDefault("获取到的扫描结果:${mResult}")
        setResult(Activity.RESULT_OK, Intent().putExtra(SCAN_RESULT, mResult))
        finish()
    }

    private fun getBoundRect(): Rect {
        val density = resources.displayMetrics.density
        val width = resources.displayMetrics.widthPixels
        val height = resources.displayMetrics.heightPixels
        val rect = Rect()
        // 300dp square centered on the screen
        val half = (300 * density).toInt() / 2
        rect.left = width / 2 - half
        rect.right = width / 2 + half
        rect.top = height / 2 - half
        rect.bottom = height / 2 + half
        return rect
    }

    override fun initViewModel(): ViewModel? {
        return null
    }


    override fun onStart() {
        super.onStart()
        remoteView.onStart()
    }

    override fun onResume() {
        super.onResume()
        remoteView.onResume()
        // Resuming here restarts decoding after any earlier pause, including one made by the
        // result callback.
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
}
