/*
 * Shows a scanned text received in the "result" extra and offers two actions on it: copying it to
 * the clipboard, or opening it. Text starting with "http" is opened as a URL. Any other text is
 * URL-encoded into a web search query. Each action also logs its own analytics event.
 */
package com.ellerix.talvivex.main.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.view.View

import androidx.lifecycle.ViewModel

import com.alibaba.android.arouter.facade.annotation.Route
import com.ellerix.talvivex.base.BaseMVVMActivity
import com.ellerix.talvivex.data.router.RoutePath
import com.ellerix.talvivex.main.R
import com.ellerix.talvivex.main.databinding.ActivityScanResultBinding
import com.talvivex.firebase.service.FirebaseAnalytics

@Route(path = RoutePath.Module_Main.SCAN_CODE_RESULT)
class ScanResultActivity : BaseMVVMActivity() {

    private lateinit var mBinding: ActivityScanResultBinding

    private val result: String by lazy {
        // A missing extra becomes an empty string, so the text view and both actions never receive
        // null.
        intent.getStringExtra("result") ?: ""
    }
    override fun setRootLayout(): View {
        mBinding = ActivityScanResultBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initView() {
        mBinding.llTitle.igBack.setOnClickListener {
            onBackPressed()
        }
        mBinding.llTitle.tvTitle.setText(R.string.scan_result)
        mBinding.tvMsg.setText(result)
        mBinding.tvCopy.setOnClickListener {
            toast(R.string.cocpy_download_app)
            val systemService = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val mClipData = ClipData.newPlainText("download", result)
            systemService.setPrimaryClip(mClipData)
            FirebaseAnalytics.onEvent("Scan_Result_Copy")
        }
        mBinding.tvJump.setOnClickListener {
            openUrl(if (result.startsWith("http")) result else "https://www.google.com/search?q=${Uri.encode(result)}")
            FirebaseAnalytics.onEvent("Scan_Result_Jump")
        }
    }

    private fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        val uri = Uri.parse(url)
        intent.data = uri
        // Android throws ActivityNotFoundException from startActivity when no installed app can
        // handle the ACTION_VIEW intent for this URI.
        startActivity(intent)
    }

    override fun initViewModel(): ViewModel? {
        return null
    }
}
