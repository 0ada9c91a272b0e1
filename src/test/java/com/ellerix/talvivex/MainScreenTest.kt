package com.ellerix.talvivex

import android.content.Intent
import android.view.KeyEvent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerix.talvivex.data.manager.DeviceManager
import com.ellerix.talvivex.data.manager.UserManager
import com.ellerix.talvivex.login.activity.LoginActivity
import com.ellerix.talvivex.main.R
import com.ellerix.talvivex.main.activity.MainActivity
import com.ellerix.talvivex.main.data.MainApi
import com.ellerix.talvivex.main.fragment.AdvancedFragment
import com.ellerix.talvivex.main.fragment.AdvancedPaymentFragment
import com.ellerix.talvivex.main.fragment.HomePageFragment
import com.ellerix.talvivex.main.fragment.MeFragment
import com.ellerix.talvivex.net.Api
import com.ellerix.talvivex.server.Account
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The main screen after sign-in: its tabs, the exit, and the forced sign-out. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private lateinit var server: StandInServer
    private lateinit var account: Account

    @Before
    fun signIn() {
        server = StandInServer.start()
        account = server.signIn("main${System.nanoTime()}@mail.example", "Alex")
        DeviceManager.instance.setDeviceList(null) // none left by another test
        // a sign-out dialog that an earlier test's screens raised is not this test's: the next 10001 may show one
        (Class.forName("com.ellerix.talvivex.data.ExtKt").getDeclaredField("canExitFlag")
            .apply { isAccessible = true }.get(null) as java.util.concurrent.atomic.AtomicBoolean).set(true)
        AppDriver.opened.clear()
    }

    @After
    fun reset() {
        AppDriver.closeAll()
        ARouter.getInstance().destroy()
    }

    private fun openMain(): FragmentActivity =
        AppDriver.follow(AppDriver.start(Intent(AppDriver.app, MainActivity::class.java)), 1500) as FragmentActivity

    private fun FragmentActivity.shown() = supportFragmentManager.primaryNavigationFragment!!

    @Test
    fun tabsSwitch_mePageShowsTheAccount_backTwiceExits() {
        UserManager.instance.updateUserInfo("Alex", "", account.email, "", 0, "", 0, "", account.email, 1, 5)
        val main = openMain()
        assertTrue(main.shown() is HomePageFragment)
        main.findViewById<android.view.View>(R.id.navigation_guard).performClick()
        AppDriver.follow(main, 800)
        assertTrue(main.shown() is AdvancedFragment)
        // an unpaid account gets the plan page, from the entitlements the pay vendor answers
        assertTrue(main.shown().childFragmentManager.findFragmentById(R.id.fl_content) is AdvancedPaymentFragment)
        main.findViewById<android.view.View>(R.id.navigation_mine).performClick()
        AppDriver.follow(main, 800)
        val me = main.shown()
        assertTrue(me is MeFragment)
        assertEquals("Alex", me.requireView().findViewById<TextView>(R.id.tv_name).text.toString())
        main.findViewById<android.view.View>(R.id.navigation_homepage).performClick()
        AppDriver.follow(main, 300)
        assertTrue(main.shown() is HomePageFragment)

        main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals(main.getString(R.string.Press_exit_again), ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(main.isFinishing)
    }

    @Test
    fun homePage_showsTheCurrentChild_orTheEmptyState() {
        val main = openMain()
        val name = main.shown().requireView().findViewById<TextView>(R.id.tv_home_page_child_name)
        assertEquals(main.getString(R.string.no_device_binded), name.text.toString())
        server.bindDevice(account, "Mia", "Galaxy Tab")
        syncDevices()
        AppDriver.follow(main, 800)
        assertEquals("Mia", name.text.toString())
        DeviceManager.instance.setDeviceList(null)
    }

    /** The device list as sign-in stores it, read through the app's MainApi. */

    @Test
    fun unknownToken_forcesSignOutThroughTheDialog() {
        server.bindDevice(account, "Mia", "Galaxy Tab")
        syncDevices()
        Api.token = "stale-token"
        val main = openMain()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<TextView>(com.ellerix.talvivex.base.R.id.tv_dialog_common_confirm).performClick()
        val login = AppDriver.follow(main, 1000)
        assertTrue(login is LoginActivity)
        assertEquals("", Api.token)
    }
}
