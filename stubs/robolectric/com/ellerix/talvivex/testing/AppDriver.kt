// Robolectric host adapter: plays Android's part in starting the app and following its screens.
package com.ellerix.talvivex.testing

import android.app.Activity
import android.app.Application
import android.app.Service
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.ellerix.talvivex.server.StandInServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * Starts activities the way the system would: the launcher activity from the manifest first, then
 * every activity the app asks for, while the main looper and real time run on together.
 */
object AppDriver {
    val app: Application get() = ApplicationProvider.getApplicationContext()
    private val controllers = mutableListOf<ActivityController<out Activity>>()
    /** Running started services by class name, as the system keeps one instance of each. */
    private val services = HashMap<String, ServiceController<out Service>>()
    /** Intents for the host's own apps (package installer, settings, browser...), in order. */
    val hostIntents = mutableListOf<Intent>()
    /** Every activity started since the last launch, in order. */
    val opened = mutableListOf<Activity>()

    /** Starts the stand-in server and the manifest's launcher activity, and follows the app for [millis]. */
    fun launch(millis: Long = 6000): Activity {
        StandInServer.start()
        controllers.clear()
        services.clear()
        hostIntents.clear()
        opened.clear()
        pending.clear()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return follow(start(intent), millis)
    }

    fun start(intent: Intent): Activity {
        // a new test (a new Application) starts with nothing running
        if (controllers.firstOrNull()?.get()?.application?.let { it !== app } == true) {
            closeAll(); services.clear(); hostIntents.clear(); resultTo.clear(); opened.clear(); pending.clear()
        }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).also { controllers += it }.setup().get().also { opened += it }
    }

    /** Ends every activity started so far, newest first, as the system does when the app's process ends. */
    fun closeAll() {
        controllers.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        controllers.clear()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The user comes back to [activity] from another app (the package installer, settings): onPause, then onResume. */
    fun returnTo(activity: Activity) {
        controllers.first { it.get() === activity }.pause().resume()
    }

    /** The phone turns: [activity] is recreated, as the system does on a configuration change; returns the new one. */
    fun turn(activity: Activity): Activity = controllers.first { it.get() === activity }.recreate().get()

    /** Runs the main looper and real time for [millis], starting each activity and service the app starts. */
    fun follow(from: Activity, millis: Long = 1500): Activity {
        var current = from
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            shadowOf(app).nextStartedService?.let(::startService)
            current = afterFinish(current)
            // Robolectric hands out the newest start first; the system starts them in the order asked
            pending.addAll(generateSequence { shadowOf(app).nextStartedActivity }.toList().asReversed())
            val next = pending.removeFirstOrNull() ?: continue
            val forResult = shadowOf(current).nextStartedActivityForResult
            if (next.component == null) {
                hostIntents += next
                continue
            }
            val started = toRunningTask(next) ?: start(next)
            if (forResult != null && forResult.requestCode >= 0 && forResult.intent.filterEquals(next)) {
                resultTo[started] = current to next
            }
            current = started
        }
        return current
    }

    /** A singleTask activity that runs takes the intent: the screens above it finish, then onNewIntent. */
    private fun toRunningTask(intent: Intent): Activity? {
        if (app.packageManager.getActivityInfo(intent.component!!, 0).launchMode != ActivityInfo.LAUNCH_SINGLE_TASK) return null
        val at = controllers.indexOfLast { it.get().javaClass.name == intent.component!!.className && !it.get().isFinishing }
        if (at < 0) return null
        controllers.drop(at + 1).forEach { it.get().finish() }
        return controllers[at].newIntent(intent).get()
    }

    /** Activity starts the app asked for that are not handled yet, oldest first. */
    private val pending = ArrayDeque<Intent>()

    /** Activities started for a result: the started one -> its caller and the request intent. */
    private val resultTo = HashMap<Activity, Pair<Activity, Intent>>()

    /** Hands finished activities' results to their callers; answers the activity the user now sees. */
    private fun afterFinish(current: Activity): Activity {
        resultTo.keys.filter { it.isFinishing }.forEach { done ->
            val (caller, request) = resultTo.remove(done)!!
            shadowOf(caller).receiveResult(request, shadowOf(done).resultCode, shadowOf(done).resultIntent)
        }
        if (!current.isFinishing) return current
        return controllers.map { it.get() }.lastOrNull { !it.isFinishing && it !== current } ?: current
    }

    /** Delivers a startService intent: creates the service if it is not running, then onStartCommand; stopSelf ends it. */
    private fun startService(intent: Intent) {
        val name = intent.component?.className ?: return
        @Suppress("UNCHECKED_CAST")
        val controller = services.getOrPut(name) { Robolectric.buildService(Class.forName(name) as Class<Service>, intent).create() }
        controller.withIntent(intent).startCommand(0, 1)
        if (shadowOf(controller.get()).isStoppedBySelf) services.remove(name)?.destroy()
    }

    /** The texts a user sees: the showing dialog's, else the activity's. */
    fun visibleTexts(activity: Activity): List<String> {
        val dialog: Dialog? = ShadowDialog.getLatestDialog()
        val root = if (dialog != null && dialog.isShowing) dialog.window!!.decorView else activity.window.decorView
        return mutableListOf<String>().also { collect(root, it) }
    }

    private fun collect(view: View, out: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    /** Draws the activity's window into a PNG file. */
    fun screenshot(activity: Activity, file: File): File {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
