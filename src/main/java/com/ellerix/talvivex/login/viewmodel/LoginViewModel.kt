package com.ellerix.talvivex.login.viewmodel

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.ellerix.talvivex.base.BaseViewModel
import com.ellerix.talvivex.data.application.BaseApplication
import com.ellerix.talvivex.data.error
import com.ellerix.talvivex.data.manager.DeviceManager
import com.ellerix.talvivex.data.manager.UserManager
import com.ellerix.talvivex.data.success
import com.ellerix.talvivex.login.R
import com.ellerix.talvivex.login.data.LoginApi
import com.ellerix.talvivex.login.data.bean.LoginBean
import com.ellerix.talvivex.net.Api
import com.ellerix.talvivex.net.Response
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import kotlinx.coroutines.launch
import java.util.regex.Pattern

/**
 * Sign-in, sign-up and Google sign-in for LoginActivity. States: 17 no network, 320 email already
 * registered, 352/368 loading on/off, 512 signed in, 528 a message by string id.
 */
class LoginViewModel : BaseViewModel() {
    private val mBindEmail = MutableLiveData<BindEmailBean>()
    val mBindEmailLiveData: LiveData<BindEmailBean> = mBindEmail
    val mStateLiveData = MutableLiveData<LoginState>()

    fun observeMsg(owner: LifecycleOwner, observer: Observer<LoginState>) {
        mStateLiveData.observe(owner, observer)
    }

    fun checkEmail(email: CharSequence?): Boolean =
        !TextUtils.isEmpty(email) && Pattern.compile(EMAIL_PATTERN).matcher(email!!).matches()

    fun checkPwd(pwd: CharSequence?): Boolean = pwd != null && pwd.length in 6..16

    fun onSignIn(email: Editable?, pwd: Editable?) =
        request { login(email.toString(), pwd.toString()) }

    fun onSignUp(email: Editable?, pwd: Editable?, confirm: Editable?) =
        request { register(email.toString(), pwd.toString(), confirm.toString()) }

    /** The account picker's result: with an email signs in, without asks for one. */
    fun handleGoogleSignInResult(data: Intent?) {
        val account = try {
            GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
        } catch (e: ApiException) {
            null
        }
        val openId = account?.id
        if (openId == null) {
            post(528, R.string.login_third_incorrect)
            return
        }
        val name = account.displayName ?: ""
        val email = account.email
        if (email.isNullOrBlank()) {
            mBindEmail.value = BindEmailBean(openId, name, SNS_TYPE_GOOGLE)
        } else {
            request { loginThird(email, openId, name, SNS_TYPE_GOOGLE) }
        }
    }

    private fun request(call: suspend LoginApi.() -> Response<LoginBean>) {
        post(352)
        viewModelScope.launch {
            Api.with(LoginApi::class.java).call()
                .success {
                    signInSuccess(it)
                    post(512)
                }
                .error { code, msg ->
                    when (code) {
                        88015 -> post(320)
                        12, 17 -> post(17)
                        else -> toast(msg)
                    }
                }
            post(368)
        }
    }

    private fun signInSuccess(loginBean: LoginBean) {
        val info = loginBean.user_info ?: return
        UserManager.instance.email = info.user_login
        UserManager.instance.updateUserInfo(
            info.user_nickname,
            info.avatar,
            info.user_login,
            info.subscription.product_name,
            info.subscription.is_vip,
            info.subscription.expired_time,
            info.subscription.is_auto_renewal,
            info.subscription.min_average_price,
            info.user_email,
            info.distance_unit_type,
            info.remainder_screenshot ?: 0
        )
        UserManager.instance.saveOrgUser(info.brand_id)
        DeviceManager.instance.setDeviceList(info.devices)
        Api.token = loginBean.token ?: ""
    }

    private fun post(type: Int, stringRes: Int = 0) {
        mStateLiveData.value = LoginState(type, stringRes)
    }

    override fun toast(msg: String) {
        Toast.makeText(BaseApplication.appContext, msg, Toast.LENGTH_SHORT).show()
    }

    companion object {
        private const val EMAIL_PATTERN = "^[\\da-zA-Z][\\w.+-]*@[\\da-zA-Z-]+(\\.[\\da-zA-Z-]+){1,9}\$"
        private const val SNS_TYPE_GOOGLE = "google"
    }
}
