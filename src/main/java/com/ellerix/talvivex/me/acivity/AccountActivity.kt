/*
 * Shows the signed-in user's account screen and keeps its views in sync with the user LiveData
 * held by UserManager. It routes taps to these actions: logout, changing the avatar, editing the
 * nickname, opening an external account web page and buying a plan. setRootLayout must run before
 * initView, because initView uses the binding that setRootLayout inflates. A picked avatar comes
 * back through onAvatarResult, which passes a Base64 string to AccountViewModel. The view model's
 * logout result arrives on isLogout, whose observer clears user and device state and reopens the
 * login page.
 */
package com.ellerix.talvivex.me.acivity

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerix.talvivex.base.AppManager
import com.ellerix.talvivex.base.dialog.CommonDialog
import com.ellerix.talvivex.data.manager.DeviceManager
import com.ellerix.talvivex.data.manager.UserManager
import com.ellerix.talvivex.data.router.RoutePath
import com.ellerix.talvivex.me.R
import com.ellerix.talvivex.me.databinding.ActivityAccountBinding
import com.ellerix.talvivex.me.view.ChangeAvatarDialog
import com.ellerix.talvivex.me.view.OnClickListener
import com.ellerix.talvivex.me.viewmodel.AccountViewModel
import com.ellerix.talvivex.net.util.LanguageUtil
import com.ellerix.talvivex.util.DateUtils
import com.ellerix.talvivex.util.GlideUtil
import com.talvivex.firebase.service.FirebaseAnalytics

@Route(path = RoutePath.Module_Me.ACCOUNT_PAGE)
class AccountActivity : AvatarActivity(), View.OnClickListener {

    lateinit var mBinding: ActivityAccountBinding
    internal lateinit var mViewModel: AccountViewModel

    /**
     * The dialog is created lazily on the first avatar tap and then reused for later taps; only
     * the camera choice goes through the permission-checked entry point.
     */
    val avatarDialog: ChangeAvatarDialog by lazy {
        ChangeAvatarDialog(this).also {
            it.setOnClickListener(object : OnClickListener {
                override fun onCamera() {
                    chooseFromCameraWithPermissionCheck()
                }

                override fun onAlbum() {
                    chooseFromGallery()
                }

            })
        }
    }

