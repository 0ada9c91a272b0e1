/*
 * Lets a user request a password-reset email. The send button checks the typed address against
 * REGEX_EMAIL, and only a match reaches onSendEmail, which calls LoginApi.forgotPassword inside
 * mMainScope and turns the outcome into a toast, an inline tip or finishing the screen. The format
 * tip and the server-driven tvTipNotEmail share the screen until the next edit. mMainScope is
 * cancelled in onDestroy.
 */
package com.ellerix.talvivex.login.activity

import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import com.ellerix.talvivex.base.BaseMVVMActivity
import com.ellerix.talvivex.data.error
import com.ellerix.talvivex.data.successUnCheckNull
import com.ellerix.talvivex.data.views.LoginClickableSpan
import com.ellerix.talvivex.login.R
import com.ellerix.talvivex.login.data.LoginApi
import com.ellerix.talvivex.login.databinding.ActivityForgotPwdBinding
import com.ellerix.talvivex.net.Api
import com.ellerix.talvivex.util.MyLog
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ForgotPwdActivity : BaseMVVMActivity() {
    private val mMainScope by lazy { MainScope() }
    private lateinit var mBinding: ActivityForgotPwdBinding
    override fun setRootLayout(): View {
        mBinding = ActivityForgotPwdBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initView() {
        supportActionBar?.hide()
        setTranslucentStatus(this)

        mBinding.btnBack.setOnClickListener { finish() }
        mBinding.btnSend.setOnClickListener {
            // A null Editable becomes an empty string, which isEmailFormat rejects through
            // TextUtils.isEmpty, so an empty field shows the format tip.
            val mail = mBinding.edLoginEmail.text ?: ""
            MyLog.d("gong", "开始校验邮箱!!!")
            if (isEmailFormat(mail)) {
                MyLog.d("gong", "结束校验邮箱!!!")
                onSendEmail(mail.toString())
            } else {            // 是否邮箱格式错误

                MyLog.d("gong", "结束校验邮箱!!!")
                mBinding.tvLoginEmailTip.visibility = View.VISIBLE
            }
        }
        mBinding.tvTipNotEmail.text = setCheckDescriptionText()
        mBinding.tvTipNotEmail.movementMethod = LinkMovementMethod.getInstance()
        mBinding.edLoginEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Any edit hides both error tips, so a tip stays visible only until the user changes
            // the address.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mBinding.tvLoginEmailTip.visibility = View.GONE          // 邮箱格式错误信息
                mBinding.tvTipNotEmail.visibility =
                    View.GONE   // email not registered
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        mBinding.edLoginEmail.setOnFocusChangeListener { v, hasFocus ->
            mBinding.ivLoginEmail.setImageResource(if (hasFocus) R.drawable.ic_login_icon_mailbox_focus else R.drawable.ic_login_mailbox)
        }
    }

    private fun setCheckDescriptionText(): SpannableString {
        val clickTxt = getString(R.string.tip_sign_up_now)
        val combineTxt =
            String.format(getString(R.string.tip_forgot_pwd_not_email), clickTxt)
        return SpannableString(combineTxt).apply {
            // find returns an inclusive range, so one is added to last for setSpan's exclusive
            // end, e.g. a match at 20..33 becomes the span 20 to 34; if the text is not found, the
            // fixed offsets are used.
            val (start, end) = Regex(clickTxt).find(combineTxt)?.range?.let {
                Pair(
                    it.first,
                    it.last + 1
                )
            } ?: Pair(17, 31)
            val clickSpan = object : LoginClickableSpan(this@ForgotPwdActivity){
                override fun onClick(widget: View) {
                    // Code 33 goes back to the opener before closing, which lets it tell this exit
                    // apart from the back button, which only calls finish.
                    setResult(33)
                    finish()
                }
            }
            setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private val REGEX_EMAIL =
        "^[\\da-zA-Z][\\w.+-]*@[\\da-zA-Z-]+(\\.[\\da-zA-Z-]+){1,9}$"

    private fun isEmailFormat(email: CharSequence?): Boolean {
        return if (TextUtils.isEmpty(email)) false else Regex(REGEX_EMAIL).matches(email.toString())
    }

    private fun onSendEmail(email: String) {
        // 发送邮件到邮箱
        mMainScope.launch {
            // hideLoading sits after the success/error chain rather than inside a handler, so it
            // follows either outcome.
            showLoading()

            Api.with(LoginApi::class.java).forgotPassword(email)
                .successUnCheckNull {
                    toast(R.string.login_submit_forgot_pwd)
                    finish()
                }
                .error { code, msg ->
                    when (code) {
                        // Code 203 shows the inline tip with the sign-up link instead of a toast;
                        // 204 toasts a fixed string, and every other code toasts the server
                        // message.
                        203 -> {
                            mBinding.tvTipNotEmail.visibility = View.VISIBLE
                        }
                        204 -> {
                            toast(R.string.login_third_incorrect)
                        }
                        else -> {
                            toast(msg)
                        }
                    }
                }

            hideLoading()
        }
    }

    override fun initViewModel(): ViewModel? = null

    override fun onDestroy() {
        mMainScope.cancel()
        super.onDestroy()
    }
}
