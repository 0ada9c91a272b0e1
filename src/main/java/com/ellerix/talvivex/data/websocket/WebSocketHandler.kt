package com.ellerix.talvivex.data.websocket

import android.content.Context
import com.ellerix.talvivex.data.application.BaseApplication
import com.ellerix.talvivex.umeng.BuildConfig
import com.ellerix.talvivex.util.MyLog
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * The websocket to the current child device: commands go out as JSON frames, every frame that
 * comes in goes to RuleUpdateHelper.onReceiveData. state is 3 while connected. A lost socket
 * connects again when a network becomes available (NetworkChangeManager).
 */
object WebSocketHandler {
    private const val TAG = "WebSocketHandler"
    const val STATE_CONNECTED = 3

    private val client = OkHttpClient.Builder().pingInterval(30, TimeUnit.SECONDS).build()
    private val connectListeners = CopyOnWriteArrayList<() -> Unit>()
    private val stickyData = LinkedHashMap<String, String>()
    private var socket: WebSocket? = null
    private var deviceCode = ""
    private var network: Pair<Context, NetworkChangeManager>? = null

    @Volatile
    var state = 0
        private set

    fun addConnectListener(listener: () -> Unit) {
        connectListeners += listener
    }

    @Synchronized
    fun switchDevice(deviceCode: String) {
        listenToNetwork()
        if (deviceCode == this.deviceCode && socket != null && state != 0) return
        this.deviceCode = deviceCode
        socket?.close(1000, "switch device")
        state = 1
        socket = client.newWebSocket(Request.Builder().url(BuildConfig.SOCKET + deviceCode).build(), Listener(deviceCode))
    }

    /** Listens in the running application: each network that comes up reconnects a lost socket. */
    private fun listenToNetwork() {
        val context = BaseApplication.appContext
        if (network?.first === context) return
        network?.let { (old, manager) -> manager.stopListen(old) }
        network = context to NetworkChangeManager().apply {
            startListen(context) { if (it.isNetConnect && state == 0 && deviceCode.isNotEmpty()) switchDevice(deviceCode) }
        }
    }

    fun postData(type: String) = postData(type, null, System.currentTimeMillis())

    fun postData(type: String, json: String) = postData(type, json, System.currentTimeMillis())

    fun postData(type: String, nowTime: Long) = postData(type, null, nowTime)

    fun postData(type: String, json: String?, nowTime: Long): Boolean {
        val frame = JSONObject().put("device_id", deviceCode).put("data", type).put("now_time", nowTime)
        json?.let { frame.put("json", it) }
        return socket?.send(frame.toString()) ?: false
    }

    /** Sent now, and again each time the socket connects, until replaced by the same type. */
    @Synchronized
    fun postStickyData(type: String, data: String) {
        stickyData[type] = data
        postData(type, data)
    }

    private class Listener(private val code: String) : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            if (webSocket !== socket) return
            state = STATE_CONNECTED
            synchronized(WebSocketHandler) { stickyData.forEach { (type, data) -> postData(type, data) } }
            connectListeners.forEach { it() }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            RuleUpdateHelper.onReceiveData(text)
        }

        /** The server ends the socket: close it from this side too; it is lost until the next connect. */
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(1000, null)
            if (webSocket === socket) state = 0
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            if (webSocket === socket) state = 0
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            MyLog.d(TAG, "socket of $code failed: $t")
            if (webSocket === socket) state = 0
        }
    }
}
