/*
 * Receives Firebase Cloud Messaging callbacks for the app. A new token goes to a fresh
 * FireBaseManager, so it takes the same compare-and-upload path as checkTokenUploadStatus. Each
 * incoming message is logged and passed to the FireBaseReceiveService that ARouter supplies. An
 * exception thrown by receiveMessage is logged, and the base handler still runs afterwards.
 */
package com.talvivex.firebase.service

import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.ellerix.talvivex.data.router.FireBaseReceiveService
import com.ellerix.talvivex.util.MyLog

class MyFirebaseService : FirebaseMessagingService() {

    companion object {
        private const val TAG = "MyFirebaseService"
    }

    /**
     * Looked up again through ARouter on every message rather than once when the service is
     * created.
     */
    private lateinit var receiveService: FireBaseReceiveService

    override fun onNewToken(token: String) {
        super.onNewToken(token) // token更新触发
        MyLog.e(TAG, "firebase token：$token")
        FireBaseManager().uploadToken(token)
    }

    override fun onMessageReceived(msg: RemoteMessage) {
        MyLog.e(TAG, "firebase收到消息 onReceiveData ${msg.data}")
        receiveService =
            ARouter.getInstance().navigation(FireBaseReceiveService::class.java)
        runCatching {
            receiveService.receiveMessage(
                msg.data,
                msg.notification?.title.toString(),
                msg.notification?.body.toString()
            )
        }.onFailure { MyLog.e(TAG, "receiveMessage failed: $it") }
        super.onMessageReceived(msg)
    }

    override fun handleIntent(intent: Intent) {
        MyLog.d(TAG, "handleIntent: " + intent.extras)
        super.handleIntent(intent)
    }
}
