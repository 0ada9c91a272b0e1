/*
 * Shows the binding step that renders a QR code of an app download address, with scan, skip,
 * benefits and menu actions. initView wires each control to the hosting DeviceBindActivity, which
 * every handler casts from requireActivity. It then builds the QR bitmap, guide animation and tip
 * text inside runCatching. A tap after the address in the tip copies the address and then opens a
 * share chooser with it. The nested MorePop dropdown logs an event, opens the guide video or
 * feedback route, and dismisses itself.
 */
package com.ellerix.talvivex.main.fragment.bind

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.DynamicDrawableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModel

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsBuildBitmapOption
import com.huawei.hms.ml.scan.HmsScan
import com.ellerix.talvivex.base.BaseMVVMFragment
import com.ellerix.talvivex.main.BuildConfig
import com.ellerix.talvivex.main.R
import com.ellerix.talvivex.main.activity.BindBenefitsActivity
import com.ellerix.talvivex.main.activity.DeviceBindActivity
import com.ellerix.talvivex.main.activity.YoutubeWebView
import com.ellerix.talvivex.main.activity.toScanPage13WithPermissionCheck
import com.ellerix.talvivex.main.activity.toScanPageWithPermissionCheck
import com.ellerix.talvivex.main.databinding.FragmentDeviceBindDownloadQrBinding
import com.ellerix.talvivex.main.databinding.MorePopBinding
import com.ellerix.talvivex.net.util.EncryptedUtil
import com.talvivex.firebase.service.FirebaseAnalytics

class BindDownloadQRFragment : BaseMVVMFragment() {
    /**
     * Assigned only in setRootLayout, so any access before that throws.
     */
    lateinit var mBinding: FragmentDeviceBindDownloadQrBinding

    private val debugDownloadUrl by lazy {
        EncryptedUtil.decodeToString("aHR0cDovL2tnLmluc3RhbGxhcGsubmV0L3Q=").trim()
    }
    /**
     * Decoded once on first use; getTips1 also uses this value as a regular expression pattern, so
     * its dots match any character there.
     */
    private val releaseDownloadUrl by lazy {
        EncryptedUtil.decodeToString("aHR0cDovL2tnLmluc3RhbGxhcGsubmV0").trim()
    }
    /**
     * Always the release address, whatever the build type, so the QR code, copied text and shared
     * text carry the same value.
     */
    private val downLoadUrl by lazy {
        releaseDownloadUrl
    }
    override fun setRootLayout(): View {
        mBinding = FragmentDeviceBindDownloadQrBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initView() {
        mBinding.ivBack.setOnClickListener {
            // The event carries the activity's current skipWhere, which BindGuideFragment may
            // already have set to "Home_Skip".
            FirebaseAnalytics.onEvent("Bind_Skip", (requireActivity() as DeviceBindActivity).skipWhere)
            (requireActivity() as DeviceBindActivity).showSkipDialog()
        }
        mBinding.btnBindNext.setOnClickListener {
            // On API 33 (TIRAMISU) or later the 13 variant is called; on API 32 or earlier the
            // other one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                (requireActivity() as DeviceBindActivity).toScanPage13WithPermissionCheck()
            } else {
                (requireActivity() as DeviceBindActivity).toScanPageWithPermissionCheck()
            }
        }
        mBinding.tvBindNotNow.setOnClickListener {
            FirebaseAnalytics.onEvent("Click_Benefit")
            startActivity(Intent(requireContext(), BindBenefitsActivity::class.java))
        }
        mBinding.ivMore.setOnClickListener {
            mSelectPopup.show(it)
        }
        // Any exception here is dropped and earlier steps stay done, so a failure in getTips1
        // still leaves the QR image shown.
        runCatching {
            loadQrCodeToImageView(downLoadUrl)
        }
    }

    private val mSelectPopup: MorePop by lazy {
        MorePop(requireContext())
    }

