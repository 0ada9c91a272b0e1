// Stand-in server's remote screenshot routes (tests and the start command): each device's screenshots in memory, listed a page at a time and deleted by ids.
package com.ellerix.talvivex.server

import com.ellerix.talvivex.server.StandInServer.Companion.FUNCTIONS
import com.ellerix.talvivex.server.StandInServer.Companion.MAIN
import okhttp3.mockwebserver.MockResponse

/** The command (push_message's data) the simulated child answers by taking a screenshot. */
internal const val CAPTURE_COMMAND = "remote_capture"
private const val PAGE_SIZE = 20

/** A screenshot taken at [time] (epoch ms), served at [path] on FUNCTIONS. */
class Capture(val id: Int, val time: Long, val path: String) {
    fun json() = linkedMapOf("id" to id.toString(), "url" to "https://$FUNCTIONS$path", "time" to time)
}

private var nextCaptureId = 1

/**
 * The simulated child takes a screenshot for [account]: a paid one, or one with trial captures
 * left, which this lowers. False when none is allowed (the child then sends no answer). A child
 * whose answer is a failure ([Device.childAnswer] not 200) takes none.
 */
internal fun StandInServer.takeCapture(account: Account, device: Device): Boolean {
    if (device.childAnswer != 200) return true
    if (!account.isVip) {
        if (account.screenshotsLeft <= 0) return false
        account.screenshotsLeft--
    }
    val id = nextCaptureId++
    device.captures += Capture(id, System.currentTimeMillis(), "/capture/${device.id}-$id.png")
    return true
}

internal fun StandInServer.captureEndpoints(routes: HashMap<String, Route>) {
    fun post(path: String, handler: (Call) -> Any) {
        routes[MAIN + path] = Route("POST", true, handler)
    }

    // a screenshot's image, while it is not deleted
    routes["$FUNCTIONS/capture/*"] = Route("GET", false) { c ->
        val path = c.url!!.encodedPath
        accounts.values.flatMap { it.devices }.flatMap { it.captures }.firstOrNull { it.path == path }
            ?: throw Refusal(404, "No such screenshot")
        MockResponse().setHeader("Content-Type", "image/png").setBody(okio.Buffer().write(childData.screenshot()))
    }
    // newest first, PAGE_SIZE a page (page from 1)
    post("/parent/get_screenshot_list") { c ->
        val page = c.field("page").toIntOrNull()?.takeIf { it >= 1 } ?: throw Refusal(400, "Invalid page")
        val list = c.device().captures.sortedByDescending { it.time }.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE)
        mapOf("list" to list.map { it.json() })
    }
    post("/parent/delete_screenshot") { c ->
        val device = c.device()
        val ids = c.field("ids").split(',').mapNotNull { it.trim().toIntOrNull() }.toSet()
        if (ids.isEmpty()) throw Refusal(400, "Choose at least one screenshot")
        device.captures.removeAll { it.id in ids }
        emptyMap<String, Any>()
    }
}
