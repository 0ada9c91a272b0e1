/*
 * Runs the email sign-in and sign-up screen, with Google sign-in and a Facebook callback hook.
 * Typing passes through TextWatchers that strip spaces and cap passwords at 16 characters, and
 * each change reruns checkSignUp, which recolours the submit button. A click on that button
 * rechecks the form and calls the view model's onSignIn or onSignUp, chosen by the button label.
 * The view model answers through observeMsg with integer type codes, which the handler in
 * initViewModel turns into tips, loading, toasts or navigation. mIsLoginState, written only by
 * onSignInState, selects the rules that checkSignUp and onFocusChange apply; mBinding and
 * mLoginViewModel are lateinit, so setRootLayout and initViewModel must run before initView or any
 * listener.
 */
package com.ellerix.talvivex.login.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerix.talvivex.data.router.RoutePath
import com.facebook.CallbackManager
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.FirebaseApp
import com.ellerix.talvivex.base.BaseMVVMActivity
import com.ellerix.talvivex.data.application.BaseApplication
import com.ellerix.talvivex.data.manager.AppConfigManager
import com.ellerix.talvivex.data.manager.DeviceManager
import com.ellerix.talvivex.data.manager.UserManager
import com.ellerix.talvivex.data.util.SpanUtils
import com.ellerix.talvivex.data.views.LoginClickableSpan
import com.ellerix.talvivex.login.R
import com.ellerix.talvivex.login.databinding.ActivityLoginBinding
import com.ellerix.talvivex.login.viewmodel.LoginState
import com.ellerix.talvivex.login.viewmodel.LoginViewModel
import com.ellerix.talvivex.util.DensityUtils
import com.ellerix.talvivex.util.MyLog
import com.ellerix.talvivex.util.tryOpenUrl

/**
 * @Description: Sign in and sign up page
 */
@Route(path = RoutePath.Module_Login.LOGIN_PAGE)
class LoginActivity : BaseMVVMActivity(), View.OnFocusChangeListener {

    /**
     * Request codes for startActivityForResult; onActivityResult matches the Google and
     * forgot-password codes and passes any other request code to the Facebook callback manager.
     */
    companion object {
        private const val CODE_GOOGLE_LOGIN = 17
        private const val CODE_FACEBOOK_LOGIN = 18
        private const val CODE_FORGOT_PWD = 19
    }

    private lateinit var mBinding: ActivityLoginBinding
    private lateinit var mLoginViewModel: LoginViewModel
    /**
     * Built once, on the first type-320 message, and reused for every later one.
     */
    private val mEmailExistsText by lazy { getTipEmailExist() }

    private val mFaceBookCallbackManager by lazy { CallbackManager.Factory.create() }
    private val mFaceBookLoginManager by lazy { LoginManager.getInstance() }
    /**
     * Created on first use, which is the first Google button click; asks for the account email on
     * top of the default sign-in.
     */
    private val mGoogleSignInClient by lazy {
        GoogleSignIn.getClient(
            this,
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build()
        )
    }
    /**
     * True in sign-in mode, false in sign-up mode; onSignInState is its only writer, and
     * checkSignUp and onFocusChange read it to choose their rules.
     */
    private var mIsLoginState = false

    override fun onDestroy() {
        // Dismisses the loading indicator while the window still exists, covering a type-352
        // message that was never followed by a 368.
        hideLoading()
        super.onDestroy()
    }

    override fun setRootLayout(): View {
        mBinding = ActivityLoginBinding.inflate(layoutInflater)
        return mBinding.root
    }


