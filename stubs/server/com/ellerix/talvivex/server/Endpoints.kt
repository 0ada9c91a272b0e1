// Stand-in server's routes (tests and the start command): "host/path" -> handler, each answer computed from the server's state and the request.
package com.ellerix.talvivex.server

import com.ellerix.talvivex.server.StandInServer.Companion.ACCOUNT
import com.ellerix.talvivex.server.StandInServer.Companion.API
import com.ellerix.talvivex.server.StandInServer.Companion.FUNCTIONS
import com.ellerix.talvivex.server.StandInServer.Companion.IPAPI
import com.ellerix.talvivex.server.StandInServer.Companion.MAIN
import com.ellerix.talvivex.server.StandInServer.Companion.PAY
import com.ellerix.talvivex.server.StandInServer.Companion.TIPS
import com.ellerix.talvivex.server.StandInServer.Companion.envelope
import com.ellerix.talvivex.server.StandInServer.Companion.jsonResponse
import okhttp3.mockwebserver.MockResponse

/** The app refuses to start a fourth binding (DeviceBindActivity.startBindWithCheckCount). */
private const val MAX_DEVICES = 3
private val EMAIL = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")
private const val EMAIL_TAKEN = 88015
/** bind_device: no child shows this code (the app shows its failed page). */
private const val BIND_CODE_INVALID = 41001
/** bind_device: the child device is already bound (the app toasts the message). */
private const val DEVICE_ALREADY_BOUND = 41012
/** bind_device: the code is the Junior child app's (the app opens its guide). */
private const val JUNIOR_CODE = 42002
/** bind_device: the account has its maximum of devices (the app toasts the message). */
private const val DEVICE_LIMIT = 42005

internal fun Call.device(): Device = field("device_id").let { id ->
    account.devices.firstOrNull { it.id.toString() == id } ?: throw Refusal(400, "This device is not bound to your account")
}

private fun md5Hex(bytes: ByteArray) =
    java.security.MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }

private fun validEmail(email: String): String =
    email.trim().lowercase().also { if (!EMAIL.matches(it)) throw Refusal(400, "Please enter a valid email address") }

