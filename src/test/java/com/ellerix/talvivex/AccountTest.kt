package com.ellerix.talvivex

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerix.talvivex.data.manager.AppConfigManager
import com.ellerix.talvivex.data.manager.UserManager
import com.ellerix.talvivex.login.R
import com.ellerix.talvivex.login.activity.BindEmailActivity
import com.ellerix.talvivex.login.activity.ForgotPwdActivity
import com.ellerix.talvivex.login.activity.LoginActivity
import com.ellerix.talvivex.main.activity.MainActivity
import com.ellerix.talvivex.main.activity.SelectDeviceTypeActivity
import com.ellerix.talvivex.net.Api
import com.ellerix.talvivex.server.StandInServer
import com.ellerix.talvivex.testing.AppDriver
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The account jobs of the login module, through its screens, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private lateinit var server: StandInServer
    private val email = "parent${System.nanoTime()}@mail.example"

    @Before
    fun startServer() {
        server = StandInServer.start()
        AppDriver.opened.clear()
    }

    @After
    fun resetRouter() = ARouter.getInstance().destroy()

    private fun login(signIn: Boolean): Activity =
        AppDriver.start(Intent(AppDriver.app, LoginActivity::class.java).putExtra("isSignIn", signIn))

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun Activity.submit(email: String, pwd: String, confirm: String? = null): Activity {
        type(R.id.ed_login_email, email)
        type(R.id.ed_login_pwd, pwd)
        confirm?.let { type(R.id.ed_login_pwd_confirm, it) }
        findViewById<TextView>(R.id.btn_login).performClick()
        return AppDriver.follow(this, 1500)
    }

    private fun Activity.tip(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun signUp_createsAnUnpaidAccountAndOpensTheMainScreenThenTheDeviceTypeChooser() {
        val last = login(false).submit(email, "secret123", "secret123")
        assertEquals(0, server.account(email)!!.vipUntil)
        assertTrue(AppDriver.opened.any { it is MainActivity })
        assertTrue(last is SelectDeviceTypeActivity)
        assertEquals(email, UserManager.instance.email)
        // one chooser (not a second from the home page); left by its back arrow, it does not come back
        assertEquals(1, AppDriver.opened.count { it is SelectDeviceTypeActivity })
        last.findViewById<android.view.View>(com.ellerix.talvivex.base.R.id.ig_Back).performClick()
        assertTrue(AppDriver.follow(last, 300) is MainActivity)
        assertTrue(AppDriver.follow(AppDriver.start(Intent(AppDriver.app, MainActivity::class.java)), 800) is MainActivity)
    }

    @Test
    fun signUp_clientChecksAndTheAlreadyRegisteredTip() {
        server.createAccount(email, "secret123")
        val page = login(false)
        val emailField = page.findViewById<EditText>(R.id.ed_login_email)
        page.type(R.id.ed_login_email, "not-an-email")
        emailField.onFocusChangeListener.onFocusChange(emailField, false)
        assertEquals(page.getString(R.string.login_email_valid), page.tip(R.id.tv_login_email_tip))
        val pwd = page.findViewById<EditText>(R.id.ed_login_pwd)
        page.type(R.id.ed_login_pwd, "123")
        pwd.onFocusChangeListener.onFocusChange(pwd, false)
        assertEquals(page.getString(R.string.login_pwd_valid), page.tip(R.id.tv_login_pwd_tip))
        page.type(R.id.ed_login_pwd, "secret123")
        val confirm = page.findViewById<EditText>(R.id.ed_login_pwd_confirm)
        page.type(R.id.ed_login_pwd_confirm, "secret124")
        confirm.onFocusChangeListener.onFocusChange(confirm, false)
        assertEquals(page.getString(R.string.login_pwd_confirm_valid), page.tip(R.id.tv_login_pwd_confirm_tip))
        page.submit(email, "secret123", "secret123")
        assertTrue(page.tip(R.id.tv_login_email_tip).contains(page.getString(R.string.tip_email_exist1)))
        page.submit("ann.lee+${System.nanoTime()}@mail-box.example", "secret123", "secret123") // an ordinary address
        assertTrue(AppDriver.opened.any { it is MainActivity })
    }

    @Test
    fun signIn_wrongPasswordUnknownEmailAndNoNetworkShowTheirMessages_rightOneOpensMain() {
        server.createAccount(email, "secret123")
        val page = login(true)
        page.submit(email, "wrong-pass")
        assertEquals("Incorrect password", ShadowToast.getTextOfLatestToast())
        page.submit("nobody@mail.example", "secret123")
        assertEquals("This email is not registered", ShadowToast.getTextOfLatestToast())
        page.submit(email, "secret123")
        assertTrue(AppDriver.opened.any { it is MainActivity })
        assertTrue(Api.token.isNotBlank())
        StandInServer.stop()
        login(true).submit(email, "secret123")
        assertEquals(page.getString(R.string.not_network), ShadowToast.getTextOfLatestToast())
        StandInServer.start()
    }

    private fun googleResult(email: String?) = Intent().putExtra(
        "googleSignInAccount",
        GoogleSignInAccount.zab(
            """{"id":"g-${System.nanoTime()}","displayName":"Ann","expirationTime":"4102444800",""" +
                (email?.let { "\"email\":\"$it\"," } ?: "") + """"grantedScopes":[],"obfuscatedIdentifier":"o"}"""
        )
    )

    /** The account picker is the host's part: it answers the app's request with the chosen account. */
    private fun pickGoogleAccount(page: Activity, email: String?) {
        page.findViewById<android.view.View>(R.id.btn_login_google).performClick()
        val request = shadowOf(page).nextStartedActivityForResult
        shadowOf(AppDriver.app).clearNextStartedActivities()
        shadowOf(page).receiveResult(request.intent, Activity.RESULT_OK, googleResult(email))
    }

    @Test
    fun google_withEmailSignsIn_withoutEmailAsksForOneFirst() {
        val page = login(true)
        pickGoogleAccount(page, email)
        AppDriver.follow(page, 1500)
        assertTrue(AppDriver.opened.any { it is MainActivity })
        assertNotNull(server.account(email))

        AppDriver.opened.clear()
        val other = "kid${System.nanoTime()}@mail.example"
        val again = login(true)
        pickGoogleAccount(again, null)
        val bind = AppDriver.follow(again, 1000)
        assertTrue(bind is BindEmailActivity)
        bind.type(com.ellerix.talvivex.login.R.id.et_email, other)
        bind.findViewById<TextView>(R.id.btn_enter).performClick()
        AppDriver.follow(bind, 1500)
        assertTrue(AppDriver.opened.any { it is MainActivity })
        assertNotNull(server.account(other))
    }

    @Test
    fun forgotPassword_knownEmailSendsTheMail_unknownOffersSignUp() {
        server.createAccount(email, "secret123")
        val page = AppDriver.start(Intent(AppDriver.app, ForgotPwdActivity::class.java))
        page.type(R.id.ed_login_email, "nobody@mail.example")
        page.findViewById<TextView>(R.id.btn_send).performClick()
        AppDriver.follow(page, 1000)
        assertTrue(page.tip(R.id.tv_tip_not_email).contains(page.getString(R.string.tip_sign_up_now)))
        page.type(R.id.ed_login_email, email)
        page.findViewById<TextView>(R.id.btn_send).performClick()
        AppDriver.follow(page, 1000)
        assertEquals(page.getString(R.string.login_submit_forgot_pwd), ShadowToast.getTextOfLatestToast())
        assertTrue(page.isFinishing)
        assertEquals(listOf(email), server.resetMails.filter { it == email })
    }

    @Test
    fun storedToken_startGoesToTheMainScreen_andLogoutKeepsTheEmail() {
        val account = server.createAccount(email, "secret123")
        Api.token = server.issueToken(account)
        UserManager.instance.email = email
        AppConfigManager.getInstance().setReadGuide()
        AppDriver.launch(4500)
        // the refresh and the 3-second timer both reach launchApp: the main screen opens once
        assertEquals(1, AppDriver.opened.count { it is MainActivity })
        UserManager.instance.logout()
        assertEquals(email, UserManager.instance.email)
        assertEquals("", Api.token)
    }
}
