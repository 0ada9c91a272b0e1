package com.ellerix.talvivex

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerix.talvivex.data.manager.AppConfigManager
import com.ellerix.talvivex.data.manager.DeviceManager
import com.ellerix.talvivex.main.R
import com.ellerix.talvivex.main.activity.BindCauseActivity
import com.ellerix.talvivex.main.activity.DeviceBindActivity
import com.ellerix.talvivex.main.activity.JRQCodeGuideActivity
import com.ellerix.talvivex.main.activity.MainActivity
import com.ellerix.talvivex.main.activity.ScanResultActivity
import com.ellerix.talvivex.main.activity.SelectChildActivity
import com.ellerix.talvivex.main.activity.SelectDeviceTypeActivity
import com.ellerix.talvivex.main.data.MainApi
import com.ellerix.talvivex.main.service.ApkBean
import com.ellerix.talvivex.main.service.DownloadService
import com.ellerix.talvivex.main.viewmodel.InstallerViewModel
import com.ellerix.talvivex.net.Api
import com.ellerix.talvivex.server.Account
import com.ellerix.talvivex.server.StandInServer
import com.ellerix.talvivex.testing.AppDriver
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowLooper
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Binding, switching and unbinding child devices, and this phone as the child's, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class DeviceTest {
    private lateinit var server: StandInServer
    private lateinit var account: Account

    @Before
    fun signIn() {
        server = StandInServer.start()
        account = server.createAccount("device${System.nanoTime()}@mail.example", "secret123")
        Api.token = server.issueToken(account)
        syncDevices() // none yet: DeviceManager (a process-wide singleton) starts empty
        shadowOf(AppDriver.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
    }

    @After
    fun reset() {
        System.clearProperty("hms.scan.frame")
        ARouter.getInstance().destroy()
    }

    /** The device list as sign-in stores it (LoginViewModel), read through the app's MainApi. */

    /** Points the camera stand-in at a PNG of a QR code holding [text]. */
    private fun cameraSees(text: String) {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200)
        val image = BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 200) for (y in 0 until 200) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
        val file = File.createTempFile("frame", ".png").apply { deleteOnExit() }
        ImageIO.write(image, "png", file)
        System.setProperty("hms.scan.frame", file.path)
    }

    /** Guide page → "ready" → download-QR page → next → scan page, which reads the camera; answers the screen then. */
    private fun scanOnBindPages(bind: Activity): Activity {
        fun click(page: String) = AppDriver.follow(bind, 300).let {
            (bind as FragmentActivity).supportFragmentManager.findFragmentByTag(page)!!.requireView()
                .findViewById<View>(R.id.btn_bind_next).performClick()
        }
        click("BindGuideFragment")
        click("BindDownloadQRFragment")
        return AppDriver.follow(bind, 2500)
    }

    private fun texts(activity: Activity) = AppDriver.visibleTexts(activity)

    /** The main screen as a signed-in user opens it; the home page is its first tab. */
    private fun home(): Activity = AppDriver.follow(AppDriver.start(Intent(AppDriver.app, MainActivity::class.java)), 1000)

    private fun meTab(main: Activity): Activity =
        main.findViewById<View>(R.id.navigation_mine).performClick().let { AppDriver.follow(main, 500) }

    @Test
    fun firstHomeRun_chooserThenScanOfChildsCode_bindsAndHomeShowsTheChild() {
        cameraSees(server.newBindCode("Mia", "Galaxy Tab"))
        val chooser = home()
        assertEquals(SelectDeviceTypeActivity::class.java, chooser.javaClass) // no device, type guide unread
        chooser.findViewById<View>(R.id.btn_submit).performClick() // "Parent's device" is preselected
        val bind = scanOnBindPages(AppDriver.follow(chooser, 500))
        assertTrue(texts(bind).contains(bind.getString(R.string.device_bind_success)))
        assertNotNull(bind.findViewById<ImageView>(R.id.iv_qr).drawable) // the download page's QR
        bind.findViewById<View>(R.id.btn_to_home).performClick()
        val main = AppDriver.follow(bind, 800)
        assertEquals(MainActivity::class.java, main.javaClass)
        assertEquals("Mia", main.findViewById<TextView>(R.id.tv_home_page_child_name).text.toString())
        assertEquals(listOf("Galaxy Tab"), DeviceManager.instance.deviceList!!.map { it.device_name })
    }

    @Test
    fun scanOfUnknownCode_showsTheFailedPage() {
        cameraSees("QWERTY23")
        val bind = scanOnBindPages(AppDriver.start(Intent(AppDriver.app, DeviceBindActivity::class.java)))
        assertTrue(texts(bind).contains(bind.getString(R.string.bind_device_failed_desc)))
        assertTrue(account.devices.isEmpty())
    }

    @Test
    fun scanOfABoundChildsCode_saysSo_thenTheNextCodeScannedBinds() {
        val code = server.newBindCode("Mia")
        runBlocking { Api.with(MainApi::class.java).bindDevice(code) }
        cameraSees(code)
        val bind = scanOnBindPages(AppDriver.start(Intent(AppDriver.app, DeviceBindActivity::class.java)))
        assertEquals("This device is already bound", ShadowToast.getTextOfLatestToast())
        cameraSees(server.newBindCode("Noa"))
        AppDriver.follow(bind, 3000)
        assertTrue(texts(bind).contains(bind.getString(R.string.device_bind_success)))
    }

    @Test
    fun scanOfJuniorAppCode_opensTheJuniorGuide() {
        cameraSees(server.newBindCode("Leo", junior = true))
        val bind = AppDriver.start(Intent(AppDriver.app, DeviceBindActivity::class.java))
        assertEquals(JRQCodeGuideActivity::class.java, scanOnBindPages(bind).javaClass)
        assertTrue(account.devices.isEmpty())
    }

    @Test
    fun withThreeDevices_bindFromMePageShowsTheLimitDialog() {
        repeat(3) { server.bindDevice(account, "Kid$it") }
        syncDevices()
        val main = meTab(home())
        main.findViewById<View>(R.id.tv_me_bind_device).performClick()
        AppDriver.follow(main, 200)
        assertTrue(texts(main).contains(main.getString(R.string.bind_max_dialog_title)))
        assertEquals(MainActivity::class.java, AppDriver.follow(main, 300).javaClass)
    }

    @Test
    fun scanFromMePage_bindsAnEightCharacterCode_andShowsOtherText() {
        AppConfigManager.getInstance().setBindUser() // the type chooser was seen before
        cameraSees(server.newBindCode("Noa"))
        val main = meTab(home())
        server.requests.clear()
        main.findViewById<View>(R.id.iv_san_me).performClick()
        val result = AppDriver.follow(main, 3000)
        assertEquals(DeviceBindActivity::class.java, result.javaClass)
        assertTrue(texts(result).contains(result.getString(R.string.device_bind_success)))
        assertEquals("Noa", DeviceManager.instance.currentDevice!!.monitor_name)
        assertEquals(1, server.requests.count { it.endsWith("/bind_device") }) // one handling of the scan's result

        cameraSees("https://www.example.org/help")
        main.findViewById<View>(R.id.iv_san_me).performClick()
        val shown = AppDriver.follow(main, 2000)
        assertEquals(ScanResultActivity::class.java, shown.javaClass)
        assertEquals("https://www.example.org/help", shown.findViewById<TextView>(R.id.tv_msg).text.toString())
    }

    @Test
    fun failedBindFromMePage_staysFailedWhenThePhoneTurns() {
        AppConfigManager.getInstance().setBindUser()
        cameraSees("QWERTY23") // no child shows this code
        val main = meTab(home())
        main.findViewById<View>(R.id.iv_san_me).performClick()
        val bind = AppDriver.follow(main, 3000)
        assertTrue(texts(bind).contains(bind.getString(R.string.bind_device_failed_desc)))
        val turned = AppDriver.follow(AppDriver.turn(bind), 300)
        assertTrue(texts(turned).contains(turned.getString(R.string.bind_device_failed_desc)))
    }

    @Test
    fun bindPageMoreGuide_loadsTheVideoAddressOfTheServersConfig() {
        home() // the main screen keeps the app's settings (get_config)
        val bind = AppDriver.follow(AppDriver.start(Intent(AppDriver.app, DeviceBindActivity::class.java)), 300)
        bind.findViewById<View>(R.id.btn_bind_next).performClick() // the guide, then the download-QR page
        AppDriver.follow(bind, 300)
        bind.findViewById<View>(R.id.iv_more).tapCentre()
        AppDriver.follow(bind, 300)
        shadowOf(AppDriver.app).latestPopupWindow.contentView.findViewById<View>(R.id.ll_1).tapCentre() // "Guide"
        val guide = AppDriver.follow(bind, 500)
        assertEquals(server.installationVideoUrl, shadowOf(guide.findViewById<WebView>(R.id.web)).lastLoadedUrl)
    }

    @Test
    fun homeHeaderSwitch_makesThePickedChildCurrent() {
        server.bindDevice(account, "Ana"); server.bindDevice(account, "Ben")
        syncDevices()
        val main = home()
        main.findViewById<View>(R.id.iv_home_page_change_child).performClick()
        AppDriver.follow(main, 300)
        val rows = shadowOf(AppDriver.app).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.rv_view_select_child)
        assertEquals(3, rows.adapter!!.itemCount) // Ana, Ben, "add device"
        rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.iv_item_child_pic).tapCentre() // a finger on Ben's circle
        AppDriver.follow(main, 500)
        assertEquals("Ben", DeviceManager.instance.currentDevice!!.monitor_name)
        assertEquals("Ben", main.findViewById<TextView>(R.id.tv_home_page_child_name).text.toString())
    }

    @Test
    fun unbindFromMePageWithACause_removesTheDevice() {
        val keep = server.bindDevice(account, "Ana")
        val gone = server.bindDevice(account, "Ben", "Moto G")
        syncDevices()
        val main = meTab(home())
        main.findViewById<View>(R.id.tv_me_associated_devices).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        AppDriver.follow(main, 300)
        dialog.findViewById<RecyclerView>(R.id.rv_device).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        val cause = AppDriver.follow(main, 1000)
        assertEquals(BindCauseActivity::class.java, cause.javaClass)
        val rows = cause.findViewById<RecyclerView>(R.id.rv_data)
        rows.findViewHolderForAdapterPosition(2)!!.itemView.performClick() // "Other"
        AppDriver.follow(cause, 200)
        cause.findViewById<View>(R.id.tv_un_bind).performClick()
        AppDriver.follow(cause, 500)
        assertTrue(account.devices.contains(gone)) // "Other" asks for the user's text first
        rows.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<EditText>(R.id.tv_describe).setText("Sold it")
        cause.findViewById<View>(R.id.tv_un_bind).performClick()
        assertEquals(MainActivity::class.java, AppDriver.follow(cause, 1000).javaClass)
        assertEquals(listOf(keep), account.devices)
        assertEquals(Triple(gone.id, 3, "Sold it"), server.unbindFeedback.last())
        assertEquals(listOf("Ana"), DeviceManager.instance.deviceList!!.map { it.monitor_name })
    }

    @Test
    fun thisPhoneAsTheChilds_downloadsInstallsAndOpensTheChildApp_thenStaysLocked() {
        val chooser = AppDriver.start(Intent(AppDriver.app, SelectDeviceTypeActivity::class.java))
        chooser.findViewById<View>(R.id.rb_childs).performClick()
        chooser.findViewById<View>(R.id.btn_submit).performClick()
        val child = AppDriver.follow(chooser, 1500) as SelectChildActivity
        val button = child.findViewById<TextView>(R.id.btn_submit)
        assertEquals(child.getString(R.string.downloads), button.text)
        shadowOf(child.packageManager).setCanRequestPackageInstalls(true)
        button.performClick()
        AppDriver.follow(child, 3000)
        assertEquals(child.getString(R.string.install), button.text)
        button.performClick()
        AppDriver.follow(child, 500)
        assertEquals("application/vnd.android.package-archive", AppDriver.hostIntents.last().type)
        // the package installer (the host's part) installs the child app; the user comes back
        val pkg = ViewModelProvider(child).get(InstallerViewModel::class.java).jrPackageName
        shadowOf(child.packageManager).installPackage(android.content.pm.PackageInfo().apply {
            packageName = pkg; versionName = server.childApkVersion
            applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = pkg }
        })
        val launcher = android.content.ComponentName(pkg, "$pkg.MainActivity")
        shadowOf(child.packageManager).addActivityIfNotPresent(launcher)
        shadowOf(child.packageManager).addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        AppDriver.returnTo(child)
        AppDriver.follow(child, 500)
        assertEquals(child.getString(R.string.open), button.text)
        button.performClick()
        assertTrue(AppConfigManager.getInstance().isSelectChild)
        assertTrue(child.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
    }

    @Test
    fun download_resumesFromAPartialFile_andRejectsAWrongMd5() {
        val apk = runBlocking { Api.with(MainApi::class.java).getApkNew() }.data!!
        val file = File(AppDriver.app.cacheDir, apk.fileMd5 + ".apk")
        file.writeBytes(server.childApk.copyOf(10_000))
        assertEquals(DownloadService.ACTION_DOWNLOAD_FINISH, download(apk))
        assertEquals("bytes=10000-", server.apkRanges.last())
        assertArrayEquals(server.childApk, file.readBytes())

        val wrong = apk.copy(fileMd5 = "0".repeat(32))
        assertEquals(DownloadService.ACTION_DOWNLOAD_FAILED, download(wrong))
        assertFalse(File(AppDriver.app.cacheDir, wrong.fileMd5 + ".apk").exists())
    }

    /** Runs DownloadService for [apk] until it broadcasts the end; answers that broadcast's action. */
    private fun download(apk: ApkBean): String {
        var end: String? = null
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { end = intent.action }
        }
        val filter = IntentFilter(DownloadService.ACTION_DOWNLOAD_FINISH).apply { addAction(DownloadService.ACTION_DOWNLOAD_FAILED) }
        AppDriver.app.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        val start = Intent(AppDriver.app, DownloadService::class.java).setAction(DownloadService.ACTION_START_DOWNLOAD).putExtra("apkBean", apk)
        val service = Robolectric.buildService(DownloadService::class.java, start).create().startCommand(0, 1)
        val until = System.currentTimeMillis() + 10_000
        while (end == null && System.currentTimeMillis() < until) { Thread.sleep(20); ShadowLooper.idleMainLooper() }
        service.destroy()
        AppDriver.app.unregisterReceiver(receiver)
        return end!!
    }
}
