package com.ellerix.talvivex

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.GridView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerix.talvivex.data.manager.AppConfigManager
import com.ellerix.talvivex.data.manager.DeviceManager
import com.ellerix.talvivex.data.manager.UserManager
import com.ellerix.talvivex.home.R
import com.ellerix.talvivex.home.activity.CaptureNewActivity
import com.ellerix.talvivex.home.activity.ScreenCaptureActivity
import com.ellerix.talvivex.main.activity.MainActivity
import com.ellerix.talvivex.main.data.HomeTool
import com.ellerix.talvivex.main.data.MainApi
import com.ellerix.talvivex.net.Api
import com.ellerix.talvivex.pay.activity.BuyProductActivity
import com.ellerix.talvivex.server.Account
import com.ellerix.talvivex.server.Capture
import com.ellerix.talvivex.server.Device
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The remote screenshots of the current child, reached from the home grid's screenshot tool. */
@RunWith(RobolectricTestRunner::class)
class CaptureTest {
    private lateinit var server: StandInServer
    private lateinit var account: Account
    private lateinit var child: Device
    private lateinit var main: FragmentActivity

    @Before
    fun signIn() {
        server = StandInServer.start()
        account = server.createAccount("capture${System.nanoTime()}@mail.example", "secret123", "Alex")
        Api.token = server.issueToken(account)
        AppConfigManager.getInstance().setBindUser()
        child = server.bindDevice(account, "Mia", "Galaxy Tab")
    }

    @After
    fun reset() {
        DeviceManager.instance.setDeviceList(null)
        if (::main.isInitialized) AppDriver.follow(main, 1000)
        AppDriver.closeAll()
        ARouter.getInstance().destroy()
    }

    private fun openCapturePage(): Activity {
        DeviceManager.instance.setDeviceList(runBlocking { Api.with(MainApi::class.java).getDeviceList() }.data!!.devices)
        main = AppDriver.follow(AppDriver.start(Intent(AppDriver.app, MainActivity::class.java)), 1500) as FragmentActivity
        main.findViewById<GridView>(com.ellerix.talvivex.main.R.id.gv_tool)
            .getChildAt(HomeTool.values().indexOf(HomeTool.SCREEN_CAPTURE)).performClick()
        return AppDriver.follow(main, 1500).also { assertTrue(it is ScreenCaptureActivity) }
    }

    private fun Activity.list() = findViewById<RecyclerView>(R.id.rv_list)

    /** The texts of the list's rows in order: a day's title, then the times of its screenshots. */
    private fun Activity.rows(): List<String> = list().let { rv ->
        (0 until rv.childCount).map { i ->
            val row = rv.getChildAt(i)
            (row.findViewById<TextView>(R.id.tv_title) ?: row.findViewById(R.id.tv_time)).text.toString()
        }
    }

    @Test
    fun list_showsTheScreenshotsNewestFirstUnderOneTitleADay_andOpensOneInThePreview() {
        server.grantVip(account, 30)
        val now = System.currentTimeMillis()
        val day = 86_400_000L
        child.captures += Capture(901, now - day - 60_000, "/capture/a.png")
        child.captures += Capture(902, now - day, "/capture/b.png")
        child.captures += Capture(903, now, "/capture/c.png")
        val page = openCapturePage()
        val date = { t: Long -> com.ellerix.talvivex.home.Utils.getScreenshotDate(t)!! }
        val time = { t: Long -> com.ellerix.talvivex.home.Utils.getScreenshotTime(t)!! }
        assertEquals(listOf(date(now), time(now), date(now - day), time(now - day), time(now - day - 60_000)), page.rows())
        assertEquals(View.GONE, page.findViewById<View>(R.id.tv_no_data).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.tv_vip_tips).visibility)

        page.list().getChildAt(3).performClick()
        val preview = AppDriver.follow(page, 1500)
        assertTrue(preview is CaptureNewActivity)
        assertEquals("https://${StandInServer.FUNCTIONS}/capture/b.png", preview.intent.getStringExtra("image"))
    }

    @Test
    fun capture_paidAccount_theChildAnswersAndTheNewScreenshotGoesOnTop() {
        server.grantVip(account, 30)
        val page = openCapturePage()
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.tv_no_data).visibility)
        page.findViewById<View>(R.id.btn).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        AppDriver.follow(page, 2000)
        assertFalse(dialog.isShowing)
        assertEquals(listOf(ScreenCaptureActivity.CAPTURE_COMMAND), child.pushes)
        assertEquals(1, child.captures.size)
        assertEquals(2, page.list().adapter!!.itemCount)
        assertEquals(View.GONE, page.findViewById<View>(R.id.tv_no_data).visibility)
        assertEquals(5, account.screenshotsLeft) // a paid capture uses no trial
    }

    @Test
    fun capture_theChildFails_endsTheDialogWithTheErrorAndAddsNothing() {
        server.grantVip(account, 30)
        child.childAnswer = 410
        val page = openCapturePage()
        page.findViewById<View>(R.id.btn).performClick()
        AppDriver.follow(page, 2000)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(page.getString(R.string.capture_failed), ShadowToast.getTextOfLatestToast())
        assertEquals(0, page.list().adapter!!.itemCount)
    }

    @Test
    fun capture_unpaidAccount_countsDownTheTrial_thenMeetsTheBuyPage() {
        account.screenshotsLeft = 1
        val page = openCapturePage()
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.tv_vip_tips).visibility)
        page.findViewById<View>(R.id.btn).performClick()
        AppDriver.follow(page, 2000)
        assertEquals(1, child.captures.size)
        assertEquals(0, account.screenshotsLeft)
        assertEquals(0, UserManager.getInstance().getUserInfo().remainderScreenshot)

        page.findViewById<View>(R.id.btn).performClick()
        assertTrue(AppDriver.follow(page, 1500) is BuyProductActivity)
        assertEquals(1, child.pushes.size)
    }
}