    private fun loadQrCodeToImageView(str: String) {
        val dimension = resources.getDimensionPixelOffset(R.dimen.dp_110)
        val bitmap = ScanUtil.buildBitmap(
            str, HmsScan.QRCODE_SCAN_TYPE, dimension, dimension,
            HmsBuildBitmapOption.Creator().setBitmapBackgroundColor(0xFFFFFF).create()
        )
        mBinding.ivQr.setImageBitmap(bitmap)
        Glide.with(this).load(R.drawable.jr_guide).into(mBinding.ivGif)
        // Only build types whose name lacks "release", such as "debug", make the animation open
        // the guide route.
        if (!BuildConfig.BUILD_TYPE.contains("release")) {
            mBinding.ivGif.setOnClickListener {
                ARouter.getInstance().build("/main/device/jr/Guide").navigation()
            }
        }
        mBinding.tvTipsText1.text = getTips1()
        // Without LinkMovementMethod the ClickableSpan set in getTips1 would not receive taps.
        mBinding.tvTipsText1.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun getTips1(): SpannableString {
        val string1 = getString(R.string.bind_device_qr_string1)
        val spannableString = SpannableString(string1)
        // Example: if the address spans 20..45, the icon covers 47 and 48 and the tap target only
        // 47; without a match, the fallback 0..10 puts them at 12..13 and 12.
        val range = Regex(releaseDownloadUrl).find(string1, 0)?.range ?: (0..10)
        // Copy icon and clickable copy/share span placed right after the download URL in the tip
        spannableString.setSpan(object : DynamicDrawableSpan(DynamicDrawableSpan.ALIGN_BASELINE) {
            // Bounds are set to the intrinsic size because the span measures and draws by them;
            // checkNotNull throws if the resource cannot load.
            override fun getDrawable(): Drawable =
                checkNotNull(ResourcesCompat.getDrawable(resources, R.drawable.ic_deploy_icon_copy, null)).apply {
                    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                }
        }, range.last + 2, range.last + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Shows the toast, copies the address under the label "download", then formats the
                // share text and opens the chooser, in that order.
                toast(R.string.cocpy_download_app)
                with(requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager) {
                    setPrimaryClip(
                        ClipData.newPlainText(
                            "download",
                            downLoadUrl
                        )
                    )
                }
                val str = getString(R.string.tip_download_share)
                val format = String.format(str, downLoadUrl)
                shareUrl(format)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // After super applies the default link styling, only the color is replaced.
                ds.color = resources.getColor(R.color.colorPrimary_btn)
            }
        }, range.last + 2, range.last + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spannableString
    }

    //分享应用
    private fun shareUrl(url: String) {
        // The plain-text send intent is wrapped in a chooser, so the user picks the target app
        // each time.
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, url)
        }
        val shareIntent = Intent.createChooser(sendIntent, "downloads jr")
        startActivity(shareIntent)
    }

    override fun initViewModel(): ViewModel? {
        return null
    }

    /**
     * Content is shown through the inner popupWindow, not through this instance; show and
     * onStartView both act on that inner window.
     */
    class MorePop(val context: Context) : PopupWindow(context) {
        private val mBinding = MorePopBinding.inflate(LayoutInflater.from(context))
        private val popupWindow: PopupWindow by lazy {
            PopupWindow(mBinding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                this.isFocusable = true
                this.isOutsideTouchable = true
            }
        }

        init {
            mBinding.apply {
                ll1.setOnClickListener {
                    // ll1 passes false and opens the guide video; ll2 passes true and opens
                    // feedback.
                    onStartView(false)
                }
                ll2.setOnClickListener {
                    onStartView(true)
                }
            }
        }

        fun show(view: View) =
            popupWindow.showAsDropDown(view, -context.resources.getDimension(R.dimen.dp_50).toInt(), -context.resources.getDimension(R.dimen.dp_10).toInt())

        private fun onStartView(b: Boolean) {
            if (!b) {
                FirebaseAnalytics.onEvent("Bind_Menu", "Click_Guide")
                context.startActivity(Intent(context, YoutubeWebView::class.java))
            } else {
                FirebaseAnalytics.onEvent("Bind_Menu", "Click_Feedback")
                ARouter.getInstance().build("/me/feedback")
                    .withInt("isFeedBack", 2).navigation()
            }
            // Runs after either branch, so the menu closes once an entry is chosen.
            popupWindow.dismiss()
        }
    }
}
