package com.ellerix.talvivex

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.android.billingclient.api.PlayStore
import com.ellerix.talvivex.data.manager.UserManager
import com.ellerix.talvivex.data.bean.LocalUserInfo
import com.ellerix.talvivex.main.activity.BuyProProductActivity
import com.ellerix.talvivex.main.activity.GradeActivity
import com.ellerix.talvivex.main.activity.MainActivity
import com.ellerix.talvivex.main.fragment.AdvancedGuideFragment
import com.ellerix.talvivex.main.fragment.AdvancedPaymentFragment
import com.ellerix.talvivex.net.Api
import com.ellerix.talvivex.pay.R
import com.ellerix.talvivex.pay.activity.BuyProductActivity
import com.ellerix.talvivex.pay.data.api.PayApi
import com.ellerix.talvivex.pay.dialog.ExpiredSoonDialog
import com.ellerix.talvivex.server.Account
import com.ellerix.talvivex.server.StandInServer
import com.ellerix.talvivex.testing.AppDriver
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The paid plan: the buy page, the Advanced page's Pro plans, the plan dialogs and the rating prompt. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // the app's phone size: rows below the screen are scrolled to
class PayTest {
    private lateinit var server: StandInServer
    private lateinit var account: Account

    @Before
    fun signIn() {
        server = StandInServer.start()
        account = server.signIn("pay${System.nanoTime()}@mail.example", "Alex")
        PlayStore.clearPurchases()
    }

    @After
    fun reset() {
        PlayStore.sheet = PlayStore.Sheet.CANCEL
        ARouter.getInstance().destroy()
    }

    /** The account as sign-in stores it, read through the app's PayApi. */
    private fun storeUser() = runBlocking { Api.with(PayApi::class.java).refreshLoginInfo() }.let { checkNotNull(it.data) { "${it.code} ${it.msg}" } }.user_info!!.let {
        UserManager.getInstance().updateUserInfo(
            it.user_nickname, it.avatar, it.user_login, it.subscription.product_name, it.subscription.is_vip,
            it.subscription.expired_time, it.subscription.is_auto_renewal, it.subscription.min_average_price,
            it.user_email, it.distance_unit_type, it.remainder_screenshot ?: 0
        )
        UserManager.getInstance().email = it.user_login
    }

    private fun openMain(): FragmentActivity {
        storeUser()
        return AppDriver.follow(AppDriver.start(Intent(AppDriver.app, MainActivity::class.java)), 1500) as FragmentActivity
    }

    /** Me tab -> the plan card's upgrade button -> the buy page. */
    private fun openBuyPage(main: FragmentActivity): Activity {
        main.findViewById<View>(com.ellerix.talvivex.main.R.id.navigation_mine).performClick()
        AppDriver.follow(main, 800)
        main.findViewById<View>(com.ellerix.talvivex.main.R.id.btn_plan_update).performClick()
        return AppDriver.follow(main, 1500).also { assertTrue(it is BuyProductActivity) }
    }

    /** Scrolls [v] into the window as a user would; it must then lie wholly on the screen. */
    private fun onScreen(v: View): View = v.also {
        it.requestRectangleOnScreen(Rect(0, 0, it.width, it.height), true)
        assertTrue(it.height > 0 && it.wholeOnScreen())
    }

    private fun RecyclerView.texts(row: Int, id: Int) = getChildAt(row).findViewById<TextView>(id).text.toString()

