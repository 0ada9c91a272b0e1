/*
 * Shows a screen whose button opens a download link for another app and logs the "Download_Kids"
 * analytics event. One of two links is chosen by the device's Android version. The links are
 * stored as encoded strings and decoded with EncryptedUtil.decodeToString only on click, then
 * handed to tryOpenUrl. A helper also renders a QR bitmap of a given URL at the dp_110 dimension.
 */
package com.ellerix.talvivex.main.activity

import android.os.Build
import android.view.View

import androidx.lifecycle.ViewModel

import com.alibaba.android.arouter.facade.annotation.Route
import com.ellerix.talvivex.data.router.RoutePath
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.hmsscankit.WriterException
import com.huawei.hms.ml.scan.HmsBuildBitmapOption
import com.huawei.hms.ml.scan.HmsScan
import com.ellerix.talvivex.base.BaseMVVMActivity
import com.ellerix.talvivex.main.R
import com.ellerix.talvivex.main.databinding.ActivitySelectDeviceChildBinding
import com.ellerix.talvivex.net.util.EncryptedUtil
import com.ellerix.talvivex.util.tryOpenUrl
import com.talvivex.firebase.service.FirebaseAnalytics

@Route(path = RoutePath.Module_Main.DEVICE_SELECT_DEVICE_CHILD)
class SelectDeviceChildActivity : BaseMVVMActivity() {

    lateinit var mBinding: ActivitySelectDeviceChildBinding

    /**
     * Encoded link for devices below API 32; it is decoded only on click.
     */
    private val apkUrl: String by lazy {
        "aHR0cHM6Ly9kbC5jbGV2Z3VhcmQuY29tL2tpZHNndWFyZGpyLmFwaw=="
    }

    /**
     * Encoded link for devices on API 32 or higher, decoded the same way as apkUrl.
     */
    private val downLoadUrl: String by lazy {
        "aHR0cHM6Ly9kbC5jbGV2Z3VhcmQuY29tL2tpZHNndWFyZGpyX2luc3RhbGxlci5hcGs="
    }

    override fun setRootLayout(): View {
        mBinding = ActivitySelectDeviceChildBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initView() {
        mBinding.includeTitle.igBack.setOnClickListener {
            onBackPressed()
        }
        mBinding.btnSubmit.setOnClickListener {
            // Example: a device on API 31 gets apkUrl, while one on API 32 or 33 gets downLoadUrl.
            val url = if (32 > Build.VERSION.SDK_INT) apkUrl else downLoadUrl
            val decodeToString = EncryptedUtil.decodeToString(url)
            tryOpenUrl(this, decodeToString)
            FirebaseAnalytics.onEvent("Download_Kids")
        }
    }

    /**
     * Builds a square QR bitmap, px by px, with the given background color argument.
     * ScanUtil.buildBitmap throws WriterException when encoding fails, and the annotation declares
     * this exception for Java callers.
     */
    @Throws(WriterException::class)
    private fun loadQrCodeToImageView(url: String) {
        // The dp_110 dimension is converted to whole pixels, so the bitmap's size follows the
        // screen density.
        val px = resources.getDimensionPixelOffset(R.dimen.dp_110)

        ScanUtil.buildBitmap(
            url, HmsScan.QRCODE_SCAN_TYPE, px, px,
            HmsBuildBitmapOption.Creator().setBitmapBackgroundColor(0xFFFFFF)
                .create()
        )
    }

    override fun initViewModel(): ViewModel? {
        return null
    }
}
