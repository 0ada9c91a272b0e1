package com.ellerix.talvivex

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.GridView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerix.talvivex.data.manager.DeviceManager
import com.ellerix.talvivex.data.manager.UserManager
import com.ellerix.talvivex.home.R
import com.ellerix.talvivex.home.activity.CaptureNewActivity
import com.ellerix.talvivex.home.activity.PhotoActivity
import com.ellerix.talvivex.home.activity.ScreenCaptureActivity
import com.ellerix.talvivex.main.activity.MainActivity
import com.ellerix.talvivex.main.data.HomeTool
import com.ellerix.talvivex.pay.activity.BuyProductActivity
import com.ellerix.talvivex.server.Account
import com.ellerix.talvivex.server.Capture
import com.ellerix.talvivex.server.Device
import com.ellerix.talvivex.server.StandInServer
import com.ellerix.talvivex.testing.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import java.util.Calendar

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
        account = server.signIn("capture${System.nanoTime()}@mail.example", "Alex")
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
        syncDevices()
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

    /** Midnight starting yesterday, in the phone's time zone. */
    private fun yesterday() = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_MONTH, -1)
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the gallery decodes the saved file with ImageDecoder
    fun list_groupsByDayAcrossMidnight_andOpensATapInThePager_whichSavesToTheGallery() {
        server.grantVip(account, 30)
        val midnight = yesterday()
        child.captures += Capture(901, midnight - 30_000, "/capture/a.png")
        child.captures += Capture(902, midnight + 30_000, "/capture/b.png")
        val page = openCapturePage()
        val date = { t: Long -> com.ellerix.talvivex.home.Utils.getScreenshotDate(t)!! }
        val time = { t: Long -> com.ellerix.talvivex.home.Utils.getScreenshotTime(t)!! }
        assertEquals(listOf(date(midnight), time(midnight + 30_000), date(midnight - 30_000), time(midnight - 30_000)),
            page.rows())
        assertEquals(View.GONE, page.findViewById<View>(R.id.tv_no_data).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.tv_vip_tips).visibility)

        page.list().getChildAt(3).performClick()
        val pager = AppDriver.follow(page, 1500)
        assertTrue(pager is PhotoActivity)
        assertEquals("2 / 2", pager.findViewById<TextView>(R.id.tv_num).text.toString())
        pager.findViewById<View>(R.id.iv_download).performClick()
        AppDriver.follow(pager, 3000)
        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).listFiles()!!.single().path)
        assertEquals(pager.getString(R.string.img_save_success, saved.path), ShadowToast.getTextOfLatestToast())
        assertEquals("PNG", String(saved.readBytes(), 1, 3))
        assertTrue(shadowOf(pager.contentResolver).insertStatements.any { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI })
    }

    @Test
    fun list_pullingUpAtTheEndAppendsTheNextPage_withoutASecondTitleForTheSameDay() {
        server.grantVip(account, 30)
        val noon = yesterday() + 12 * 3_600_000L
        for (i in 1..25) child.captures += Capture(1000 + i, noon - i * 60_000L, "/capture/p$i.png")
        val page = openCapturePage()
        val rv = page.list()
        assertEquals(21, rv.adapter!!.itemCount)
        rv.scrollToPosition(20)
        AppDriver.follow(page, 500)
        val refresh = page.findViewById<View>(R.id.m_smart_refresh)
        val pull = { y: Float, action: Int -> refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100f, y, 0)) }
        pull(refresh.height - 10f, MotionEvent.ACTION_DOWN)
        pull(10f, MotionEvent.ACTION_MOVE)
        pull(10f, MotionEvent.ACTION_UP)
        AppDriver.follow(page, 1500)
        assertEquals(26, rv.adapter!!.itemCount)
        assertEquals(1, (0 until 26).count { rv.adapter!!.getItemViewType(it) == 4 })
    }

    @Test
    fun delete_selectTwo_thenSelectAll_theServerAndTheListDropThem() {
        server.grantVip(account, 30)
        val now = System.currentTimeMillis()
        for (i in 1..3) child.captures += Capture(910 + i, now - i * 1000L, "/capture/d$i.png")
        val page = openCapturePage()
        val btn = page.findViewById<TextView>(R.id.btn)
        val confirm = {
            btn.performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_common_confirm).performClick()
            AppDriver.follow(page, 1500)
        }
        page.findViewById<View>(R.id.tv_content_back_right).performClick()
        assertFalse(btn.isEnabled)
        page.list().getChildAt(1).findViewById<View>(R.id.iv_select).performClick()
        page.list().getChildAt(3).performClick()
        assertTrue(btn.isEnabled)
        confirm()
        assertEquals(listOf(912), child.captures.map { it.id })
        assertEquals(2, page.list().adapter!!.itemCount)
        assertEquals(page.getString(R.string.capture_take), btn.text.toString())

        page.findViewById<View>(R.id.tv_content_back_right).performClick()
        page.findViewById<View>(R.id.cb_select_all).performClick()
        confirm()
        assertTrue(child.captures.isEmpty())
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.tv_no_data).visibility)
    }

    @Test
    fun capture_paidAccount_theChildAnswersAndTheNewScreenshotGoesOnTop() {
        server.grantVip(account, 30)
        val page = openCapturePage()
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.tv_no_data).visibility)
        page.findViewById<View>(R.id.btn).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val preview = AppDriver.follow(page, 2000)
        assertFalse(dialog.isShowing)
        assertEquals(listOf(ScreenCaptureActivity.CAPTURE_COMMAND), child.pushes)
        assertEquals(1, child.captures.size)
        assertEquals(2, page.list().adapter!!.itemCount)
        assertEquals(View.GONE, page.findViewById<View>(R.id.tv_no_data).visibility)
        assertEquals(5, account.screenshotsLeft) // a paid capture uses no trial
        assertTrue(preview is CaptureNewActivity)
        assertEquals(child.captures.single().json()["url"], preview.intent.getStringExtra("image"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the dialog's text measured with real fonts
    fun capture_noAnswerInAMinute_endsTheDialogWithTheError() {
        server.grantVip(account, 30)
        child.online = false
        val page = openCapturePage()
        page.findViewById<View>(R.id.btn).performClick()
        AppDriver.follow(page, 1000)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(1, ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_desc).lineCount) // readable, not a letter a line
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ScreenCaptureActivity.CAPTURE_TIMEOUT))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(page.getString(R.string.capture_failed), ShadowToast.getTextOfLatestToast())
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
