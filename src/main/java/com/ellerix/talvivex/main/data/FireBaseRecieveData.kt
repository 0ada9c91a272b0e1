package com.ellerix.talvivex.main.data

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerix.talvivex.data.router.FireBaseReceiveService
import com.ellerix.talvivex.data.router.RoutePath
import com.ellerix.talvivex.main.R
import com.ellerix.talvivex.main.activity.DeviceBindActivity
import com.ellerix.talvivex.main.activity.MainActivity
import org.json.JSONObject

/**
 * Push messages: each one becomes a notification whose tap opens the main screen with the
 * message's customer_data, which then opens the page the message is about (app_page_id).
 */
@Route(path = RoutePath.Module_Main.FIREBASE_MSG)
class FireBaseRecieveData : FireBaseReceiveService {
    private lateinit var context: Context

    override fun init(context: Context) {
        this.context = context
    }

    override fun receiveMessage(data: Map<String, String>, title: String, body: String) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL, title, NotificationManager.IMPORTANCE_DEFAULT))
        }
        val intent = Intent(context, MainActivity::class.java)
            .putExtra("customer_data", data["customer_data"] ?: JSONObject(data).toString())
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val tap = PendingIntent.getActivity(context, data.hashCode(), intent, PendingIntent.FLAG_IMMUTABLE)
        val notification = NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(body)
            .setContentIntent(tap)
            .setAutoCancel(true)
            .build()
        manager.notify(data.hashCode(), notification)
    }

    fun receiveMessageFrom(json: String, activity: Activity) {
        val message = runCatching { JSONObject(json) }.getOrNull() ?: return
        when (message.optInt("app_page_id")) {
            1 -> DeviceBindActivity.startBindWithCheckCount(activity)
            3 -> ARouter.getInstance().build("/pay/buy").navigation(activity)
            4 -> ARouter.getInstance().build("/main/report").navigation(activity)
            12 -> runCatching { JSONObject(message.optString("parameter")) }.getOrNull()?.let {
                ARouter.getInstance().build("/map/geofenceReport")
                    .withInt("GEOFENCE_ID", it.optInt("geofence_id"))
                    .withInt("GEOFENCE_DEVICE_ID", it.optInt("device_id"))
                    .withString("GEOFENCE_TIME", it.optString("date"))
                    .withString("GEOFENCE_NAME", it.optString("geofence_name"))
                    .navigation(activity)
            }
        }
    }

    companion object {
        private const val CHANNEL = "messages"
    }
}
