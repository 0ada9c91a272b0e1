package com.ellerix.talvivex

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.GridView
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.contrarywind.view.WheelView
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerix.talvivex.data.manager.DeviceManager
import com.ellerix.talvivex.main.R
import com.ellerix.talvivex.main.activity.MainActivity
import com.ellerix.talvivex.main.data.HomeTool
import com.ellerix.talvivex.main.viewmodel.HomePageViewModel
import com.ellerix.talvivex.pay.activity.BuyProductActivity
import com.ellerix.talvivex.server.Account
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

/** The home page's cards for the current child: the tool grid, the screen lock, the top apps and the places. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private lateinit var server: StandInServer
    private lateinit var account: Account
    private lateinit var child: Device

    @Before
    fun signIn() {
        server = StandInServer.start()
        account = server.signIn("home${System.nanoTime()}@mail.example", "Alex")
        child = server.bindDevice(account, "Mia", "Galaxy Tab")
    }

    /** No device left for the next test; the screens' calls it causes go out while this test's token is good. */
    @After
    fun reset() {
        DeviceManager.instance.setDeviceList(null)
        if (::main.isInitialized) AppDriver.follow(main, 1000)
        AppDriver.closeAll()
        ARouter.getInstance().destroy()
    }


    private lateinit var main: FragmentActivity

    private fun openMain(): FragmentActivity {
        syncDevices()
        main = AppDriver.follow(AppDriver.start(Intent(AppDriver.app, MainActivity::class.java)), 1500) as FragmentActivity
        return main
    }

    private fun FragmentActivity.tool(tool: HomeTool): View =
        findViewById<GridView>(R.id.gv_tool).getChildAt(HomeTool.values().indexOf(tool))

    private fun View.name() = findViewById<TextView>(R.id.tv_item_tool_name).text.toString()

    /** A finger's touch on [view]: down, then moves down a pixel a tenth of a second to [to] or until [until], then up ([x], [y] in the view). */
    private fun touch(view: View, x: Float, y: Float, to: Float = y, until: () -> Boolean = { true }) {
        fun send(action: Int, at: Float, t: Long) = view.dispatchTouchEvent(MotionEvent.obtain(0, t, action, x, at, 0))
        var at = y
        send(MotionEvent.ACTION_DOWN, at, 0)
        while (at != to && !until()) send(MotionEvent.ACTION_MOVE, ++at, ((at - y) * 100).toLong())
        send(MotionEvent.ACTION_UP, at, ((at - y) * 100 + 100).toLong())
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun grid_listsTheToolsWithTheBadgeOnPaidOnesForAnUnpaidAccount_andOpensATappedTool() {
        val main = openMain()
        HomeTool.values().forEach {
            val cell = main.tool(it)
            assertEquals(main.getString(it.nameId), cell.name())
            assertEquals(it.isVipTool, cell.findViewById<View>(R.id.iv_item_tool_vip).visibility == View.VISIBLE)
            assertTrue(it.name, cell.wholeOnScreen())
        }
        val web = main.tool(HomeTool.WEB_FILTER)
        val at = IntArray(2).also { web.getLocationInWindow(it) }
        touch(main.window.decorView, at[0] + web.width / 2f, at[1] + web.height / 2f) // a tap at the cell's centre
        assertTrue(AppDriver.follow(main, 1500) is com.ellerix.talvivex.main.activity.WebFilterActivity)
    }

    /** A paid account's main screen, and the lock dialog its screen-lock tool opens. */
    private fun openLockDialogOfAPaidAccount(): Pair<FragmentActivity, android.app.Dialog> {
        server.grantVip(account, 30)
        val main = openMain()
        main.tool(HomeTool.LOCK_SCREEN).performClick()
        return main to ShadowDialog.getLatestDialog()
    }

    @Test
    fun lockThenUnlock_changesTheToolAndTheServer_andTellsTheChild() {
        val (main, dialog) = openLockDialogOfAPaidAccount()
        assertTrue(dialog.isShowing)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.tv_trial_tips).visibility) // a paid account needs no trial
        dialog.findViewById<View>(R.id.tv_view_lock_screen_confirm).performClick()
        AppDriver.follow(main, 1500)
        assertEquals(30, server.screenLocks[child.id]!!.minutes)
        assertEquals(main.getString(R.string.lock_screen_locked), main.tool(HomeTool.LOCK_SCREEN).name())
        assertEquals(listOf("screen_lock"), child.pushes)

        main.tool(HomeTool.LOCK_SCREEN).performClick()
        AppDriver.follow(main, 1500)
        assertTrue(server.screenLocks[child.id] == null)
        assertEquals(main.getString(R.string.lock_screen), main.tool(HomeTool.LOCK_SCREEN).name())
        assertEquals(listOf("screen_lock", "screen_lock"), child.pushes)
    }

    @Test
    fun lockDialog_reopenedAfterChoosingNoTime_canConfirmAtOnce() {
        val (main, dialog) = openLockDialogOfAPaidAccount()
        val minutes = dialog.findViewById<WheelView>(R.id.wheelview_min)
        touch(minutes, 10f, 0f, 10_000f) { minutes.currentItem == 0 } // the finger pulls the minutes from 30 down to 00
        repeat(10) { minutes.computeScroll(); AppDriver.follow(main, 100) } // the frames the host does not draw: the wheel settles
        val confirm = dialog.findViewById<View>(R.id.tv_view_lock_screen_confirm)
        assertFalse(confirm.isEnabled) // 00:00 cannot be confirmed
        dialog.findViewById<View>(R.id.tv_view_lock_screen_cancel).performClick()
        main.tool(HomeTool.LOCK_SCREEN).performClick() // opens again at 00:30
        assertTrue(confirm.isEnabled)
    }

    @Test
    fun unpaidAccount_locksOnceADayOnTrial_thenMeetsTheBuyPage() {
        val main = openMain()
        main.tool(HomeTool.LOCK_SCREEN).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.tv_trial_tips).visibility)
        dialog.findViewById<View>(R.id.tv_view_lock_screen_confirm).performClick()
        AppDriver.follow(main, 1500)
        assertTrue(server.screenLocks[child.id]!!.active)
        main.tool(HomeTool.LOCK_SCREEN).performClick() // unlocking is always free
        AppDriver.follow(main, 1500)
        main.tool(HomeTool.LOCK_SCREEN).performClick()
        assertTrue(AppDriver.follow(main, 1500) is BuyProductActivity)
        assertTrue(server.screenLocks[child.id] == null)
    }

    @Test
    fun cards_showTheChildsLatestPlacesAndTopAppsOfToday() {
        val main = openMain()
        val today = server.childData.locations(child).filter { it.time.toLocalDate() == LocalDate.now() }.reversed()
        val rows = main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_location)
        assertEquals(minOf(4, today.size), rows.adapter!!.itemCount)
        assertTrue(AppDriver.visibleTexts(main).contains(today.first().address))

        val top = server.childData.usage(child).filter { it.start.toLocalDate() == LocalDate.now() }
            .groupBy { it.appName }.mapValues { (_, l) -> l.sumOf { it.minutes } }.entries.sortedByDescending { it.value }.first()
        val first = main.findViewById<View>(R.id.rav_app_1).findViewById<TextView>(R.id.tv_item_report_app_time).text.toString()
        assertTrue(first, first.endsWith(":${top.value / 60}h ${top.value % 60}m"))
        main.findViewById<View>(R.id.tv_location_more).performClick()
        assertTrue(AppDriver.follow(main, 1500) is com.ellerix.talvivex.map.activity.LocationHistoryActivity)
        main.findViewById<android.view.ViewGroup>(R.id.fv_appuse).getChildAt(0).performClick() // the card opens the usage report
        assertTrue(AppDriver.follow(main, 1500) is com.ellerix.talvivex.main.activity.UsageReportActivity)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun placesCard_showsEveryPlaceTheServerSends() {
        val main = openMain()
        main.findViewById<ScrollView>(R.id.sv_home_page).scrollTo(0, 10_000) // down to the card
        AppDriver.follow(main, 300)
        val rows = main.findViewById<RecyclerView>(R.id.rv_location)
        assertEquals(rows.adapter!!.itemCount, rows.childCount)
        (0 until rows.childCount).forEach { assertTrue(rows.getChildAt(it).wholeOnScreen()) }
    }

    @Test
    fun cards_dropAnAnswerForADeviceThatIsNoLongerTheCurrentOne() {
        val noah = server.bindDevice(account, "Noah") // no app used today
        val main = openMain()
        DeviceManager.instance.setCurrentDevice(noah.code)
        AppDriver.follow(main, 1500)
        // Mia's data asked for before the switch comes in after it (as when a bind re-sets the old device, then the new)
        ViewModelProvider(main)[HomePageViewModel::class.java].getChildInfo(child.id.toString())
        AppDriver.follow(main, 1500)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.tv_no_data).visibility) // Noah's empty day, not Mia's apps
    }

    @Test
    fun toolNeedsADevice_thatIsNotSyncing() {
        account.devices.clear()
        val main = openMain()
        main.tool(HomeTool.WEB_FILTER).performClick()
        assertTrue(AppDriver.visibleTexts(main).contains(main.getString(R.string.bind_device_dialog_title)))
        ShadowDialog.getLatestDialog().dismiss()
        account.devices += child.apply { status = 1 }
        syncDevices()
        AppDriver.follow(main, 1000)
        main.tool(HomeTool.WEB_FILTER).performClick()
        assertTrue(AppDriver.visibleTexts(main).contains(main.getString(R.string.device_bind_syncing_dialog_title)))
    }
}