    override fun initViewModel(): ViewModel {
        mLoginViewModel = ViewModelProvider(this)[LoginViewModel::class.java]
        // Each value starts BindEmailActivity through bindEmailLaunch with the open id, user name
        // and SNS type it carries; a RESULT_OK from there closes this screen.
        mLoginViewModel.mBindEmailLiveData.observe(this){
            BindEmailActivity.start(
                this,
                bindEmailLaunch,
                it.openId,
                it.userName,
                it.snsType
            )
        }
        mLoginViewModel.observeMsg(this) {
            MyLog.i("MyLogin","observeMsg: $it")
            // Dispatches on the message type; any type not listed here is ignored.
            when (it.type) {
                512 -> {//登录之后的 主页面
                    MyLog.i("TAG22", "initViewModel: tomain")
                    ARouter.getInstance().build("/main/home").navigation(
                        this
                    )
                    MyLog.i(
                        "TAG22",
                        "size:" + DeviceManager.getInstance().bindDeviceSize()
                    )
                    // With no bound devices the device-type picker is opened after the home page;
                    // finish then removes the login screen in both cases.
                    if (DeviceManager.getInstance().bindDeviceSize() < 1) {
                        AppConfigManager.getInstance().setBindUser() // the home page then opens no second one
                        ARouter.getInstance().build("/main/device/select/type").navigation()
                    }//没有设备 就跳转帮助绑定设备
                    finish()
                }

                272 -> {
                    // updateTipTvShow keeps the current text when stringRes is null, so only the
                    // visibility changes then.
                    updateTipTvShow(mBinding.tvLoginEmailTip, it.stringRes)
                }

                // Unlike the other tips this one gets the clickable mEmailExistsText, and
                // LinkMovementMethod is what makes its span respond to taps.
                320 -> {
                    mBinding.tvLoginEmailTip.visibility = View.VISIBLE
                    mBinding.tvLoginEmailTip.text = mEmailExistsText
                    mBinding.tvLoginEmailTip.movementMethod = LinkMovementMethod.getInstance()
                }

                288 -> {
                    updateTipTvShow(mBinding.tvLoginPwdTip, it.stringRes)
                }

                304 -> {
                    updateTipTvShow(mBinding.tvLoginPwdConfirmTip, it.stringRes)
                }

                352 -> {
                    showLoading()
                }

                368 -> {
                    hideLoading()
                }

                17 -> {
                    toast(BaseApplication.appContext.getString(R.string.not_network))
                }

                528 -> {
                    toast(it.stringRes)
                }
            }
        }
        return mLoginViewModel
    }



    private fun checkBgImg() {
        val context: Context = this@LoginActivity
        val screenHeight = DensityUtils.getScreenHeight(context)
        val screenWidth = DensityUtils.getScreenWidth(context)
        MyLog.d("gong", "screenHeight:$screenHeight  screenWidth:$screenWidth")

        // Height over width as a float, so integer division cannot truncate it; e.g. 2400 by 1080
        // gives about 2.22, so any portrait or square screen pins ivBgA to full width and 246 dp
        // height.
        if (screenHeight/screenWidth.toFloat() >= 1) {
            MyLog.i("gong", "修改图片高度");

            val layoutParams = mBinding.ivBgA.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = DensityUtils.dip2px(context, 246f)
            mBinding.ivBgA.layoutParams = layoutParams
        }
    }

    override fun initView() {

        FacebookSdk.sdkInitialize(this)
        // The extra picks the starting mode: true opens sign-in, absent or false opens sign-up.
        val isSignIn = intent.getBooleanExtra("isSignIn", false)
        FirebaseApp.initializeApp(applicationContext)
        supportActionBar?.hide()
        setTranslucentStatus(this@LoginActivity)

        initViewData()
        initListener()
        initSignInText()
        // clearData is false so the email filled by initViewData is kept, but in sign-up mode
        // onSignInState still clears it when it equals the stored user email, so the prefill only
        // survives in sign-in mode.
        onSignInState(!isSignIn,false)
        checkBgImg()
    }

    private fun initViewData() {
        mBinding.edLoginEmail.setText(UserManager.getInstance().email)
    }

