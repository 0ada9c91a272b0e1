package com.ellerix.talvivex

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerix.talvivex.data.manager.DeviceManager
import com.ellerix.talvivex.data.manager.UserManager
import com.ellerix.talvivex.data.websocket.RuleUpdateHelper
import com.ellerix.talvivex.data.websocket.WebSocketHandler
import com.ellerix.talvivex.data.websocket.WebSocketResultBean
import com.ellerix.talvivex.main.R
import com.ellerix.talvivex.main.activity.MainActivity
import com.ellerix.talvivex.main.dialog.UpdateDialog
import com.ellerix.talvivex.net.Api
import com.ellerix.talvivex.pay.activity.BuyProductActivity
import com.ellerix.talvivex.server.Account
import com.ellerix.talvivex.server.StandInServer
import com.ellerix.talvivex.testing.AppDriver
import com.google.android.gms.measurement.AppMeasurementService
import com.google.firebase.messaging.RemoteMessage
import com.talvivex.firebase.service.MyFirebaseService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetwork
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Push messages, the FCM token, the child's answers over the websocket and the update prompt, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class BackgroundTest {
    private lateinit var server: StandInServer
    private lateinit var account: Account

    @Before
    fun signIn() {
        server = StandInServer.start()
        account = server.signIn("bg${System.nanoTime()}@mail.example")
        syncDevices()
    }

    /** No device left for the next test; the screens' calls it causes go out while this test's token is good. */
    @After
    fun reset() {
        server.latestVersion = server.appRelease.getProperty("version")
        DeviceManager.instance.setDeviceList(null)
        AppDriver.opened.lastOrNull()?.let { AppDriver.follow(it, 1000) }
        AppDriver.closeAll()
        ARouter.getInstance().destroy()
    }


    private fun openMain() = AppDriver.follow(AppDriver.start(Intent(AppDriver.app, MainActivity::class.java)), 1500)

    /** The system's own FCM service, as it calls the app's. */
    private fun fcm() = Robolectric.buildService(MyFirebaseService::class.java).create().get()

    /** Runs the main looper and real time until [done] holds, or fails after [millis]. */
    private fun waitFor(millis: Long = 5000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    @Test
    fun newToken_isUploadedOncePerTokenAndAccount() {
        fcm().onNewToken("token-1")
        waitFor { UserManager.getInstance().fireBaseToken == "token-1" }
        fcm().onNewToken("token-1")
        fcm().onNewToken("token-2")
        waitFor { account.pushTokens.size == 2 }
        Thread.sleep(300)
        assertEquals(listOf("token-1", "token-2"), account.pushTokens)
        // another account signed in on this phone gets the same token too
        UserManager.getInstance().logout()
        val other = server.createAccount("bg2${System.nanoTime()}@mail.example", "secret123")
        Api.token = server.issueToken(other)
        fcm().onNewToken("token-2")
        waitFor { other.pushTokens == listOf("token-2") }
    }

    @Test
    fun pushWithPage3_postsANotificationWhoseTapOpensTheBuyPage() {
        val data = Bundle().apply {
            putString("customer_data", """{"app_page_id":3}""")
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Half price today")
            putString("gcm.n.body", "The yearly plan for less")
        }
        fcm().onMessageReceived(RemoteMessage(data))
        val manager = AppDriver.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Half price today", shadowOf(notification).contentTitle)
        val tap = shadowOf(notification.contentIntent).savedIntent
        val shown = AppDriver.follow(AppDriver.start(tap), 2000)
        assertEquals(BuyProductActivity::class.java, shown.javaClass)
    }

    @Test
    fun pushWithPage1_atTheDeviceLimit_showsTheLimitDialogInsteadOfTheBindPage() {
        repeat(3) { server.bindDevice(account, "Child $it") }
        syncDevices()
        val main = AppDriver.follow(
            AppDriver.start(Intent(AppDriver.app, MainActivity::class.java).putExtra("customer_data", """{"app_page_id":1}""")), 1500
        )
        assertEquals(MainActivity::class.java, main.javaClass)
        assertTrue(AppDriver.visibleTexts(main).contains(main.getString(R.string.bind_max_dialog_title)))
    }

    @Test
    fun childAnswersEachCommand_repeatsDropped_switchAndLostConnectionReconnect() {
        val mia = server.bindDevice(account, "Mia")
        val leo = server.bindDevice(account, "Leo")
        syncDevices()
        val main = openMain() // the home page connects to the current child
        waitFor { server.children.connected() == listOf(mia.code) }
        val results = mutableListOf<WebSocketResultBean>()
        RuleUpdateHelper.observer(main as MainActivity) { results += it }

        mia.answerCodes["restrict_group_change"] = 410
        RuleUpdateHelper.postDataWithHttp("restrict_group_change", nowTime = 1000L) // push_message
        waitFor { results.size == 1 }
        assertEquals(listOf("restrict_group_change", 1000L, mia.code, 410), results[0].let { listOf(it.type, it.nowTime, it.deviceId, it.code) })
        RuleUpdateHelper.postData("unbind_device", 1000L) // same nowTime: the child's answer is a repeat
        RuleUpdateHelper.postData("unbind_device", 2000L)
        waitFor { results.size == 2 }
        assertEquals(3, server.children.commands.count { it.deviceCode == mia.code })
        assertEquals(listOf("unbind_device", 2000L, 200), results[1].let { listOf(it.type, it.nowTime, it.code) })

        DeviceManager.instance.setCurrentDevice(leo.code)
        waitFor { server.children.connected() == listOf(leo.code) }
        RuleUpdateHelper.postData("unbind_device", 3000L)
        waitFor { results.size == 3 }
        assertEquals(leo.code, results[2].deviceId)

        // the connection is lost; it comes back when a network does
        server.children.drop(leo.code)
        waitFor { WebSocketHandler.state == 0 }
        val connectivity = AppDriver.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        waitFor { server.children.connected() == listOf(leo.code) }
    }

    @Test
    fun connectTimeout_succeedsOnTheOpenSocket_endsInErrorWhenTheChildIsOffline() {
        val mia = server.bindDevice(account, "Mia")
        val leo = server.bindDevice(account, "Leo").apply { online = false }
        syncDevices()
        openMain()
        waitFor { server.children.connected() == listOf(mia.code) }
        val outcome = mutableListOf<String>()
        RuleUpdateHelper.connectTimeout(mia.code, { outcome += "success" }, { outcome += "error" })
        assertEquals(listOf("success"), outcome)
        val done = CountDownLatch(1)
        RuleUpdateHelper.connectTimeout(leo.code, { outcome += "success"; done.countDown() }, { outcome += "error"; done.countDown() })
        assertTrue(done.await(20, TimeUnit.SECONDS))
        assertEquals(listOf("success", "error"), outcome)
    }

    @Test
    fun updatePrompt_newerVersionShowsTheDialogAndOkOpensTheStore_sameVersionShowsNothing() {
        server.latestVersion = "1.4.8" // the installed version
        openMain()
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)
        server.latestVersion = "1.10.0" // newer, though it sorts lower as text
        val main = openMain()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is UpdateDialog && dialog.isShowing)
        assertEquals("v1.10.0", dialog.findViewById<TextView>(R.id.tv_version).text.toString())
        dialog.findViewById<TextView>(R.id.tv_ok).performClick()
        AppDriver.follow(main, 300)
        assertFalse(dialog.isShowing)
        assertEquals("market://details?id=${main.packageName}", AppDriver.hostIntents.last().data.toString())
    }

    @Test
    fun analyticsEvent_reachesTheMeasurementService() {
        // the system's part: the install-time permissions, and the app's bind to its in-app measurement service
        shadowOf(AppDriver.app).grantPermissions(android.Manifest.permission.INTERNET, android.Manifest.permission.ACCESS_NETWORK_STATE)
        val name = ComponentName(AppDriver.app, "com.google.android.gms.measurement.AppMeasurementService")
        val bind = Intent("com.google.android.gms.measurement.START").setComponent(name)
        val service = Robolectric.buildService(AppMeasurementService::class.java, bind).create().get()
        shadowOf(AppDriver.app).setComponentNameAndServiceForBindServiceForIntent(bind, name, service.onBind(bind))
        ShadowLog.setLoggable("FA", Log.VERBOSE) // the service logs each event it takes in
        val main = openMain()
        main.findViewById<View>(R.id.navigation_guard).performClick() // logs Click_Advance
        val end = System.currentTimeMillis() + 8000
        while (ShadowLog.getLogsForTag("FA").none { it.msg.startsWith("Logging event") && "name=Click_Advance," in it.msg }) {
            assertTrue(ShadowLog.getLogsForTag("FA").joinToString("\n") { it.msg }, System.currentTimeMillis() < end)
            AppDriver.follow(main, 200)
        }
    }
}
