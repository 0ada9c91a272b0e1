/*
 * Finishes a third-party sign-in by asking the user for an email address and sending it to the
 * server together with the openId, userName and snsType extras that start() put into the Intent.
 * The email field strips spaces and changes the enter button's background as the user types. The
 * enter button validates the address, then loginByThirds makes two requests in order: an email
 * check, then the third-party login. Only a successful login reaches signInSuccess, which saves
 * the user and token, opens the home route and returns RESULT_OK to the caller's launcher. A touch
 * outside rvForecast hides that list.
 */
package com.ellerix.talvivex.login.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerix.talvivex.base.BaseMVVMActivity
import com.ellerix.talvivex.base.dialog.CommonDialog
import com.ellerix.talvivex.data.application.BaseApplication
import com.ellerix.talvivex.data.error
import com.ellerix.talvivex.data.manager.DeviceManager
import com.ellerix.talvivex.data.manager.UserManager
import com.ellerix.talvivex.data.success
import com.ellerix.talvivex.login.R
import com.ellerix.talvivex.login.data.LoginApi
import com.ellerix.talvivex.login.data.bean.LoginBean
import com.ellerix.talvivex.login.databinding.ActivityBindEmailBinding
import com.ellerix.talvivex.net.Api
import com.ellerix.talvivex.util.MyLog
import com.ellerix.track.ElleRixTrack
import java.util.regex.Pattern
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * 绑定邮箱，第三方登录
 */
class BindEmailActivity : BaseMVVMActivity() {

    companion object {

        /**
         * The extra keys written here must match the ones initView reads. The caller's launcher
         * callback gets RESULT_OK only from signInSuccess; any other way of finishing leaves the
         * default cancelled result.
         */
        @JvmStatic
        fun start(
            context: Context,
            launcher: ActivityResultLauncher<Intent>,
            openId: String,
            userName: String,
            snsType: String,
        ) {
            val intent = Intent(context, BindEmailActivity::class.java)
            intent.putExtra("openId", openId)
            intent.putExtra("userName", userName)
            intent.putExtra("snsType", snsType)
            launcher.launch(intent)
        }
    }

    private lateinit var mBinding: ActivityBindEmailBinding

    /**
     * The dialog is built once, on the first back press. Confirming finishes the activity without
     * calling setResult.
     */
    val mBackDialog: CommonDialog by lazy {
        CommonDialog(this).apply {
            setTvTitle(R.string.bind_email_back_dialog_title)
            setTvCancel(R.string.cancel)
            setTvOk(R.string.logout)
            setTvOkBg(R.drawable.bg_btn_red)
            setOnclickListener(object : CommonDialog.OnClickListener {
                override fun ok() {
                    this@apply.dismiss()
                    finish()
                }

                override fun cancel() {
                    this@apply.dismiss()
                }
            })
        }
    }


    override fun setRootLayout(): View {
        mBinding = ActivityBindEmailBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initView() {
        setTranslucentStatus(this)
        mBinding.ivBack.setOnClickListener {
            mBackDialog.show()
        }

        mBinding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Replacing text that contains a space fires this callback again with the cleaned
            // text, and that second pass hides the tip. For example, "a b" becomes "ab" and the
            // cursor moves to the end.
            override fun afterTextChanged(s: Editable?) {
                selectorBtn(!s.isNullOrEmpty())
                if (s != null && s.contains(' ', true)) {
                    mBinding.etEmail.setText(s.toString().replace(" ", ""))
                    mBinding.etEmail.setSelection(mBinding.etEmail.length())
                } else {
                    mBinding.tvEmailTip.visibility = View.GONE
                }
            }
        })

        // selectorBtn only changes the background and never disables the button, so this check is
        // what stops an empty or badly formed address. If openId or snsType is missing, the click
        // does nothing and shows no message.
        mBinding.btnEnter.setOnClickListener {
            if (!checkEmail(mBinding.etEmail.text)) {
                mBinding.tvEmailTip.visibility = View.VISIBLE
                return@setOnClickListener
            }
            val openId = intent.getStringExtra("openId")
            val snsType = intent.getStringExtra("snsType")
            if (openId.isNullOrBlank() || snsType.isNullOrBlank()) {
                return@setOnClickListener
            } else {
                loginByThirds(
                    mBinding.etEmail.text.toString(),
                    intent.getStringExtra("userName") ?: "",
                    openId,
                    snsType
                )
            }
        }