    @Test
    fun buyPage_listsServerPlansAtStorePrices_linksAndProLogo() {
        val buy = openBuyPage(openMain())
        val rows = buy.findViewById<RecyclerView>(R.id.rv_list)
        assertEquals(3, rows.childCount)
        // the server's rows in their sort order, at the store's prices (its currency code, its struck plan price)
        assertEquals(listOf("1-Month Plan", "3-Month Plan", "1-Year Plan"), (0..2).map { rows.texts(it, R.id.tv_name) })
        assertEquals("USD9.99", rows.texts(0, R.id.tv_pay_real))
        assertEquals("USD12.99", rows.texts(0, R.id.tv_pay_original))
        assertEquals("0.33 / day", rows.texts(0, R.id.tv_pay_price))
        // the recommended row is selected: its buy tips, rewritten to the store's price
        assertEquals("Billed USD59.99 every year. Cancel anytime.", buy.findViewById<TextView>(R.id.tv_buy_product_desc).text.toString())
        assertEquals(6, buy.findViewById<RecyclerView>(R.id.rv_function).childCount)

        val policy = buy.findViewById<TextView>(R.id.tv_policy)
        (policy.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }.forEach { it.onClick(policy) }
        AppDriver.follow(buy, 300)
        assertEquals(
            setOf(buy.getString(com.ellerix.talvivex.base.R.string.user_private_policy), buy.getString(com.ellerix.talvivex.base.R.string.end_user_license_agreement)),
            AppDriver.hostIntents.map { it.dataString }.toSet()
        )
        buy.findViewById<View>(R.id.logo_pro).performClick()
        assertTrue(AppDriver.follow(buy, 1500) is BuyProProductActivity)
    }

    @Test
    fun buyPlan_cancelledSheetLeavesUnpaid_testPaidPurchaseMakesVip() {
        val main = openMain()
        val buy = openBuyPage(main)
        buy.findViewById<View>(R.id.btn_buy).performClick()
        AppDriver.follow(buy, 1500)
        assertEquals(buy.getString(R.string.user_cancel), ShadowToast.getTextOfLatestToast())
        assertFalse(buy.isFinishing)
        assertFalse(account.isVip)
        assertFalse(UserManager.getInstance().checkUserIsVip())

        PlayStore.sheet = PlayStore.Sheet.PAY // the user picks the 1-Month row and pays on the store's sheet
        onScreen(buy.findViewById<RecyclerView>(R.id.rv_list).getChildAt(0).findViewById(R.id.view_click)).performClick()
        onScreen(buy.findViewById(R.id.btn_buy)).performClick()
        val back = AppDriver.follow(buy, 3000)
        assertEquals(buy.getString(R.string.purchase_suc), ShadowToast.getTextOfLatestToast())
        // the picked plan, paid on the server until its end, then in the app
        assertTrue(account.isVip)
        assertEquals("1-Month Plan", account.productName)
        assertTrue(account.vipUntil - System.currentTimeMillis() / 1000 in 29 * 86400L..31 * 86400L)
        assertTrue(UserManager.getInstance().checkUserIsVip())
        assertTrue(buy.isFinishing)
        assertTrue(back === main)
        assertEquals(View.GONE, main.findViewById<View>(com.ellerix.talvivex.main.R.id.btn_plan_update).visibility)
    }

    @Test
    fun advancedPage_proPlansAtStorePrices_cancelledThenTestPaidGivesPro() {
        val main = openMain()
        main.findViewById<View>(com.ellerix.talvivex.main.R.id.navigation_guard).performClick()
        AppDriver.follow(main, 1500)
        val advanced = main.supportFragmentManager.primaryNavigationFragment!!
        fun page() = advanced.childFragmentManager.findFragmentById(com.ellerix.talvivex.main.R.id.fl_content)!!
        assertTrue(page() is AdvancedPaymentFragment)
        val rows = page().requireView().findViewById<RecyclerView>(com.ellerix.talvivex.main.R.id.rv_payment)
        assertEquals(3, rows.childCount)
        // the Pro (g) plan's price, and the plain plan's struck one
        assertEquals("USD24.99", rows.texts(1, com.ellerix.talvivex.main.R.id.tv_read_price))
        assertEquals("USD38.97", rows.texts(1, com.ellerix.talvivex.main.R.id.tv_price))

        val buy = page().requireView().findViewById<View>(com.ellerix.talvivex.main.R.id.btn_payment)
        buy.performClick()
        AppDriver.follow(main, 1500)
        assertEquals(main.getString(R.string.user_cancel), ShadowToast.getTextOfLatestToast())
        assertTrue(page() is AdvancedPaymentFragment)

        PlayStore.sheet = PlayStore.Sheet.PAY // the user picks the 1-Month Pro row
        onScreen(rows.getChildAt(0)).performClick()
        onScreen(buy).performClick()
        AppDriver.follow(main, 3000)
        // the pay vendor confirmed the order, and its entitlement now shows the Pro guide
        assertEquals(setOf("6006626"), server.pay.entitlements[account.id]!!.keys)
        assertTrue(page() is AdvancedGuideFragment)
        assertFalse(account.isVip) // Pro is the vendor's entitlement, not the server's plan
    }