    private fun initSignInText() {
        // Sets the switch link for sign-in mode; onSignInState, called right after by initView,
        // rebuilds it for the mode actually chosen.
        SpanUtils.setColor(
            mBinding.tvChangeState,
            getString(R.string.login_un_has_account),
            resources.getColor(R.color.blue),
            getString(R.string.login_un_has_tip_obj)
        ) {
            onSignInState(true)
        }
        mBinding.tvChangeState.movementMethod = LinkMovementMethod.getInstance()
        mBinding.tvPolicyTip.text = setCheckDescriptionText()
        mBinding.tvPolicyTip.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun initListener() {
        mBinding.tvForgotPwd.setOnClickListener {
            startActivityForResult(
                Intent(this, ForgotPwdActivity::class.java), CODE_FORGOT_PWD
            )
        }
        // All three fields share this activity's onFocusChange, which tells them apart by
        // identity.
        mBinding.edLoginEmail.onFocusChangeListener = this//自定义组件 edittext有定制操作
        mBinding.edLoginPwd.onFocusChangeListener = this
        mBinding.edLoginPwdConfirm.onFocusChangeListener = this
        // Keeps the two password fields in step: a state change reported by either one is passed
        // to the other's onUpdateState.
        mBinding.edLoginPwdConfirm.onStateChange = {
            mBinding.edLoginPwd.onUpdateState(it)
        }
        mBinding.edLoginPwd.onStateChange = {
            mBinding.edLoginPwdConfirm.onUpdateState(it)
        }
        mBinding.edLoginPwdConfirm.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                // Removing spaces calls setText, which re-enters this watcher with the cleaned
                // text; that second pass takes the else branch, so the length cap, tip hiding and
                // checkSignUp still run.
                if (p0?.contains(' ', true) == true) {
                    mBinding.edLoginPwdConfirm.setText(p0.toString().replace(" ", ""))
                    mBinding.edLoginPwdConfirm.setSelection(mBinding.edLoginPwdConfirm.length())
                } else {
                    //长度截取
                    if (p0?.length ?: 0 > 16) {
                        // Elvis binds tighter than the comparison, so a null Editable counts as
                        // length 0; e.g. a pasted 20-character value keeps its first 16 with the
                        // cursor at 16, and the re-entered pass sees 16 characters and leaves them
                        // alone.
                        val c = p0.toString().substring(0, 16)
                        mBinding.edLoginPwdConfirm.setText(c)
                        mBinding.edLoginPwdConfirm.setSelection(16)
                    }
                    updateTipTvHide(mBinding.tvLoginPwdConfirmTip, null)
                    checkSignUp()
                }
            }

        })
        mBinding.edLoginEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                // Same space stripping as the confirm field but with no length cap; the re-entered
                // pass hides the email tip and rechecks the button.
                if (p0?.contains(' ', true) == true) {
                    mBinding.edLoginEmail.setText(p0.toString().replace(" ", ""))
                    mBinding.edLoginEmail.setSelection(mBinding.edLoginEmail.length())
                } else {
                    updateTipTvHide(mBinding.tvLoginEmailTip, null)
                    checkSignUp()
                }
            }

        })
        mBinding.edLoginPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                if (p0?.contains(' ', true) == true) {
                    mBinding.edLoginPwd.setText(p0.toString().replace(" ", ""))
                    mBinding.edLoginPwd.setSelection(mBinding.edLoginPwd.length())
                } else if (p0?.length ?: 0 > 16) {
                    val c = p0.toString().substring(0, 16)
                    mBinding.edLoginPwd.setText(c)
                    mBinding.edLoginPwd.setSelection(mBinding.edLoginPwd.length())
                }

                // Unlike the other two watchers this also runs after a trim, so the tip hide and
                // checkSignUp happen on both the trimming pass and the re-entered pass.
                updateTipTvHide(mBinding.tvLoginPwdTip, null)
                checkSignUp()
            }

        })
        mBinding.btnLoginGoogle.setOnClickListener {
            val signInIntent = mGoogleSignInClient.signInIntent
            startActivityForResult(signInIntent, CODE_GOOGLE_LOGIN)
        }

        mBinding.btnLogin.setOnClickListener {
            // checkSignUp only recolours the button and never disables it, so this early return is
            // what blocks an incomplete form.
            if (!checkSignUp()) return@setOnClickListener

            val email = mBinding.edLoginEmail.text
            val pwd = mBinding.edLoginPwd.text
            // The mode is read from the label that onSignInState sets: the sign_in string means
            // sign-in, anything else sign-up, which also sends the confirm field.
            if (getString(R.string.sign_in) == mBinding.btnLogin.text.toString()) {//sign in
                mLoginViewModel.onSignIn(email, pwd)
            } else {
                mLoginViewModel.onSignUp(email, pwd, mBinding.edLoginPwdConfirm.text)
            }
        }
        initEmailEdit()
    }

    private fun initEmailEdit() {
        mBinding.edLoginEmail.onBindListView(mBinding.rvForecast)
        // While the suggestion list is visible the policy tip is made INVISIBLE, keeping its space
        // so the layout does not shift; whenEditLoseFocus shows it again.
        mBinding.edLoginEmail.setVisibilityCallBack {
            MyLog.d("gong", "it==View.VISIBLE:${it == View.VISIBLE}")
            mBinding.tvPolicyTip.visibility =
                if (it == View.VISIBLE) View.INVISIBLE else View.VISIBLE
        }
    }

    /**
     * The clickable span covers only the second string, starting after the first string and the
     * joining space; e.g. a 13-character first part gives a span from 14 to the end. A tap
     * switches to sign-in mode.
     */
    private fun getTipEmailExist(): SpannableString {
        val tipText =
            getString(R.string.tip_email_exist1) + " " + getString(R.string.tip_email_exist2)
        val spannableString = SpannableString(tipText)
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onSignInState(false)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.blue)
            }
        }, (getString(R.string.tip_email_exist1) + " ").length, tipText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    private fun getTipEmailExist(isSignInState: Boolean): SpannableString {
        val tipText =
            if (isSignInState) getString(R.string.login_already_account) else getString(R.string.login_un_has_account)
        val spannableString = SpannableString(tipText)
        // 点击区域的结束位置不超过文本的最后一个字符
        val clickEnd = tipText.indexOf(getString(R.string.split_point), 1) + 1 + (if (isSignInState) getString(
                R.string.sign_in
            ) else getString(R.string.sign_out)).length + 1
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onSignInState(!isSignInState)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.primaryColor, theme)
            }
        },
            tipText.indexOf(getString(R.string.split_point), 1) + 1,
            if (clickEnd >= tipText.length) tipText.length - 1 else clickEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    //click region_policy
    //click region_eula
    private fun setCheckDescriptionText(): SpannableString {
        val policy = getString(R.string.policy)
        val eula = getString(R.string.eula)
        val text = getString(R.string.login_policy_eula)
        val policyTip = String.format(text, policy, eula)
        val spannable = SpannableString(policyTip)

        // The names are looked up in the formatted text so the spans land on them wherever the
        // format places them; if a name is not found, fixed offsets are used instead. range.last
        // is inclusive, hence the +1 for the exclusive end: a name found at 9..15 gives a span
        // from 9 to 16.
        val privacySpanStart = Regex(policy).find(policyTip)?.range
        val start = privacySpanStart?.first ?: 17
        val end = (privacySpanStart?.last ?: 30) + 1
        spannable.setSpan(object : LoginClickableSpan(this) {
            override fun onClick(widget: View) {
                // Each span reads its URL from a base-module string resource and opens it through
                // tryOpenUrl.
                val privacyPolicyUrl = getString(com.ellerix.talvivex.base.R.string.user_private_policy)
                tryOpenUrl(this@LoginActivity, privacyPolicyUrl)
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val eulaSpanStart = Regex(eula).find(policyTip)?.range
        val start2 = eulaSpanStart?.first ?: 36
        val end2 = (eulaSpanStart?.last ?: 39) + 1
        spannable.setSpan(object : LoginClickableSpan(this) {
            override fun onClick(widget: View) {
                val eulaUrl = getString(com.ellerix.talvivex.base.R.string.end_user_license_agreement)
                tryOpenUrl(this@LoginActivity, eulaUrl)
            }
        }, start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /**
     * Registered in a property initializer, so registration happens while the activity is
     * constructed; the Activity Result API requires this before the activity is started.
     */
    private val bindEmailLaunch =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                finish()
            }
        }

    private fun onSignInState(isSignUpState: Boolean,clearData : Boolean = true) {
        // The parameter names sign-up mode, so the flag is its negation: onSignInState(true) means
        // sign-up, onSignInState(false) means sign-in.
        mIsLoginState = !isSignUpState
        MyLog.d("TAG", "onSignInState:" + isSignUpState)
        mBinding.groupSignOut.visibility = if (isSignUpState) View.VISIBLE else View.GONE
        mBinding.tvForgotPwd.visibility = if (isSignUpState) View.GONE else View.VISIBLE
        mBinding.btnLogin.setText(if (isSignUpState) R.string.sign_out else R.string.sign_in)

        //修改change 状态
        if (isSignUpState) {
            // The switch link is rebuilt on every call so its callback always leads to the other
            // mode.
            SpanUtils.setColor(
                mBinding.tvChangeState,
                getString(R.string.login_already_account),
                resources.getColor(R.color.primaryColor),
                getString(R.string.login_tip_obj)
            ) {
                onSignInState(false)
            }
        } else {
            SpanUtils.setColor(
                mBinding.tvChangeState,
                getString(R.string.login_un_has_account),
                resources.getColor(R.color.primaryColor),
                getString(R.string.login_un_has_tip_obj)
            ) {
                onSignInState(true)
            }
        }

        //恢复默认的提示文案状态
        mBinding.tvLoginEmailTip.visibility = View.GONE
        mBinding.tvLoginPwdTip.visibility = View.GONE
        mBinding.tvLoginPwdConfirmTip.visibility = View.GONE

        if (isSignUpState) {
            val email = UserManager.getInstance().email
            // Runs even when clearData is false, so the signed-in user's own address is never left
            // in the field for a new account.
            if (email == mBinding.edLoginEmail.text.toString()) {
                //是注册状态 且邮箱是自己的
                mBinding.edLoginEmail.setText("")
            }
        }
        // setText fires the TextWatchers, so each cleared field also hides its tip and reruns
        // checkSignUp; the final call below covers the no-clear case.
        if (clearData) {
            //清空 数据
            mBinding.edLoginPwd.setText("")
            mBinding.edLoginEmail.setText("")
            mBinding.edLoginPwdConfirm.setText("")
        }
        checkSignUp()
    }

    override fun onFocusChange(v: View, isFocus: Boolean) {//EditText 原生的获取焦点 和失去焦点
        if (v == mBinding.edLoginEmail) {
            mBinding.ivLoginEmail.setImageResource(if (isFocus) R.drawable.ic_login_icon_mailbox_focus else R.drawable.ic_login_mailbox)
            //检测邮箱是否可用，不可用给出提示
            if (!isFocus && !mIsLoginState) {
                // Blur validation only happens in sign-up mode; type 272 written here is the type
                // the initViewModel handler shows under the email field.
                if (!mLoginViewModel.checkEmail(mBinding.edLoginEmail.text)) {
                    mLoginViewModel.mStateLiveData.value = LoginState(
                        272, R.string.login_email_valid
                    )
                }
            }
        } else if (v == mBinding.edLoginPwd) {
            mBinding.edLoginPwd.onFocusChange(isFocus)
            mBinding.ivLoginPwd.setImageResource(if (isFocus) R.drawable.ic_login_password_focus else R.drawable.ic_login_password)
            //检测密码是否可用，不可用给出提示
            if (!isFocus && !mIsLoginState) {
                // Same blur check for the password; type 288 is the one the handler shows under
                // the password field.
                if (!mLoginViewModel.checkPwd(mBinding.edLoginPwd.text)) {
                    mLoginViewModel.mStateLiveData.value =
                        LoginState(288, R.string.login_pwd_valid)
                }
            }
        } else if (v == mBinding.edLoginPwdConfirm) {
            mBinding.edLoginPwdConfirm.onFocusChange(isFocus)
            mBinding.ivLoginPwdConfirm.setImageResource(if (isFocus) R.drawable.ic_login_password_focus else R.drawable.ic_login_password)
            if (!isFocus && !mIsLoginState) {
                // contentEquals compares the characters of both fields; a mismatch when leaving
                // the confirm field produces type 304, the confirm-field tip.
                if (!mBinding.edLoginPwd.text.contentEquals(mBinding.edLoginPwdConfirm.text)) {
                    mLoginViewModel.mStateLiveData.value = LoginState(
                        304, R.string.login_pwd_confirm_valid
                    )
                }
            }
        }
        // Runs on every focus change, gained or lost, for any of the three fields.
        checkSignUp()//检测按钮是否高亮
    }

    private fun checkSignUp(): Boolean {
        val email = mBinding.edLoginEmail.text
        val pwd = mBinding.edLoginPwd.text
        var canLogin = true
        // Sign-in mode only needs a non-empty email and at least 6 password characters; e.g. "a"
        // with "123456" lights the button.
        if (mIsLoginState) {
            //登录状态
            if (email == null || email.length <= 0 || pwd == null || pwd.length < 6) {
                canLogin = false
            }
        } else {
            //退出状态
            val pwdConfirm = mBinding.edLoginPwdConfirm.text
            if (mIsLoginState) {
                //登录状态
                if (mLoginViewModel.checkEmail(email)) {
                    if (!mLoginViewModel.checkPwd(pwd)) {
                        canLogin = false
                    }
                } else {
                    canLogin = false
                }
            } else {
                //退出状态
                if (mLoginViewModel.checkEmail(email)) {
                    // In sign-up mode the email must pass checkEmail, the password checkPwd, and
                    // the confirmation must be non-empty; whether the two passwords match is
                    // checked only on blur in onFocusChange.
                    if (!mLoginViewModel.checkPwd(pwd) || TextUtils.isEmpty(pwdConfirm)) {
                        canLogin = false
                    }
                } else {
                    canLogin = false
                }
            }
        }
        // The result only swaps the button background; callers that need a gate use the return
        // value, as the btnLogin click does.
        if (canLogin) {
            mBinding.btnLogin.setBackgroundResource(R.drawable.bg_btn_login)
        } else {
            mBinding.btnLogin.setBackgroundResource(R.drawable.bg_btn_login_not_fouce)
        }
        MyLog.d("gong", "checkSignUp:$canLogin")
        return canLogin
    }

    private fun updateTipTv(tv: TextView, state: Int, @StringRes stringRes: Int?) {
        tv.visibility = state
        // A null string resource keeps the text already in the view, so hiding a tip does not
        // clear it.
        if (stringRes != null) {
            tv.setText(stringRes)
        }
    }

    private fun updateTipTvShow(tv: TextView, @StringRes stringRes: Int?) {
        updateTipTv(tv, View.VISIBLE, stringRes)
    }

    private fun updateTipTvHide(tv: TextView, @StringRes stringRes: Int?) {
        updateTipTv(tv, View.GONE, stringRes)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        MyLog.d("MyLogin","onActivityResult :$requestCode  $resultCode")
        when (requestCode) {
            // The Google result goes to the view model whatever the resultCode, and data is passed
            // on even when null.
            CODE_GOOGLE_LOGIN -> {
                mLoginViewModel.handleGoogleSignInResult(data)
            }
            CODE_FORGOT_PWD -> {
                // Only result code 33 from the forgot-password screen switches to sign-up mode,
                // clearing the fields; any other result leaves the form unchanged.
                if (33 == resultCode) {
                    onSignInState(true)
                }
            }
            else -> {
                // Every other request code, including ones not started by this class, is offered
                // to the Facebook callback manager.
                mFaceBookCallbackManager.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun isImmersiveStatusBar(): Boolean {
        return false
    }

    override fun whenEditLoseFocus(event: MotionEvent) {
        super.whenEditLoseFocus(event)
        // getLocationInWindow fills the window coordinates of the list's top-left corner; right
        // and bottom are derived from its size.
        val location = intArrayOf(0, 0)
        mBinding.rvForecast.getLocationInWindow(location)
        val left = location[0]
        val tops = location[1]
        val bottom = mBinding.rvForecast.height + tops
        val right = mBinding.rvForecast.width + left

        // Edges count as outside because of the <= and >= tests; a touch outside hides the
        // suggestion list and shows the policy tip again.
        val isTouchOutside = event.x <= left || event.x >= right || event.y <= tops || event.y >= bottom
        MyLog.d("gong", "isTouchOutside:$isTouchOutside")
        if (isTouchOutside) {
            //邮箱
            mBinding.rvForecast.visibility = View.GONE
            mBinding.tvPolicyTip.visibility = View.VISIBLE
        }
    }
}
