// Stand-in server's routes (tests and the start command): "host/path" -> handler, each answer computed from the server's state and the request.
package com.ellerix.talvivex.server

import com.ellerix.talvivex.server.StandInServer.Companion.ACCOUNT
import com.ellerix.talvivex.server.StandInServer.Companion.API
import com.ellerix.talvivex.server.StandInServer.Companion.IPAPI
import com.ellerix.talvivex.server.StandInServer.Companion.MAIN
import com.ellerix.talvivex.server.StandInServer.Companion.PAY
import com.ellerix.talvivex.server.StandInServer.Companion.envelope
import com.ellerix.talvivex.server.StandInServer.Companion.jsonResponse

/** The app refuses to start a fourth binding (DeviceBindActivity.startBindWithCheckCount). */
private const val MAX_DEVICES = 3
private val EMAIL = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")
private const val EMAIL_TAKEN = 88015

private fun validEmail(email: String): String =
    email.trim().lowercase().also { if (!EMAIL.matches(it)) throw Refusal(400, "Please enter a valid email address") }

private fun newerThan(a: String, b: String): Boolean {
    val x = a.split('.').map { it.toIntOrNull() ?: 0 }
    val y = b.split('.').map { it.toIntOrNull() ?: 0 }
    for (i in 0 until maxOf(x.size, y.size)) {
        val d = x.getOrElse(i) { 0 } - y.getOrElse(i) { 0 }
        if (d != 0) return d > 0
    }
    return false
}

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
    post(MAIN, "/parent/get_home_page_data", signedIn = true) { c ->
        val id = c.field("device_id")
        c.field("date")
        c.account.devices.firstOrNull { it.id.toString() == id } ?: throw Refusal(400, "This device is not bound to your account")
        emptyMap<String, Any>() // the app's HomeDataBean is not in the tree yet
    }
    post(MAIN, "/parent/set_fcm_token", signedIn = true) { c ->
        c.account.pushToken = c.field("push_token").ifBlank { throw Refusal(400, "Missing field: push_token") }
        emptyMap<String, Any>()
    }
    post(MAIN, "/common/get_mapbox_token", signedIn = true) { mapOf("token" to mapboxToken) }
    post(MAIN, "/common/get_app_update_info") { c ->
        val clientVersion = c.headers["Monimaster-Api-Version"].orEmpty()
        linkedMapOf(
            "id" to 1, "device_type" to (c.field("device_type").toIntOrNull() ?: 0),
            "app_type" to (c.field("app_type").toIntOrNull() ?: 0), "is_must_update" to 0,
            "need_update" to if (newerThan(latestVersion, clientVersion)) 1 else 0, "version" to latestVersion,
            "appstore_id" to 0, "apk_size" to 0L, "apk_url" to "", "web_url" to "https://play.google.com/store",
            "update_info" to "Version $latestVersion", "add_time" to 0, "update_time" to 0
        )
    }

    // --- AreaCheck: the IP-location lookup (no envelope) ---------------------------------------
    on("GET", listOf(IPAPI), "/json") { c ->
        val (code, name) = countries[c.peer]
            ?: return@on jsonResponse(mapOf("status" to "fail", "message" to "unknown address", "query" to c.peer)).setResponseCode(404)
        jsonResponse(mapOf("country" to name, "countryCode" to code, "query" to c.peer))
    }
    return routes
}
