package com.ellerix.talvivex

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerix.talvivex.data.manager.DeviceManager
import com.ellerix.talvivex.data.manager.UserManager
import com.ellerix.talvivex.login.activity.LoginActivity
import com.ellerix.talvivex.main.activity.MainActivity
import com.ellerix.talvivex.me.R
import com.ellerix.talvivex.me.acivity.UpdateNickNameActivity
import com.ellerix.talvivex.me.data.MeApi
import com.ellerix.talvivex.net.Api
import com.ellerix.talvivex.pay.activity.BuyProductActivity
import com.ellerix.talvivex.server.Account
import com.ellerix.talvivex.server.Device
import com.ellerix.talvivex.server.StandInServer
import com.ellerix.talvivex.server.addHotTip
import com.ellerix.talvivex.server.addSystemMessage
import com.ellerix.talvivex.server.dynamicCode
import com.ellerix.talvivex.testing.AppDriver
import com.ellerix.talvivex.util.DateUtils
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO

/** The Me pages from the Me tab, signed in, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MeTest {
    private lateinit var server: StandInServer
    private lateinit var account: Account

    @Before
    fun signIn() {
        server = StandInServer.start()
        account = server.signIn("me${System.nanoTime()}@mail.example", "Alex")
        storeUser()
        syncDevices(null)
        server.hotTips.clear()
        AppDriver.opened.clear()
    }

    @After
    fun reset() = ARouter.getInstance().destroy()

    /** The account as sign-in keeps it, read through the app's MeApi. */
    private fun storeUser() {
        val u = runBlocking { Api.with(MeApi::class.java).refreshLoginInfo() }.data!!.user_info!!
        UserManager.instance.updateUserInfo(
            u.user_nickname, u.avatar, u.user_login, u.subscription.product_name, u.subscription.is_vip,
            u.subscription.expired_time, u.subscription.is_auto_renewal, u.subscription.min_average_price,
            u.user_email, u.distance_unit_type, 5
        )
    }

    private fun syncDevices(current: Device?) {
        syncDevices()
        current?.let { DeviceManager.instance.setCurrentDevice(it.code) }
    }

    private fun openMe(): FragmentActivity {
        val main = AppDriver.follow(AppDriver.start(Intent(AppDriver.app, MainActivity::class.java)), 1500)
        main.findViewById<View>(R.id.navigation_mine).performClick()
        return AppDriver.follow(main, 800) as FragmentActivity
    }

    private fun Activity.tap(id: Int, millis: Long = 1500): Activity {
        findViewById<View>(id).performClick()
        return AppDriver.follow(this, millis)
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Activity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE
    private fun confirmDialog() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_common_confirm).performClick()

    private fun <T : View> View.all(type: Class<T>): List<T> =
        (if (type.isInstance(this)) listOf(type.cast(this)!!) else emptyList()) +
            ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all(type) } } ?: emptyList())

    private fun png(file: File, size: Int): File = file.also {
        it.parentFile?.mkdirs()
        ImageIO.write(BufferedImage(size, size, BufferedImage.TYPE_INT_RGB).apply { setRGB(1, 1, 0xff0000) }, "png", it)
    }

    @Test
    fun account_showsProfileAndPlan_emailRowOpensThePortal_renewalOpensBuy() {
        server.grantVip(account, 30, "1-Year Plan")
        storeUser()
        val page = openMe().tap(R.id.tv_name)
        assertEquals(account.email, page.text(R.id.tv_account_id))
        assertEquals("Alex", page.text(R.id.tv_parent_name))
        assertEquals(page.getString(R.string.plan_year), page.text(R.id.tv_plan))
        assertEquals(DateUtils.getDateFormat(account.vipUntil * 1000), page.text(R.id.tv_expration_date))
        page.tap(R.id.tv_notification_email, 300)
        confirmDialog()
        AppDriver.follow(page, 300)
        assertTrue(AppDriver.hostIntents.last().data.toString().startsWith("https://account.portal.example/home?language="))
        assertTrue(page.tap(R.id.tv_auto_renewal) is BuyProductActivity)
    }

    @Test
    fun avatar_fromTheGalleryThroughTheCrop_becomesTheUsersAvatar() {
        val page = openMe().tap(R.id.tv_name)
        page.tap(R.id.tv_profile_title, 300)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_ablum).performClick()
        AppDriver.follow(page, 300)
        val pick = AppDriver.hostIntents.last()
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        // the gallery's part: it answers a picture; then uCrop's screen writes the crop where it was asked to
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png(File(page.cacheDir, "photo.png"), 64))))
        val crop = shadowOf(AppDriver.app).nextStartedActivity
        assertEquals(UCropActivity::class.java.name, crop.component!!.className)
        val out = UCrop.getOutput(crop)!!
        png(File(out.path!!), 32)
        shadowOf(page).receiveResult(crop, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out))
        AppDriver.follow(page, 2000)
        assertTrue(account.avatar.startsWith("https://functions.service.example/avatar/"))
        assertEquals(account.avatar, UserManager.instance.userInfo.profile)
        assertEquals(page.getString(R.string.save_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun nickName_savedOnTheServer_shownOnTheAccountPageAndTheMeTab() {
        val main = openMe()
        val page = main.tap(R.id.tv_name)
        val edit = page.tap(R.id.tv_parent_name, 500)
        edit.findViewById<EditText>(R.id.et_parent_name).setText("Ålex Ström")
        assertTrue(edit.tap(R.id.tv_content_back_right) === page)
        assertEquals("Ålex Ström", account.nickName)
        assertEquals("Ålex Ström", page.text(R.id.tv_parent_name))
        assertEquals("Ålex Ström", main.text(R.id.tv_name))
    }

    @Test
    fun nickName_holdsTwentyUnits_aNonAsciiCharCountsTwo() {
        val edit = openMe().tap(R.id.tv_name).tap(R.id.tv_parent_name, 500)
        assertTrue(edit is UpdateNickNameActivity)
        val field = edit.findViewById<EditText>(R.id.et_parent_name)
        field.setText("a".repeat(25))
        assertEquals("a".repeat(20), field.text.toString())
        field.setText("ö".repeat(12))
        assertEquals("ö".repeat(10), field.text.toString())
        field.setText("a".repeat(19))
        field.append("ö")
        assertEquals("a".repeat(19), field.text.toString())
    }

    @Test
    fun signOut_closesEveryScreen_opensLogin_tokenRefused_lastEmailKept() {
        UserManager.instance.email = account.email
        val token = Api.token
        val page = openMe().tap(R.id.tv_name)
        page.tap(R.id.tv_logout, 300)
        confirmDialog()
        val login = AppDriver.follow(page, 1500)
        assertTrue(login is LoginActivity)
        assertTrue(AppDriver.opened.filter { it !== login }.all { it.isFinishing })
        assertEquals(account.email, UserManager.instance.email)
        Api.token = token
        assertEquals(10001, runBlocking { Api.with(MeApi::class.java).refreshLoginInfo() }.code)
    }

    @Test
    fun messages_seenOnceShown_aTapRoutesByPage_meTabDotFollows() {
        repeat(3) { server.bindDevice(account, "Kid$it") }
        syncDevices(null)
        server.addSystemMessage(account, "Bind a phone", "Add your child's phone", 1)
        server.addSystemMessage(account, "Your plan", "See the plans", 3)
        val main = openMe()
        assertTrue(main.shown(R.id.iv_me_message_dot))
        val messages = main.tap(R.id.tv_me_message, 200)
        val list = (messages as FragmentActivity).supportFragmentManager.fragments.first().requireView().all(RecyclerView::class.java).first()
        val dots = { (0..1).map { list.getChildAt(it).findViewById<View>(R.id.view_red_dot).visibility } }
        repeat(40) { if (list.childCount < 2) AppDriver.follow(messages, 50) }
        assertEquals(listOf("Your plan", "Bind a phone"), (0..1).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_title).text.toString() })
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), dots()) // unread; shown rows are then marked seen
        AppDriver.follow(messages, 1500)
        assertEquals(listOf(View.GONE, View.GONE), dots())
        assertTrue(account.messages.all { it["is_see"] == 1 })
        list.getChildAt(0).performClick()
        val buy = AppDriver.follow(messages, 1500)
        assertTrue(buy is BuyProductActivity)
        buy.finish()
        AppDriver.follow(buy, 300)
        list.getChildAt(1).performClick() // three phones bound: the limit dialog, not the bind page
        assertTrue(AppDriver.visibleTexts(messages).contains(messages.getString(R.string.bind_max_dialog_title)))
        ShadowDialog.getLatestDialog().dismiss()
        messages.finish()
        assertTrue(AppDriver.follow(messages, 1500) === main)
        assertFalse(main.shown(R.id.iv_me_message_dot))
    }

    @Test
    fun hotTips_allReadWhenTheTabFirstShows_readStateKept_aNewTipIsUnread() {
        server.addHotTip(9001, "Screen time tips", "https://blog.example/screen-time", 1)
        server.addHotTip(9002, "Safe browsing", "https://blog.example/safe")
        val main = openMe()
        var messages = main.tap(R.id.tv_me_message, 2500)
        assertTrue(messages.shown(R.id.v_hottips_red_dot))
        messages.tap(R.id.tv_hottips, 1000)
        assertFalse(messages.shown(R.id.v_hottips_red_dot))
        val list = (messages as FragmentActivity).supportFragmentManager.fragments[1].requireView().all(RecyclerView::class.java).first()
        list.getChildAt(0).findViewById<View>(R.id.cl_content).performClick()
        AppDriver.follow(messages, 300)
        assertEquals("https://blog.example/safe", AppDriver.hostIntents.last().data.toString())
        messages.finish()
        messages = AppDriver.follow(messages, 500).tap(R.id.tv_me_message, 2500)
        assertFalse(messages.shown(R.id.v_hottips_red_dot))
        server.addHotTip(9003, "New: app limits", "https://blog.example/limits")
        messages.finish()
        messages = AppDriver.follow(messages, 500).tap(R.id.tv_me_message, 2500)
        assertTrue(messages.shown(R.id.v_hottips_red_dot))
    }

    @Test
    fun feedback_sendsTheMessage_andTheCheckedDevicesForTheirLogs() {
        val mia = server.bindDevice(account, "Mia")
        val leo = server.bindDevice(account, "Leo")
        syncDevices(mia)
        val page = openMe().tap(R.id.tv_me_feedback)
        assertEquals(account.email, page.text(R.id.et_email))
        val submit = page.findViewById<View>(R.id.btn_submit)
        assertFalse(submit.isEnabled) // no message yet
        page.findViewById<EditText>(R.id.et_message).setText("The map is slow")
        assertTrue(submit.isEnabled)
        page.findViewById<CheckBox>(R.id.cb_share_log).performClick()
        val chips = page.findViewById<View>(R.id.waterfall_devices).all(CheckBox::class.java)
        assertEquals(listOf(true, false), chips.map { it.isChecked }) // the current child's phone is chosen
        chips[1].performClick()
        page.tap(R.id.btn_submit)
        val sent = server.me.feedback.last()
        assertEquals(listOf(mia.code, leo.code), sent.deviceCodes)
        assertEquals("The map is slow" to 1, sent.content to sent.source)
        assertTrue(page.isFinishing)
    }

    @Test
    fun helpCenter_listsTheQuestions_aRowExpands() {
        val page = openMe().tap(R.id.tv_me_help_center)
        val list = page.findViewById<RecyclerView>(R.id.rv_list)
        assertEquals(server.me.qa.size, list.adapter!!.itemCount)
        val row = list.getChildAt(0)
        assertEquals(View.GONE, row.findViewById<View>(R.id.tv_content).visibility)
        row.findViewById<View>(R.id.cl_item).performClick()
        assertEquals(server.me.qa[0]["content"], row.findViewById<TextView>(R.id.tv_content).takeIf { it.isShown }?.text.toString())
    }

    @Test
    fun about_showsVersionNewsYear_updateComparesVersionsByNumber() {
        val page = openMe().tap(R.id.tv_me_about)
        assertEquals("v1.4.8", page.text(R.id.tv_app_ver))
        assertTrue(page.text(R.id.tv_update).endsWith(server.me.about("what_is_new")))
        assertTrue(page.text(R.id.tv_copyright).contains(Calendar.getInstance().get(Calendar.YEAR).toString()))
        page.tap(R.id.btn_update, 1000)
        assertEquals(page.getString(R.string.no_new_version_to_update), ShadowToast.getTextOfLatestToast())
        server.latestVersion = "1.10.0" // newer than 1.4.8 by number, older as text
        try {
            page.tap(R.id.btn_update, 1000)
            assertTrue(ShadowDialog.getLatestDialog().isShowing)
            assertTrue(AppDriver.visibleTexts(page).any { it.contains("1.10.0") })
        } finally {
            server.latestVersion = "1.4.8"
        }
    }

    @Test
    fun dynamicCode_showsTheServersCode_fetchesAnotherWhenTheCountdownEnds() {
        val page = openMe().tap(R.id.tv_me_dynamic_code)
        fun shown() = listOf(R.id.et_psw1, R.id.et_psw2, R.id.et_psw3, R.id.et_psw4).joinToString("") { page.text(it) }
        val first = shown()
        assertEquals(server.dynamicCode(account), first)
        assertTrue(page.findViewById<ProgressBar>(R.id.pg_time).progress in 50..60)
        server.me.dynamicCodeSeconds = 0
        try {
            ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS)
            AppDriver.follow(page, 1000)
            assertEquals(server.me.dynamicCodes[account.id]!!.first, shown())
            assertNotEquals(first, shown())
        } finally {
            server.me.dynamicCodeSeconds = 60
        }
    }

    @Test
    fun childPermissions_listsTheOffOnes_orAllFine_orTheErrorView() {
        val leo = server.bindDevice(account, "Leo")
        val mia = server.bindDevice(account, "Mia")
        syncDevices(leo)
        val main = openMe()
        var page = main.tap(R.id.tv_me_check_accessibility)
        assertTrue(page.shown(R.id.ll_content))
        assertEquals(page.getString(R.string.parent_permission_note, 2, 1), page.text(R.id.tv_tip))
        assertEquals(5, page.findViewById<RecyclerView>(R.id.rv_permission).adapter!!.itemCount)
        page.finish()
        DeviceManager.instance.setCurrentDevice(mia.code)
        page = AppDriver.follow(page, 300).tap(R.id.tv_me_check_accessibility)
        assertTrue(page.shown(R.id.cl_finish))
        page.finish()
        account.devices.remove(mia) // unbound from another phone: the server refuses
        page = AppDriver.follow(page, 300).tap(R.id.tv_me_check_accessibility)
        assertTrue(page.shown(R.id.cl_error))
        assertEquals("This device is not bound to your account", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun units_imperialOnTheServer_theLabelAndTheStoredUserFollow() {
        val main = openMe()
        // a finger on the unit value at the Units row's end opens the units dialog
        val value = main.findViewById<View>(R.id.tv_unit_type)
        value.requestRectangleOnScreen(Rect(0, 0, value.width, value.height), true) // scrolled to, at this screen size
        value.tapCentre()
        AppDriver.follow(main, 300)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cl_en).performClick()
        AppDriver.follow(main, 1000)
        assertEquals(2, account.unitType)
        assertEquals(2, UserManager.instance.userInfo.unitType)
        assertEquals(main.getString(R.string.imperial), main.text(R.id.tv_unit_type))
    }
}
