package com.ellerix.talvivex.data.websocket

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
 * comes in goes to RuleUpdateHelper.onReceiveData. state is 3 while connected.
 */
object WebSocketHandler {
    private const val TAG = "WebSocketHandler"
    const val STATE_CONNECTED = 3

    private val client = OkHttpClient.Builder().pingInterval(30, TimeUnit.SECONDS).build()
    private val connectListeners = CopyOnWriteArrayList<() -> Unit>()
    private val stickyData = LinkedHashMap<String, String>()
    private var socket: WebSocket? = null
    private var deviceCode = ""

    @Volatile
    var state = 0
        private set

    fun addConnectListener(listener: () -> Unit) {
        connectListeners += listener
    }

    @Synchronized
    fun switchDevice(deviceCode: String) {
        if (deviceCode == this.deviceCode && socket != null && state != 0) return
        this.deviceCode = deviceCode
        socket?.close(1000, "switch device")
        state = 1
        socket = client.newWebSocket(Request.Builder().url(BuildConfig.SOCKET + deviceCode).build(), Listener(deviceCode))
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

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            if (webSocket === socket) state = 0
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            MyLog.d(TAG, "socket of $code failed: $t")
            if (webSocket === socket) state = 0
        }
    }
}
