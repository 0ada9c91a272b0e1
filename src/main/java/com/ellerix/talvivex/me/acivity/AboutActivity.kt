package com.ellerix.talvivex.me.acivity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Toast

import androidx.lifecycle.ViewModel

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerix.talvivex.base.BaseMVVMActivity
import com.ellerix.talvivex.data.error
import com.ellerix.talvivex.data.router.RoutePath
import com.ellerix.talvivex.data.success
import com.ellerix.talvivex.data.router.UpdateService
import com.ellerix.talvivex.me.R
import com.ellerix.talvivex.me.data.AboutAppUpdateInfo
import com.ellerix.talvivex.me.data.MeApi
import com.ellerix.talvivex.me.databinding.ActivityAboutBinding
import com.ellerix.talvivex.me.utils.CopyrightUtils
import com.ellerix.talvivex.net.Api
import com.ellerix.talvivex.util.RomUtils

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

@Route(path = RoutePath.Module_Me.ABOUT_PAGE)
class AboutActivity : BaseMVVMActivity(), View.OnClickListener {

    lateinit var mBinding: ActivityAboutBinding
    /**
     * Created lazily, so the same long toast is reused by every "no update" path and can be
     * cancelled in onDestroy.
     */
    val toast: Toast by lazy { Toast.makeText(this, R.string.no_new_version_to_update, Toast.LENGTH_LONG) }
    /**
     * Stays null until getAbout succeeds; onClick uses this to decide whether the update button
     * does anything.
     */
    var updateInfo: AboutAppUpdateInfo? = null
    override fun setRootLayout(): View {
        mBinding = ActivityAboutBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initView() {
        mBinding.toolbar.setLeftOnclick {
            finish()
        }
        mBinding.btnUpdate.setOnClickListener(this)
        mBinding.tvContactUs.text = getContactUsText()
        mBinding.tvContactUs.movementMethod = LinkMovementMethod.getInstance()
        mBinding.tvAppVer.text = "v" + getVersion()
        // Shows the device's local year straight away; getNewVersion replaces it once its request
        // finishes.
        setCopyrightYear(CopyrightUtils.getYearLocal())
        getNewVersion()
    }

    private fun setCopyrightYear(localYear: Int) {
        mBinding.tvCopyright.text = String.format(getString(R.string.about_copyright), localYear)
    }

    /**
     * Sets the "what's new" label only when the server text is non-empty, so an empty string keeps
     * the label's layout default.
     */
    fun getNewVersion() {
        lifecycleScope.launch {
            Api.with(MeApi::class.java).getAbout().success { data ->
                updateInfo = data
                if (updateInfo!!.what_is_new.isNotEmpty()) {
                    mBinding.tvUpdate.text = "${getString(R.string.what_is_new)}\n${updateInfo!!.what_is_new}"
                }
            }.error { errCode, msg ->
                toast(msg)
            }
            setCopyrightYear(CopyrightUtils.getCurrentYear())
        }
    }

    /**
     * Runs the update check in the activity's lifecycleScope, so the coroutine is cancelled when
     * the activity is destroyed.
     */
    fun checkUpdate() {
        lifecycleScope.launch {
            Api.with(MeApi::class.java).updateInfo("2", "2").success { bean ->
                val pm = packageManager
                val pkgName = packageName
                val packageInfo = pm.getPackageInfo(pkgName, 0)
                val version = packageInfo.versionName ?: ""
                // The dialog needs all three checks to pass: need_update is 1,
                // RomUtils.greaterThanOrEqual(server, installed) is true, and the two version
                // strings differ. If any check fails, the same toast is shown.
                if (bean.need_update != 1) {//无需更新
                    toast.show()
                } else {
                    val isVersionCompare = RomUtils.greaterThanOrEqual(bean.version, version)
                    if (!isVersionCompare) {
                        toast.show()
                    } else {
                        // Equal strings also satisfy the comparison above, so this check keeps an
                        // identical version from opening the dialog.
                        if (version == bean.version) {
                            toast.show()
                        } else {
                            //显示升级弹框
                            val update = ARouter.getInstance().navigation(UpdateService::class.java) as UpdateService
                            update.showUpdate(this@AboutActivity, bean.version, bean.update_info)
                        }
                    }
                }
            }.error { errCode, msg ->
                toast.show()
            }
        }
    }

    /**
     * Formats the email into the contact sentence and makes only the email's text range clickable.
     * If the search finds no match, the span falls back to fixed offsets. The end index has 1
     * added because range.last is inclusive, while setSpan's end is exclusive.
     */
    private fun getContactUsText(): CharSequence {
        val email = getString(R.string.about_contact_us_email)
        val content = String.format(getString(R.string.about_contact_us_title), email)
        val ssb = SpannableString(content)
        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse("https://www.company.example/contact-us")
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Draws the link in the primary colour instead of the default link colour.
                ds.color = resources.getColor(R.color.colorPrimary)
            }
        }, email.toRegex().find(content)?.range?.first
                ?: 17,
                (email.toRegex().find(content)?.range?.last
                        ?: 30) + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return ssb
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_update -> {
                // A tap before getAbout has succeeded is ignored.
                if (updateInfo != null) {
                    checkUpdate()
                }
            }
            else -> {

            }
        }
    }

    /**
     * Returns null if the package lookup throws, and the exception is swallowed.
     */
    fun getVersion(): String? {
        val pm = applicationContext.packageManager
        val pkgName = applicationContext.packageName
        try {
            val packageInfo = pm.getPackageInfo(pkgName, 0)
            return packageInfo.versionName
        } catch (e: Exception) {
        }
        return null
    }


    /**
     * Only ActivityNotFoundException gets a message, which tells the user no mail app is
     * installed; other exceptions are swallowed silently.
     */
    private fun jumpToSendEmail(email: String) {
        try {
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse("mailto:$email")
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.account_contact_email_title))
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.account_contact_email_title))
            startActivity(intent)
        } catch (e: java.lang.Exception) {
            if (e is ActivityNotFoundException) {
                Toast.makeText(this, R.string.email_app_not_install, Toast.LENGTH_SHORT).show()
            }
        }

    }

    /**
     * This screen uses no ViewModel.
     */
    override fun initViewModel(): ViewModel? {
        return null
    }

    /**
     * Cancels the toast so it doesn't stay on screen after the activity is gone.
     */
    override fun onDestroy() {
        toast.cancel()
        super.onDestroy()
    }
}
