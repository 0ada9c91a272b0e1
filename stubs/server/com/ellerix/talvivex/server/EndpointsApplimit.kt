// Stand-in server's app-limit routes (tests and the start command): the child's installed apps and the limit groups of each device, kept in memory.
package com.ellerix.talvivex.server

import com.ellerix.talvivex.server.StandInServer.Companion.MAIN
import com.ellerix.talvivex.server.StandInServer.Companion.SOCKET
import com.squareup.moshi.Moshi
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse

/** The app-limit types: 1 always blocked, 2 scheduled access, 3 scheduled block. */
private val TYPES = 1..3
private const val MAX_RULES = 5
private val PERIOD = Regex("^([01]\\d|2[0-3]):[0-5]\\d$")
private val bodyJson = Moshi.Builder().build().adapter(Map::class.java)

/** One time rule of a group: the days ("1,2,0": 0 is Sunday) and the period "HH:mm" to "HH:mm". */
class LimitRule(val week: String, val start: String, val end: String, val status: Int) {
    fun json() = linkedMapOf("week" to week, "start_period" to start, "end_period" to end, "status" to status)
}

/** Apps (by id) limited the same way; a type-1 group holds one app and no rules. An app is in one group at a time. */
class AppGroup(val id: Int, var type: Int, var appIds: List<Int>, var rules: List<LimitRule>) {
    companion object {
        private var nextId = 1
        @Synchronized
        fun newId() = nextId++
    }
}

private fun Call.limitDevice(): Device = field("device_id").let { id ->
    account.devices.firstOrNull { it.id.toString() == id } ?: throw Refusal(400, "This device is not bound to your account")
}

/** The device's installed apps, with their ids (1 for the first listed). */
private fun StandInServer.apps(device: Device) = childData.apps(device).mapIndexed { i, app -> (i + 1) to app }

private fun appJson(id: Int, app: InstalledApp) = linkedMapOf(
    "id" to id, "app_name" to app.appName, "package_name" to app.packageName,
    "icon" to "https://${StandInServer.FUNCTIONS}/icon/${app.packageName}.png"
)

/** The installed apps in no group but [editing], by category (the file's order), empty categories left out. */
private fun StandInServer.appList(device: Device, editing: Set<Int>): Map<String, Any> {
    val taken = device.appGroups.filter { it.id !in editing }.flatMap { it.appIds }.toSet()
    val byCategory = LinkedHashMap<String, MutableList<Any>>()
    apps(device).filter { it.first !in taken }.forEach { (id, app) ->
        byCategory.getOrPut(app.category) { mutableListOf() } += appJson(id, app)
    }
    return mapOf("list" to byCategory.map { (name, list) -> linkedMapOf("type_name" to name, "app_list" to list) })
}

private fun StandInServer.groupJson(device: Device, group: AppGroup): Map<String, Any> {
    val apps = apps(device).toMap()
    return linkedMapOf(
        "app_restriction_id" to group.id,
        "application_data" to group.appIds.map { appJson(it, apps.getValue(it)) },
        "rule_list" to group.rules.map { it.json() }
    )
}

/** A JSON request's fields: numbers come as Double. */
@Suppress("UNCHECKED_CAST")
private fun Call.jsonBody(): Map<String, Any?> =
    (try { bodyJson.fromJson(body) } catch (e: Exception) { null }) as Map<String, Any?>?
        ?: throw Refusal(400, "The request must be a JSON object")

private fun Map<String, Any?>.int(name: String): Int =
    (this[name] as? Number)?.toInt() ?: (this[name] as? String)?.toIntOrNull() ?: throw Refusal(400, "Missing field: $name")

private fun Map<String, Any?>.ids(name: String): Set<Int> =
    this[name]?.toString().orEmpty().split(',').mapNotNull { it.trim().toDoubleOrNull()?.toInt() }.toSet()

/** The device, type, apps and rules of an add or edit request, checked. */
private class LimitRequest(server: StandInServer, call: Call) {
    val json = call.jsonBody()
    val device = call.account.devices.firstOrNull { it.id == json.int("device_id") }
        ?: throw Refusal(400, "This device is not bound to your account")
    val type = json.int("type").also { if (it !in TYPES) throw Refusal(400, "Unknown limit type: $it") }
    val appIds: List<Int> = (json["application_ids"] as? List<*>).orEmpty().map { (it as Number).toInt() }.distinct().also { ids ->
        val installed = server.apps(device).map { it.first }.toSet()
        if (ids.isEmpty()) throw Refusal(400, "Choose at least one app")
        ids.firstOrNull { it !in installed }?.let { throw Refusal(400, "No such app on this device: $it") }
    }
    val rules: List<LimitRule> = if (type == 1) emptyList() else (json["rules"] as? List<*>).orEmpty().map { r ->
        val rule = r as? Map<*, *> ?: throw Refusal(400, "A rule must be an object")
        val week = rule["week"]?.toString().orEmpty()
        val days = week.split(',')
        if (week.isEmpty() || days.any { it !in listOf("0", "1", "2", "3", "4", "5", "6") } || days.size != days.toSet().size) {
            throw Refusal(400, "Invalid days: $week")
        }
        val start = rule["start_period"]?.toString().orEmpty()
        val end = rule["end_period"]?.toString().orEmpty()
        if (!PERIOD.matches(start) || !PERIOD.matches(end)) throw Refusal(400, "Invalid period: $start-$end")
        LimitRule(week, start, end, (rule["status"] as? Number)?.toInt() ?: 1)
    }.also {
        if (type != 1 && it.isEmpty()) throw Refusal(400, "Add at least one time rule")
        if (it.size > MAX_RULES) throw Refusal(400, "Up to $MAX_RULES time rules")
    }