internal fun StandInServer.endpoints(): Map<String, Route> {
    val routes = HashMap<String, Route>()
    fun on(method: String, hosts: List<String>, path: String, signedIn: Boolean = false, handler: (Call) -> Any) =
        hosts.forEach { routes[it + path] = Route(method, signedIn, handler) }
    fun post(host: String, path: String, signedIn: Boolean = false, handler: (Call) -> Any) =
        on("POST", listOf(host), path, signedIn, handler)

    // --- LoginApi ------------------------------------------------------------------------------
    post(MAIN, "/common/check_email_registrable") { c ->
        if (account(validEmail(c.field("email"))) != null) throw Refusal(EMAIL_TAKEN, "This email has already been registered")
        emptyMap<String, Any>()
    }
    post(API, "/user/register") { c ->
        val email = validEmail(c.field("email"))
        val password = c.field("password")
        if (account(email) != null) throw Refusal(EMAIL_TAKEN, "This email has already been registered")
        if (password.length !in 6..16) throw Refusal(400, "The password must have 6 to 16 characters")
        if (password != c.field("confirm_password")) throw Refusal(400, "The two passwords do not match")
        val account = createAccount(email, password)
        account.loginBean(issueToken(account))
    }
    post(API, "/user/signin") { c ->
        val account = account(c.field("email")) ?: throw Refusal(400, "This email is not registered")
        when (account.password) {
            c.field("password") -> account.loginBean(issueToken(account))
            null -> throw Refusal(400, "This account signs in with a third-party account")
            else -> throw Refusal(400, "Incorrect password")
        }
    }
    post(API, "/user/sns_signin") { c ->
        val openId = c.field("openid").ifBlank { throw Refusal(400, "Missing field: openid") }
        val key = c.field("sns_type") + ":" + openId
        val email = c.form["email"].orEmpty()
        val account = accounts.values.firstOrNull { key in it.sns }
            ?: account(email)
            ?: createAccount(validEmail(email), null, c.form["user_name"].orEmpty().ifBlank { email.substringBefore('@') })
        account.sns += key
        account.loginBean(issueToken(account))
    }
    post(API, "/user/forgotpassword") { c ->
        val account = account(c.field("email")) ?: throw Refusal(203, "This email is not registered")
        if (account.password == null) throw Refusal(204, "This account signs in with a third-party account")
        resetMails += account.email
        // Response<String>: data must not be an object here (the app's IgnoreStringForObject)
        envelope(200, "", "A password reset email has been sent to ${account.email}")
    }
    // LoginApi/MeApi (api), MainApi (account-service), PayApi (payvendor): the same user refresh
    on("POST", listOf(API, ACCOUNT, PAY), "/user/get_user_info", signedIn = true) { c ->
        c.account.loginBean(c.headers["Monimaster-Token"]!!)
    }

    // --- MainApi, FbApi ------------------------------------------------------------------------
    post(ACCOUNT, "/user/get_is_show_score", signedIn = true) { c -> mapOf("is_show_score" to c.account.showScore) }
    post(MAIN, "/parent/get_bound_devices", signedIn = true) { c ->
        val devices = c.account.devices
        mapOf("devices" to devices.map { it.json() }, "can_bind_device_num" to (MAX_DEVICES - devices.size).coerceAtLeast(0))
    }
    post(MAIN, "/parent/bind_device", signedIn = true) { c ->
        val child = pendingChildren[c.field("random_string")]
            ?: throw Refusal(BIND_CODE_INVALID, "This bind code is invalid. Please scan the code on the child's device again")
        if (child.junior) throw Refusal(JUNIOR_CODE, "This code is from the Junior app")
        if (child.device != null) throw Refusal(DEVICE_ALREADY_BOUND, "This device is already bound")
        if (c.account.devices.size >= MAX_DEVICES) throw Refusal(DEVICE_LIMIT, "You can bind up to $MAX_DEVICES devices")
        val device = bindDevice(c.account, child.childName, child.deviceName)
        child.device = device
        mapOf("device_code" to device.code)
    }
    post(MAIN, "/parent/get_unbind_reason", signedIn = true) { mapOf("list" to unbindReasons.map { it.json() }) }
    post(MAIN, "/parent/unbind_feedback", signedIn = true) { c ->
        val device = c.device()
        val reason = unbindReasons.firstOrNull { it.type.toString() == c.field("type") } ?: throw Refusal(400, "Unknown reason")
        val text = c.form["reason"].orEmpty().trim()
        if (reason.placeholder.isNotEmpty() && text.isEmpty()) throw Refusal(400, reason.placeholder)
        unbindFeedback += Triple(device.id, reason.type, text)
        emptyMap<String, Any>()
    }
    post(MAIN, "/parent/unbind_device", signedIn = true) { c ->
        c.account.devices.remove(c.device())
        pendingChildren.values.filter { it.device?.id == c.field("device_id").toInt() }.forEach { it.device = null }
        emptyMap<String, Any>()
    }
    // the child app's installer (sent without the token); the URL is Base64 as ApkBean decodes it
    post(MAIN, "/user/get_apk_new") {
        val url = "https://$FUNCTIONS/download/child.apk?v=$childApkVersion"
        linkedMapOf(
            "downloadApkUrl" to java.util.Base64.getEncoder().encodeToString(url.toByteArray()),
            "fileMd5" to md5Hex(childApk), "downloadApkSize" to childApk.size.toLong(), "version" to childApkVersion
        )
    }
    on("GET", listOf(FUNCTIONS), "/download/child.apk") { c ->
        val apk = childApk
        val range = c.headers["Range"].orEmpty().also { apkRanges += it }
        val start = Regex("^bytes=(\\d+)-$").find(range)?.groupValues?.get(1)?.toIntOrNull() ?: 0
        val apkResponse = MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive")
        when {
            range.isEmpty() -> apkResponse.setBody(okio.Buffer().write(apk))
            start >= apk.size -> apkResponse.setResponseCode(416).setHeader("Content-Range", "bytes */${apk.size}")
            else -> apkResponse.setResponseCode(206).setHeader("Content-Range", "bytes $start-${apk.size - 1}/${apk.size}")
                .setBody(okio.Buffer().write(apk, start, apk.size - start))
        }
    }
    post(MAIN, "/common/get_mapbox_token", signedIn = true) { mapOf("token" to mapboxToken) }

    // --- The main screen's own calls -------------------------------------------------------------
    post(ACCOUNT, "/user/submit_score", signedIn = true) { c ->
        c.account.scores += (c.field("score").toIntOrNull() ?: throw Refusal(400, "Missing field: score")) to c.form["message"].orEmpty()
        c.account.showScore = 0
        emptyMap<String, Any>()
    }
    post(ACCOUNT, "/user/submit_not_now", signedIn = true) { c ->
        c.account.showScore = 0
        emptyMap<String, Any>()
    }
    post(MAIN, "/user/update_user_info", signedIn = true) { c ->
        c.account.unitType = c.field("distance_unit_type").toIntOrNull()?.takeIf { it in 1..2 }
            ?: throw Refusal(400, "Unknown unit type")
        emptyMap<String, Any>()
    }
    post(MAIN, "/parent/get_system_message", signedIn = true) { c ->
        val size = c.field("page_size").toIntOrNull()?.coerceAtLeast(1) ?: 20
        val page = c.field("page").toIntOrNull()?.coerceAtLeast(1) ?: 1
        val all = c.account.messages
        val list = all.drop((page - 1) * size).take(size)
        if (c.form["change_is_see"] == "1") all.forEach { it["is_see"] = 1 }
        mapOf("list" to list, "count" to all.size)
    }
    // HotTipsBean is read without the envelope: code 1 means success
    post(TIPS, "/v3/getMessage") { jsonResponse(mapOf("code" to 1, "message" to "ok", "data" to mapOf("items" to hotTips))) }
    // PayApi.getPayDialogInfo: the plan-price texts of the trial and expiry dialogs and the bind guide's video (a list, ListResponse)
    post(MAIN, "/tool/get_config") {
        listOf(
            mapOf("key" to "trial_dialog", "title" to "Try the paid plan", "value" to "From \$$planMonthlyPrice a month"),
            mapOf("key" to "expired_dialog", "title" to "Renew now", "value" to "From \$$planMonthlyPrice a month"),
            mapOf("key" to "installation_video_url", "title" to "Guide", "value" to installationVideoUrl)
        )
    }

    // --- AreaCheck: the IP-location lookup (no envelope) ---------------------------------------
    on("GET", listOf(IPAPI), "/json") { c ->
        val (code, name) = countries[c.peer]
            ?: return@on jsonResponse(mapOf("status" to "fail", "message" to "unknown address", "query" to c.peer)).setResponseCode(404)
        jsonResponse(mapOf("country" to name, "countryCode" to code, "query" to c.peer))
    }
    homeEndpoints(routes)
    meEndpoints(routes)
    mapEndpoints(routes)
    usageEndpoints(routes)
    applimitEndpoints(routes)
    filtersEndpoints(routes)
    captureEndpoints(routes)
    payEndpoints(routes)
    backgroundEndpoints(routes)
    return routes
}
