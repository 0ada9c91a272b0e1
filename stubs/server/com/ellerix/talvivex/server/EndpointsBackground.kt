// Stand-in server's background routes (tests and the start command): the FCM token, the app's update offer, push_message, and the websocket host where the child phones answer commands.
package com.ellerix.talvivex.server

import com.ellerix.talvivex.server.StandInServer.Companion.MAIN
import com.ellerix.talvivex.server.StandInServer.Companion.SOCKET
import com.squareup.moshi.Moshi
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse

/** One command a child device got: its type (the frame's or form's `data`), `now_time`, `json`, and how it came. */
class Command(val deviceCode: String, val type: String, val nowTime: Long?, val json: String?, val via: String)

/**
 * The child phones as the websocket host reaches them. The parent app opens one socket per child
 * device ([Device.sockets]); every command the child gets (a frame on that socket, or a
 * push_message) it answers on the device's open sockets with a result frame as
 * data/websocket/WebSocketResultBean reads it: the command's type and now_time, the device code, and
 * the code the test or run set for the type ([Device.answerCodes], else [Device.childAnswer]).
 */
class ChildSockets(private val server: StandInServer) {
    /** Every command the child devices got, in order. */
    val commands = mutableListOf<Command>()
    /** Device codes of the sockets the parent app opened, in order. */
    val connects = mutableListOf<String>()

    private fun device(code: String): Device? = server.accounts.values.flatMap { it.devices }.firstOrNull { it.code == code }

    /** Device codes with a parent socket open now. */
    @Synchronized
    fun connected(): List<String> = server.accounts.values.flatMap { it.devices }.filter { it.sockets.isNotEmpty() }.map { it.code }

    /** The host ends the parent's sockets to [code]'s child (1001 "going away"), as when it restarts. */
    @Synchronized
    fun drop(code: String) {
        device(code)?.sockets?.let { sockets -> sockets.toList().forEach { it.close(1001, "going away") }; sockets.clear() }
    }

    /**
     * The child's answer to one command: one result frame. A command whose child work goes further
     * (a screenshot to upload, say) does that work here, before the frame.
     */
    @Synchronized
    fun deliver(command: Command) {
        commands += command
        val device = device(command.deviceCode) ?: return
        if (!device.online) return
        // a capture the child cannot take (an unpaid account with no trial left) gets no answer
        if (command.type == CAPTURE_COMMAND && !server.takeCapture(server.accounts.values.first { device in it.devices }, device)) return
        val result = linkedMapOf(
            "type" to command.type, "nowTime" to command.nowTime, "deviceId" to device.code,
            "code" to (device.answerCodes[command.type] ?: device.childAnswer)
        )
        device.sockets.forEach { it.send(frames.toJson(result)) }
    }

    /** The upgrade for a parent socket to [code]'s child, or null when there is no such child on line. */
    @Synchronized
    internal fun accept(code: String): MockResponse? {
        val device = device(code)?.takeIf { it.online } ?: return null
        return MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) = synchronized(this@ChildSockets) {
                device.sockets += webSocket
                connects += code
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                val frame = runCatching { frames.fromJson(text) as? Map<*, *> }.getOrNull() ?: return
                val nowTime = (frame["now_time"] as? Number)?.toLong() ?: frame["now_time"]?.toString()?.toLongOrNull()
                deliver(Command(code, frame["data"]?.toString().orEmpty(), nowTime, frame["json"]?.toString(), "websocket"))
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(1000, null)
                gone(device, webSocket)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = gone(device, webSocket)
        })
    }

    @Synchronized
    private fun gone(device: Device, webSocket: WebSocket) {
        device.sockets -= webSocket
    }

    private companion object {
        val frames = Moshi.Builder().build().adapter(Any::class.java)
    }
}

private fun newerThan(a: String, b: String): Boolean {
    val x = a.split('.').map { it.toIntOrNull() ?: 0 }
    val y = b.split('.').map { it.toIntOrNull() ?: 0 }
    for (i in 0 until maxOf(x.size, y.size)) {
        val d = x.getOrElse(i) { 0 } - y.getOrElse(i) { 0 }
        if (d != 0) return d > 0
    }
    return false
}

internal fun StandInServer.backgroundEndpoints(routes: HashMap<String, Route>) {
    fun on(method: String, host: String, path: String, signedIn: Boolean = false, handler: (Call) -> Any) {
        routes[host + path] = Route(method, signedIn, handler)
    }
    fun post(host: String, path: String, signedIn: Boolean = false, handler: (Call) -> Any) = on("POST", host, path, signedIn, handler)

    // FbApi.setToken: the account's FCM token
    post(MAIN, "/parent/set_fcm_token", signedIn = true) { c ->
        c.account.pushToken = c.field("push_token").ifBlank { throw Refusal(400, "Missing field: push_token") }
        c.account.pushTokens += c.account.pushToken
        emptyMap<String, Any>()
    }
    // MainApi/MeApi.updateInfo: the newest release; need_update when the caller's version is older
    post(MAIN, "/common/get_app_update_info") { c ->
        val clientVersion = c.headers["Monimaster-Api-Version"].orEmpty()
        linkedMapOf(
            "id" to 1, "device_type" to (c.field("device_type").toIntOrNull() ?: 0),
            "app_type" to (c.field("app_type").toIntOrNull() ?: 0),
            "is_must_update" to (appRelease.getProperty("is_must_update")?.toIntOrNull() ?: 0),
            "need_update" to if (newerThan(latestVersion, clientVersion)) 1 else 0, "version" to latestVersion,
            "appstore_id" to 0, "apk_size" to 0L, "apk_url" to "", "web_url" to "https://play.google.com/store",
            "update_info" to "Version $latestVersion", "add_time" to 0, "update_time" to 0
        )
    }
    // RTMessageApi.pushMessage: a command for a child device of the account (device_id is its code)
    post(MAIN, "/parent/push_message", signedIn = true) { c ->
        val code = c.field("device_id")
        val device = c.account.devices.firstOrNull { it.code == code } ?: throw Refusal(400, "This device is not bound to your account")
        val type = c.field("data")
        device.pushes += type
        children.deliver(Command(code, type, c.field("now_time").toLongOrNull(), c.form["json"], "push_message"))
        emptyMap<String, Any>()
    }
    // WebSocketHandler: the parent's socket to one child device
    on("GET", SOCKET, "/") { c ->
        val code = c.url?.queryParameter("userId").orEmpty().removePrefix("fweb_")
        children.accept(code) ?: MockResponse().setResponseCode(404).setBody("No such child device on line: $code")
    }
}