    /** Takes the apps out of every group but [keep]; groups left empty go. */
    fun takeApps(keep: AppGroup?) {
        device.appGroups.filter { it !== keep }.forEach { group -> group.appIds = group.appIds - appIds.toSet() }
        device.appGroups.removeAll { it !== keep && it.appIds.isEmpty() }
    }

    /** The new groups for the apps: one a blocked app, or one for them all with the rules. */
    fun newGroups(): List<AppGroup> = if (type == 1) {
        appIds.map { AppGroup(AppGroup.newId(), 1, listOf(it), emptyList()) }
    } else listOf(AppGroup(AppGroup.newId(), type, appIds, rules))
}

internal fun StandInServer.applimitEndpoints(routes: HashMap<String, Route>) {
    fun post(path: String, handler: (Call) -> Any) {
        routes[MAIN + path] = Route("POST", true, handler)
    }

    // The parent app's live channel of one child device (userId=fweb_<device code>): what the child phone answers comes here.
    routes["$SOCKET/"] = Route("GET", false) { c ->
        val code = c.url?.queryParameter("userId").orEmpty().removePrefix("fweb_")
        val device = accounts.values.flatMap { it.devices }.firstOrNull { it.code == code }
            ?: throw Refusal(404, "No such device: $code")
        MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                synchronized(this@applimitEndpoints) { device.sockets += webSocket }
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                synchronized(this@applimitEndpoints) { device.sockets -= webSocket }
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                synchronized(this@applimitEndpoints) { device.sockets -= webSocket }
            }
        })
    }
    // A command for the child phone (device_id is the device code); the simulated child answers a rule change on its channel.
    post("/parent/push_message") { c ->
        val code = c.field("device_id")
        val device = c.account.devices.firstOrNull { it.code == code } ?: throw Refusal(400, "This device is not bound to your account")
        val data = c.field("data")
        device.pushes += data
        if (data == "restrict_group_change" || data == CAPTURE_COMMAND && takeCapture(c.account, device)) {
            val answer = bodyJson.toJson(
                linkedMapOf("type" to data, "deviceId" to code, "code" to device.childAnswer, "nowTime" to c.field("now_time").toLong())
            )
            device.sockets.forEach { it.send(answer) }
        }
        emptyMap<String, Any>()
    }

    post("/parent/get_app_restriction_list") { c ->
        val device = c.limitDevice()
        fun of(type: Int) = device.appGroups.filter { it.type == type }.map { groupJson(device, it) }
        linkedMapOf(
            "always_unavailable_data" to of(1), "parttime_available_data" to of(2),
            "parttime_unavailable_data" to of(3), "is_can_add" to 1
        )
    }
    post("/parent/get_app_list") { c -> appList(c.limitDevice(), emptySet()) }
    post("/parent/get_app_list_with_edit") { c ->
        val device = c.limitDevice()
        appList(device, c.form.ids("app_restriction_id"))
    }
    post("/parent/get_single_app_restriction") { c ->
        val device = c.limitDevice()
        val packageName = c.field("package_name")
        val app = apps(device).firstOrNull { it.second.packageName == packageName }
        val group = app?.let { a -> device.appGroups.firstOrNull { a.first in it.appIds } }
        linkedMapOf(
            "app_restriction_id" to group?.id, "type" to group?.type,
            "application_data" to listOfNotNull(app?.let { appJson(it.first, it.second) }),
            "rule_list" to group?.rules.orEmpty().map { it.json() }
        )
    }
    post("/parent/add_app_restriction") { c ->
        val request = LimitRequest(this, c)
        val device = request.device
        val deleted = request.json.ids("del_app_restriction_id")
        device.appGroups.removeAll { it.id in deleted }
        request.takeApps(null)
        device.appGroups += request.newGroups()
        emptyMap<String, Any>()
    }
    post("/parent/edit_app_restriction") { c ->
        val request = LimitRequest(this, c)
        val device = request.device
        val group = device.appGroups.firstOrNull { it.id == request.json.int("app_restriction_id") }
            ?: throw Refusal(400, "This limit no longer exists")
        request.takeApps(group)
        if (request.type == 1) {
            device.appGroups.remove(group)
            device.appGroups += request.newGroups()
        } else {
            group.type = request.type
            group.appIds = request.appIds
            group.rules = request.rules
        }
        emptyMap<String, Any>()
    }
    post("/parent/delete_app_restriction") { c ->
        val device = c.limitDevice()
        val ids = c.form.ids("app_restriction_id")
        if (device.appGroups.none { it.id in ids }) throw Refusal(400, "No such limit")
        device.appGroups.removeAll { it.id in ids }
        emptyMap<String, Any>()
    }
}