    override fun setRootLayout(): View {
        mBinding = ActivityAccountBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initViewModel(): ViewModel {
        mViewModel = ViewModelProvider(this).get(AccountViewModel::class.java)

        // Each emission triggers the full logout, whatever value it carries, because the value is
        // never read. A login-page navigation with isSignIn set to true is passed to
        // AppManager.closeAllActivity, and then the session and both device records are cleared.
        mViewModel.isLogout.observe(this, { isLogout ->
            AppManager.closeAllActivity {
                ARouter.getInstance().build("/login/loginPage")
                    .withBoolean("isSignIn", true)
                    .navigation()
            }
            UserManager.getInstance().logout()
            DeviceManager.getInstance().clearCurrentDevice()
            DeviceManager.getInstance().clearDeviceList()
        })

        mViewModel.toastLiveData.observe(this, { toast(it) })

        // Maps the Boolean loading state onto the base class's loading indicator; the when covers
        // both values.
        mViewModel.loadingLiveData.observe(this, {
            when(it) {
                true -> showLoading()

                false -> hideLoading()
            }
        })

        return mViewModel
    }

    override fun initView() {
        //===========Top Layout==============
        mBinding.llTopLayout.igBack.setOnClickListener(this)
        mBinding.llTopLayout.tvTitle.text = getString(R.string.account_page_title)
        //===========Content Layout==============
        mBinding.tvLogout.setOnClickListener(this)
        mBinding.ivProfile.setOnClickListener(this)
        mBinding.tvProfileTitle.setOnClickListener(this)
        mBinding.tvParentName.setOnClickListener(this)
        mBinding.tvParentNameTitle.setOnClickListener(this)
        mBinding.tvNotificationEmailTitle.setOnClickListener(this)
        mBinding.tvNotificationEmail.setOnClickListener(this)

        // The observer is bound to this activity's lifecycle, so every user update re-renders the
        // whole screen while it is active.
        UserManager.getInstance().userLiveData.observe(this, { userInfo ->
            mBinding.tvAccountId.text = userInfo.email
            mBinding.tvParentName.text = userInfo.nickName
            mBinding.tvNotificationEmail.text = userInfo.notificationEmail
            GlideUtil.displayCircleImage(
                mBinding.ivProfile,
                userInfo.profile, R.drawable.user_default_head
            )
            // Plan name, expiry date and the auto-renewal row appear only for VIP users; everyone
            // else sees the free-plan label with both groups hidden.
            if (UserManager.getInstance().checkUserIsVip(userInfo)) {
                mBinding.tvPlan.text = getPlan(userInfo.productName)
                // expiredTime is read as a seconds string, with null treated as "0", and scaled to
                // milliseconds; for example "1700000000" becomes 1700000000000.
                mBinding.tvExprationDate.text = DateUtils.getDateFormat((userInfo.expiredTime?:"0").toLong() * 1000)

                mBinding.gpTime.visibility= View.VISIBLE
                // The renew entry is hidden only when isAutoRenewal equals 1, so it is shown for
                // any other value.
                mBinding.gpAutoRenewal.visibility=if(userInfo.isAutoRenewal==1) View.GONE else View.VISIBLE
            } else {
                mBinding.tvPlan.text = getString(R.string.free_plan)
                mBinding.gpTime.visibility=View.GONE
                mBinding.gpAutoRenewal.visibility=View.GONE
            }
        })

        // Opens the purchase page through its ARouter path.
        mBinding.tvAutoRenewal.setOnClickListener {
            ARouter.getInstance().build("/pay/buy").navigation()
        }

    }

    /**
     * Dispatches by view id, and each row's value view and title view share one branch so that
     * either one can be tapped.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ig_Back -> {
                finish()
            }
            R.id.tv_logout -> {
                showLogoutDialog()
            }
            R.id.iv_profile, R.id.tv_profile_title -> {
                FirebaseAnalytics.onEvent("Change_Image")
                avatarDialog.show()
            }
            R.id.tv_parent_name, R.id.tv_parent_name_title -> {
                FirebaseAnalytics.onEvent("Change_Name")
                startActivity(Intent(this, UpdateNickNameActivity::class.java))
            }
            R.id.tv_notification_email_title, R.id.tv_notification_email -> {
                // Asks for confirmation before leaving the app; the browser is opened only from
                // ok().
                val dialog = CommonDialog(this)
                dialog.setTvTitle(R.string.open_email_url)
                dialog.setTvOk(R.string.ok)
                dialog.setTvCancel(R.string.cancel)
                dialog.setOnclickListener(object : CommonDialog.OnClickListener {
                    override fun ok() {
                        dialog.dismiss()
                        val ucSignalID = UserManager.getInstance().ucSignal

                        // isOrgUser picks between the two account hosts, and both URLs carry the
                        // current language code and the user's signal as query parameters.
                        var url = if (UserManager.getInstance().isOrgUser) {
                            "https://account.portal-org.example/home?language=${
                                LanguageUtil.getLanguageCode(
                                    this@AccountActivity
                                )
                            }" + "&signal=$ucSignalID"
                        }else {
                            "https://account.portal.example/home?language=${
                                LanguageUtil.getLanguageCode(
                                    this@AccountActivity
                                )
                            }" + "&signal=$ucSignalID"
                        }
                        Log.d("devlog", "ok: open account home")
                        // An implicit ACTION_VIEW intent, so the system's handler for web URLs
                        // opens the page.
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse(url)
                        startActivity(intent)
                    }

                    override fun cancel() {
                        dialog.dismiss()
                    }

                })
                dialog.show()
            }
        }
    }

    /**
     * Spaces are stripped before matching, so "1-Month Plan" matches "1-MonthPlan" and gets the
     * localized label. Unknown names are returned unchanged, and null input returns null.
     */
    private fun getPlan(enStr: String?): String? {
        var str = enStr
        when (enStr?.replace(" ","")) {
            "1-MonthPlan" -> str = getString(R.string.plan_one_month)
            "3-MonthPlan" -> str = getString(R.string.plan_three_month)
            "1-YearPlan" -> str = getString(R.string.plan_year)
        }
        return str
    }

    override fun onAvatarResult(uri: Uri) {
        val base64 = uriToBase64(uri)
        // A null or empty conversion result skips the upload, so no request is sent for an
        // unreadable image.
        if (!base64.isNullOrEmpty()) {
            mViewModel.updateUserAvatar(base64)
        }
    }
    /**
     * Logout runs only after the user confirms; the view model reports completion through
     * isLogout, which does the actual cleanup.
     */
    fun showLogoutDialog() {
        val dialog = CommonDialog(this)
        dialog.setTvTitle(R.string.account_logout_dialog_title)
        dialog.setTvOk(R.string.account_logout_dialog_ok)
        dialog.setTvOkBg(R.drawable.bg_btn_red)
        dialog.setTvCancel(R.string.account_logout_dialog_cancel)
        dialog.setOnclickListener(object : CommonDialog.OnClickListener {
            override fun ok() {
                dialog.dismiss()
                mViewModel.logout()
            }

            override fun cancel() {
                dialog.dismiss()
            }

        })
        dialog.show()
    }
}
