// Stand-in server's routes of the Me pages (tests and the start command): profile, avatar, sign-out, messages, hot tips, feedback, help, about, dynamic code, child permissions.
package com.ellerix.talvivex.server

import com.ellerix.talvivex.server.StandInServer.Companion.API
import com.ellerix.talvivex.server.StandInServer.Companion.FUNCTIONS
import com.ellerix.talvivex.server.StandInServer.Companion.MAIN
import com.ellerix.talvivex.server.StandInServer.Companion.jsonResponse
import okhttp3.mockwebserver.MockResponse
import java.io.File
import java.util.Base64

/** The tips host MeApi.getHotTips calls (MainApi calls StandInServer.TIPS); both serve [StandInServer.hotTips]. */
private const val ME_TIPS = "tips.example"
private val MAIL = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")
private val PNG = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte())

/** What a user sent from the feedback page: [deviceCodes] are the devices whose logs it shares, [source] 1 Me page, 2 bind guide. */
class Feedback(val userEmail: String, val email: String, val content: String, val deviceCodes: List<String>, val source: Int)

/** The Me pages' server state: uploaded avatars, feedback, dynamic codes, the help and about texts (stubs/server/me-texts.tsv). */
class MeState(dir: File) {
    /** Uploaded avatar images by their path on [FUNCTIONS]. */
    val avatars = HashMap<String, ByteArray>()
    val feedback = mutableListOf<Feedback>()
    /** How long a dynamic code lasts (the app asks for a new one every 60 s). */
    var dynamicCodeSeconds = 60L
    /** Account id -> its dynamic code and when it was issued (epoch seconds). */
    internal val dynamicCodes = HashMap<Int, Pair<String, Long>>()
    internal var nextMessageId = 1
    private val texts = File(dir, "me-texts.tsv").readLines().filter { it.isNotBlank() && !it.startsWith("#") }.map { it.split('\t') }
    val qa get() = texts.filter { it[0] == "qa" }.map { mapOf("title" to it[1], "content" to it[2]) }
    fun about(key: String) = texts.firstOrNull { it[0] == "about" && it[1] == key }?.get(2).orEmpty()
}

/** A new system message for [account], newest first; [parameter] is the JSON text its page reads. */
@Synchronized
fun StandInServer.addSystemMessage(account: Account, title: String, content: String, appPageId: Int, parameter: String = ""): Int {
    val id = me.nextMessageId++
    account.messages.add(0, mutableMapOf("id" to id, "title" to title, "content" to content, "add_time" to nowSeconds(),
        "is_see" to 0, "app_page_id" to appPageId, "parameter" to parameter))
    return id
}

/** A new item of the tips feed (every HotTipsItemBean field), updated [daysAgo] days ago. */
@Synchronized
fun StandInServer.addHotTip(id: Int, title: String, url: String, daysAgo: Int = 0) {
    val time = nowSeconds() - daysAgo * 86400L
    hotTips += linkedMapOf("id" to id, "is_install" to 0, "title" to title, "description" to title, "date" to dateTime(time),
        "fromdate" to 0, "todate" to 0, "image" to "", "icon" to "", "url" to url, "popup" to 0,
        "update_time" to time, "create_time" to time)
}

/** The account's dynamic code now, as the child side checks it; a new one once [MeState.dynamicCodeSeconds] have passed. */
@Synchronized
fun StandInServer.dynamicCode(account: Account): String {
    val now = nowSeconds()
    val old = me.dynamicCodes[account.id]
    if (old != null && now - old.second < me.dynamicCodeSeconds) return old.first
    var code: String
    do code = "%04d".format(kotlin.random.Random.nextInt(10000)) while (code == old?.first)
    me.dynamicCodes[account.id] = code to now
    return code
}