        initEmailEdit()
    }

    /**
     * The coroutine runs in lifecycleScope, so it is cancelled when the activity is destroyed. The
     * login request is sent only if the email check returns code 200; any other code shows a toast
     * and stops.
     */
    private fun loginByThirds(email: String, userName: String, openId: String, snsType: String) {
        lifecycleScope.launch {
            showLoading()
            val api = Api.with(LoginApi::class.java)
            val response = api.checkEmailIsRegister(email)

            if (response.code != 200) {
                // 88015: 邮箱已被注册
                if (response.code == 88015) {
                    toast(R.string.tip_email_exist1)
                } else {
                    toast(response.msg)
                }
                hideLoading()
                return@launch
            }
            // The value is used only when the channel info has a String under "utm_source";
            // otherwise the fixed fallback is sent.
            var utm_source =
                ElleRixTrack.getChannelInfo(BaseApplication.appContext).opt("utm_source") as? String
                    ?: "google-play"
            val loginResponse = api.loginThird(email, openId, userName, snsType, sourceSite = utm_source)
            // Loading is hidden after either outcome, but only the success branch leaves the
            // screen.
            loginResponse.success { signInSuccess(it) }
                .error { _, msg -> toast(msg) }
            hideLoading()
        }
    }

    /**
     * user_info and token are forced non-null here, so a success response without them throws.
     */
    private fun signInSuccess(loginBean: LoginBean) {
        UserManager.instance.email = loginBean.user_info?.user_login ?: ""
        UserManager.instance.updateUserInfo(
            loginBean.user_info!!.user_nickname,
            loginBean.user_info!!.avatar,
            loginBean.user_info!!.user_login,
            loginBean.user_info!!.subscription.product_name,
            loginBean.user_info!!.subscription.is_vip,
            loginBean.user_info!!.subscription.expired_time,
            loginBean.user_info!!.subscription.is_auto_renewal,
            loginBean.user_info!!.subscription.min_average_price,
            loginBean.user_info!!.user_email,
            loginBean.user_info!!.distance_unit_type,
            loginBean.user_info!!.remainder_screenshot ?: 0
        )
        DeviceManager.instance.setDeviceList(loginBean.user_info!!.devices)
        Api.token = loginBean.token!!

        // The home route opens before this activity finishes, so the caller receives RESULT_OK
        // after the navigation has started.
        ARouter.getInstance()
            .build("/main/home")
            .navigation(this)
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * The field starts empty, so the button starts with the inactive background.
     */
    private fun initEmailEdit() {
        selectorBtn(false)
        mBinding.etEmail.onBindListView(mBinding.rvForecast)
    }

    override fun isImmersiveStatusBar(): Boolean {
        return false
    }

    //编辑框被取消获得焦点时
    override fun whenEditLoseFocus(event: MotionEvent) {
        super.whenEditLoseFocus(event)
        // The touch point is tested against rvForecast's window coordinates with strict bounds.
        // For example, with the list at left 40, top 300, size 600×200, a touch counts as inside
        // only when 40<x<640 and 300<y<500, so edge touches hide it.
        var isTouchOutside = true
        val location = IntArray(2)
        mBinding.rvForecast.getLocationInWindow(location)
        val left = location[0]
        val top = location[1]
        val right = left + mBinding.rvForecast.width
        val bottom = top + mBinding.rvForecast.height
        if (event.x > left && event.x < right && event.y > top && event.y < bottom) {
            isTouchOutside = false
        }
        MyLog.d("gong", "isTouchOutside:$isTouchOutside")
        if (isTouchOutside) {
            mBinding.rvForecast.visibility = View.GONE
        }
    }

    /**
     * 选择登陆按钮
     * @param isEnable 是否启用，否则置为灰色
     */
    fun selectorBtn(isEnable: Boolean) {
        if (isEnable) {
            mBinding.btnEnter.setBackgroundResource(R.drawable.bg_btn_login)
        } else {
            mBinding.btnEnter.setBackgroundResource(R.drawable.bg_btn_login_not_fouce)
        }
    }

    private fun checkEmail(email: CharSequence?): Boolean {
        // Returns true only when the text is non-empty and matches the pattern in isEmailFormat.
        return !(email.isNullOrEmpty() || !isEmailFormat(email))
    }

    /**
     * 验证邮箱格式是否正确
     */
    private fun isEmailFormat(email: CharSequence?): Boolean {
        if (TextUtils.isEmpty(email)) {
            return false
        } else {
            val pattern = "^[\\da-zA-Z][\\w.+-]*@[\\da-zA-Z-]+(\\.[\\da-zA-Z-]+){1,9}\$"
            return Pattern.compile(pattern).matcher(email).matches()
        }
    }

    /**
     * This screen uses no view model; all work runs in the activity.
     */
    override fun initViewModel(): Nothing? {
        return null
    }
}