    @Test
    fun expirySoonDialog_oncePerDayPerEmail_opensTheBuyPage() {
        server.grantVip(account, 3)
        account.vipUntil -= 12 * 3600 // 2.5 days left: the app's clock may differ from the server's by seconds
        val main = openMain()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is ExpiredSoonDialog && dialog.isShowing)
        assertEquals(main.getString(R.string.expired_soon_dialog_title, "2"), dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        dialog.findViewById<View>(R.id.cd_bg).performClick()
        assertTrue(AppDriver.follow(main, 1500) is BuyProductActivity)

        openMain() // later the same day: not again
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is ExpiredSoonDialog })
    }

    @Test
    fun expirySoon_withinThreeDaysOfAPlanThatDoesNotRenew() {
        fun expiresIn(seconds: Long) = UserManager.getInstance().checkUserIsExpiredSoon(
            LocalUserInfo().apply { isVip = 1; expiredTime = (System.currentTimeMillis() / 1000 + seconds).toString() })
        assertTrue(expiresIn(3 * 86400L - 3600))
        assertFalse(expiresIn(3 * 86400L + 3600))
        assertFalse(expiresIn(-3600))
        // a renewing plan gets no dialog
        server.grantVip(account, 2, autoRenewal = 1)
        openMain()
        assertTrue(ShadowDialog.getShownDialogs().none { it is ExpiredSoonDialog })
    }

    /** The main screen when the server asks for a rating: the prompt comes up over it. */
    private fun openGrade(): Activity {
        account.showScore = 1
        return AppDriver.follow(openMain(), 1000).also { assertTrue(it is GradeActivity) }
    }

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    @Test
    fun ratingPrompt_goodScoreIsSubmittedAndOpensTheStore() {
        val grade = openGrade()
        onScreen(grade.findViewById(com.ellerix.talvivex.main.R.id.iv_grade5)).performClick()
        onScreen(grade.findViewById(com.ellerix.talvivex.main.R.id.bt_submit)).performClick()
        AppDriver.follow(grade, 1000)
        assertEquals(listOf(5 to ""), account.scores)
        assertEquals(0, account.showScore)
        assertEquals("market://details?id=${grade.packageName}", AppDriver.hostIntents.single().dataString)
    }

    @Test
    fun ratingPrompt_badScoreNeedsFeedbackText() {
        val grade = openGrade()
        grade.click(com.ellerix.talvivex.main.R.id.iv_grade2)
        grade.click(com.ellerix.talvivex.main.R.id.bt_submit)
        AppDriver.follow(grade, 500)
        val feedback = grade.findViewById<EditText>(com.ellerix.talvivex.main.R.id.et_feedback)
        feedback.setText("Slow")
        grade.click(com.ellerix.talvivex.main.R.id.bt_submit)
        AppDriver.follow(grade, 300)
        assertEquals(grade.getString(com.ellerix.talvivex.main.R.string.at_least_5_words), ShadowToast.getTextOfLatestToast())
        assertTrue(account.scores.isEmpty())
        feedback.setText("The lock screen comes too late")
        grade.click(com.ellerix.talvivex.main.R.id.bt_submit)
        AppDriver.follow(grade, 1000)
        assertEquals(listOf(2 to "The lock screen comes too late"), account.scores)
        assertTrue(AppDriver.hostIntents.isEmpty())
    }

    @Test
    fun ratingPrompt_notNowIsSubmitted() {
        val grade = openGrade()
        grade.click(com.ellerix.talvivex.main.R.id.bt_not_now)
        AppDriver.follow(grade, 1000)
        assertEquals(0, account.showScore)
        assertTrue(account.scores.isEmpty())
    }
}