internal fun StandInServer.meEndpoints(routes: HashMap<String, Route>) {
    fun post(host: String, path: String, handler: (Call) -> Any) { routes[host + path] = Route("POST", true, handler) }
    fun mail(value: String) = value.trim().also { if (!MAIL.matches(it)) throw Refusal(400, "Please enter a valid email address") }

    // MeApi.logOut: the token stops working
    post(API, "/user/logout") { c ->
        tokens.remove(c.headers["Monimaster-Token"])
        emptyMap<String, Any>()
    }
    // every form of update_user_info (MeApi's four, MainApi's unit): each call sends one field
    post(MAIN, "/user/update_user_info") { c ->
        val a = c.account
        if (c.form.isEmpty()) throw Refusal(400, "Nothing to update")
        c.form["user_nickname"]?.let { a.nickName = it.trim().ifEmpty { throw Refusal(400, "Please enter a nick name") } }
        c.form["user_email"]?.let { a.notificationEmail = mail(it) }
        c.form["avatar"]?.let { a.avatar = it }
        c.form["is_auto_renewal"]?.let { a.autoRenewal = if (it == "1") 1 else 0 }
        c.form["distance_unit_type"]?.let { a.unitType = it.toIntOrNull()?.takeIf { t -> t in 1..2 } ?: throw Refusal(400, "Unknown unit type") }
        emptyMap<String, Any>()
    }
    // the image comes as Base64 (with line breaks); it is served from FUNCTIONS and becomes the user's avatar
    post(MAIN, "/user/avatar_upload") { c ->
        val type = c.field("file_type")
        val image = runCatching { Base64.getMimeDecoder().decode(c.field("file")) }.getOrNull()
        if (type != "png" || image == null || image.size < 8 || !image.copyOf(4).contentEquals(PNG)) {
            throw Refusal(400, "Please upload a PNG image")
        }
        val path = "/avatar/${c.account.id}-${me.avatars.size + 1}.png"
        me.avatars[path] = image
        routes[FUNCTIONS + path] = Route("GET", false) {
            MockResponse().setHeader("Content-Type", "image/png").setBody(okio.Buffer().write(image))
        }
        c.account.avatar = "https://$FUNCTIONS$path"
        emptyMap<String, Any>()
    }
    // replaces Endpoints.kt's handler, whose page carried the rows it had just marked seen: the page
    // answers each message's stored is_see; change_is_see=1 then marks the account's messages seen
    post(MAIN, "/parent/get_system_message") { c ->
        val size = c.field("page_size").toIntOrNull()?.coerceAtLeast(1) ?: 20
        val page = c.field("page").toIntOrNull()?.coerceAtLeast(1) ?: 1
        val all = c.account.messages
        val list = all.drop((page - 1) * size).take(size).map { HashMap(it) }
        if (c.form["change_is_see"] == "1") all.forEach { it["is_see"] = 1 }
        mapOf("list" to list, "count" to all.size)
    }
    post(MAIN, "/parent/see_system_message") { c ->
        val ids = c.field("ids").split(',').map { it.trim() }
        c.account.messages.filter { it["id"].toString() in ids }.forEach { it["is_see"] = 1 }
        emptyMap<String, Any>()
    }
    routes[ME_TIPS + "/v3/getMessage"] = Route("POST", false) {
        jsonResponse(mapOf("code" to 1, "message" to "ok", "data" to mapOf("items" to hotTips)))
    }
    post(MAIN, "/parent/submit_feedback") { c ->
        val content = c.field("content").trim()
        if (content.isEmpty() || content.length > 500) throw Refusal(400, "Please enter a message of up to 500 characters")
        val codes = c.field("device_codes").split(',').filter { it.isNotBlank() }
        codes.forEach { code -> c.account.devices.firstOrNull { it.code == code } ?: throw Refusal(400, "Unknown device: $code") }
        me.feedback += Feedback(c.account.email, mail(c.field("email")), content, codes, c.field("source_id").toIntOrNull() ?: 0)
        emptyMap<String, Any>()
    }
    post(MAIN, "/parent/get_qa_list") { mapOf("list" to me.qa) }
    post(MAIN, "/parent/get_about") {
        mapOf("version" to latestVersion, "app_desc" to me.about("app_desc"), "what_is_new" to me.about("what_is_new"))
    }
    post(MAIN, "/user/get_dynamic_code") { c -> mapOf("user_id" to c.account.id.toString(), "dynamic_code" to dynamicCode(c.account)) }
    // the permission states the child phone last reported (stubs/server/child-data/permissions.tsv), as JSON text
    post(MAIN, "/parent/get_permission") { c ->
        val code = c.field("device_code")
        val device = c.account.devices.firstOrNull { it.code == code } ?: throw Refusal(400, "This device is not bound to your account")
        val states = childData.permissions(device).map { (name, open) -> linkedMapOf("name" to name, "open" to open) }
        mapOf("permission_data" to if (states.isEmpty()) "" else com.squareup.moshi.Moshi.Builder().build().adapter(Any::class.java).toJson(states))
    }
}
