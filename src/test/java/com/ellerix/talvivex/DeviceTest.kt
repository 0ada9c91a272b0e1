package com.ellerix.talvivex

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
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
import com.ellerix.talvivex.main.activity.SelectChildActivity
import com.ellerix.talvivex.main.activity.SelectDeviceTypeActivity
import com.ellerix.talvivex.main.data.MainApi
import com.ellerix.talvivex.main.service.ApkBean
import com.ellerix.talvivex.main.service.DownloadService
import com.ellerix.talvivex.main.view.SwitchChildPopupWindow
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
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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
        shadowOf(AppDriver.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
    }

    @After
    fun reset() {
        System.clearProperty("hms.scan.frame")
        ARouter.getInstance().destroy()
    }

    /** The device list as sign-in stores it (LoginViewModel), read through the app's MainApi. */
    private fun syncDevices() =
        DeviceManager.instance.setDeviceList(runBlocking { Api.with(MainApi::class.java).getDeviceList() }.data!!.devices)

    /** Points the camera stand-in at a PNG of a QR code holding [text]. */
    private fun cameraSees(text: String) {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200)
        val image = BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 200) for (y in 0 until 200) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
        val file = File.createTempFile("frame", ".png").apply { deleteOnExit() }
        ImageIO.write(image, "png", file)
        System.setProperty("hms.scan.frame", file.path)
    }

    /** Guide page → "ready" → download-QR page → next → scan page, which reads the camera; answers the bind screen. */
    private fun scanOnBindPages(): Activity {
        val bind = AppDriver.start(Intent(AppDriver.app, DeviceBindActivity::class.java))
        fun click(page: String) = AppDriver.follow(bind, 300).let {
            (bind as FragmentActivity).supportFragmentManager.findFragmentByTag(page)!!.requireView()
                .findViewById<View>(R.id.btn_bind_next).performClick()
        }
        click("BindGuideFragment")
        click("BindDownloadQRFragment")
        return AppDriver.follow(bind, 2500)
    }

    private fun texts(activity: Activity) = AppDriver.visibleTexts(activity)

    @Test
    fun scanOfChildsBindCode_bindsTheChildAndMakesItCurrent() {
        cameraSees(server.newBindCode("Mia", "Galaxy Tab"))
        val bind = scanOnBindPages()
        assertTrue(texts(bind).contains(bind.getString(R.string.device_bind_success)))
        assertNotNull(bind.findViewById<ImageView>(R.id.iv_qr).drawable) // the download page's QR
        assertEquals(listOf("Mia"), DeviceManager.instance.deviceList!!.map { it.monitor_name })
        assertEquals("Galaxy Tab", DeviceManager.instance.currentDevice!!.device_name)
    }

    @Test
    fun scanOfUnknownCode_showsTheFailedPage() {
        cameraSees("QWERTY23")
        val bind = scanOnBindPages()
        assertTrue(texts(bind).contains(bind.getString(R.string.bind_device_failed_desc)))
        assertTrue(account.devices.isEmpty())
    }

    @Test
    fun scanOfJuniorAppCode_opensTheJuniorGuide() {
        cameraSees(server.newBindCode("Leo", junior = true))
        assertEquals(JRQCodeGuideActivity::class.java, scanOnBindPages().javaClass)
        assertTrue(account.devices.isEmpty())
    }

    @Test
    fun withThreeDevices_bindingAnotherShowsTheLimitDialog() {
        repeat(3) { server.bindDevice(account, "Kid$it") }
        syncDevices()
        val host = AppDriver.start(Intent(AppDriver.app, SelectDeviceTypeActivity::class.java))
        DeviceBindActivity.startBindWithCheckCount(host, 2)
        AppDriver.follow(host, 200)
        assertTrue(texts(host).contains(host.getString(R.string.bind_max_dialog_title)))
        assertNull(shadowOf(AppDriver.app).nextStartedActivity)
    }

    @Test
    fun switchPopup_makesThePickedChildCurrent_andItsLastRowAddsADevice() {
        server.bindDevice(account, "Ana"); server.bindDevice(account, "Ben")
        syncDevices()
        val host = AppDriver.start(Intent(AppDriver.app, SelectDeviceTypeActivity::class.java))
        val picked = mutableListOf<String?>()
        val popup = SwitchChildPopupWindow(host).apply {
            setOnItemClick { picked += it?.monitor_name; if (it != null) DeviceManager.instance.setCurrentDevice(it) }
            setData(DeviceManager.instance.deviceList!!, DeviceManager.instance.currentDevice!!.device_code)
            reOrder()
            show(host.window.decorView)
        }
        AppDriver.follow(host, 300)
        val rows = popup.mBinding.rvViewSelectChild
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("Ben", DeviceManager.instance.currentDevice!!.monitor_name)
        popup.show(host.window.decorView); AppDriver.follow(host, 300)
        rows.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(listOf("Ben", null), picked)
    }

    @Test
    fun unbindWithACause_removesTheDevice() {
        val keep = server.bindDevice(account, "Ana")
        val gone = server.bindDevice(account, "Ben", "Moto G")
        syncDevices()
        val cause = AppDriver.start(
            Intent(AppDriver.app, BindCauseActivity::class.java).putExtra("device_id", gone.id)
                .putExtra("device_code", gone.code).putExtra("monitor_name", "Ben").putExtra("device_name", "Moto G")
        )
        AppDriver.follow(cause, 500)
        val rows = cause.findViewById<RecyclerView>(R.id.rv_data)
        val other = rows.findViewHolderForAdapterPosition(2)!!.itemView
        other.performClick()
        AppDriver.follow(cause, 200)
        cause.findViewById<View>(R.id.tv_un_bind).performClick()
        AppDriver.follow(cause, 500)
        assertTrue(account.devices.contains(gone)) // "Other" asks for the user's text first
        rows.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<EditText>(R.id.tv_describe).setText("Sold it")
        cause.findViewById<View>(R.id.tv_un_bind).performClick()
        AppDriver.follow(cause, 1000)
        assertEquals(listOf(keep), account.devices)
        assertEquals(Triple(gone.id, 3, "Sold it"), server.unbindFeedback.last())
        assertEquals(listOf("Ana"), DeviceManager.instance.deviceList!!.map { it.monitor_name })
        assertTrue(cause.isFinishing)
    }

    @Test
    fun thisPhoneAsTheChilds_downloadsInstallsAndOpensTheChildApp_thenStaysLocked() {
        val chooser = AppDriver.start(Intent(AppDriver.app, SelectDeviceTypeActivity::class.java))
        chooser.findViewById<View>(R.id.rb_childs).performClick()
        chooser.findViewById<View>(R.id.btn_submit).performClick()
        val child = AppDriver.follow(chooser, 1500) as SelectChildActivity
        val button = child.findViewById<android.widget.TextView>(R.id.btn_submit)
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
