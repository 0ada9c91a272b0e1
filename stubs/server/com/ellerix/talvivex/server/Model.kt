// Stand-in server's in-memory records (tests and the start command): accounts, bound devices, and the request/answer types of its routes.
package com.ellerix.talvivex.server

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.ceil

internal fun nowSeconds() = System.currentTimeMillis() / 1000
internal fun dateTime(seconds: Long): String =
    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(seconds * 1000))

/** A child device bound to an account; [json] is the app's data/bean/Device (every field required). */
class Device(val id: Int, val code: String, var deviceName: String, var childName: String) {
    var appType = 1
    var appVersion = "1.0.0"
    var childAge = 10
    var childBirthday = "2014-06-01"
    var childSex = 0
    /** 1 = still syncing (Device.STATUS_SYNCING). */
    var status = 0
    /** The parent's geofences for this child (EndpointsMap.kt). */
    val geofences = mutableListOf<Geofence>()
    /** The app-limit groups set for this device (EndpointsApplimit.kt). */
    val appGroups = mutableListOf<AppGroup>()
    /** The parent apps' websockets open on this device's channel. */
    val sockets = mutableListOf<okhttp3.WebSocket>()
    /** The commands pushed to the child phone (push_message's data), in order. */
    val pushes = mutableListOf<String>()
    /** The screenshots the child phone took, oldest first (EndpointsCapture.kt). */
    val captures = mutableListOf<Capture>()
    /** The code the simulated child phone answers a command with (200: applied), unless [answerCodes] names its type. */
    var childAnswer = 200
    /** The code the child phone answers a command type with (WebSocketResultBean.code), by type. */
    val answerCodes = HashMap<String, Int>()
    /** false: the child phone is off-line, so the websocket host has no child to connect the parent to. */
    var online = true

    fun json() = linkedMapOf(
        "app_type" to appType, "app_version" to appVersion, "device_code" to code, "device_id" to id,
        "device_name" to deviceName, "monitor_age" to childAge, "monitor_birthday" to childBirthday,
        "monitor_name" to childName, "monitor_sex" to childSex, "status" to status
    )
}

/**
 * A child device whose child app shows [code] (8 characters) and waits for a parent to scan it;
 * [junior] for the Junior child app, whose codes bind another way. [device] once bound.
 */
class PendingChild(val code: String, val childName: String, val deviceName: String, val junior: Boolean) {
    var device: Device? = null
}

/** A reason the app offers for unbinding; a non-empty [placeholder] asks for the user's text. */
class UnbindReason(val type: Int, val name: String, val placeholder: String) {
    fun json() = linkedMapOf("type" to type, "name" to name, "placeholder" to placeholder)
}

/** A parent account. A new one is unpaid: [vipUntil] 0. [password] is null for a third-party-only account. */
class Account(val id: Int, val email: String, var password: String?, var nickName: String) {
    val createTime = nowSeconds()
    var lastLoginTime = createTime
    /** Paid until this time (epoch seconds); only a test makes an account paid (StandInServer.grantVip). */
    var vipUntil = 0L
    var productId = 0
    var productName = ""
    var autoRenewal = 0
    var minAveragePrice = "0.00"
    /** The avatar's URL ("" for none) and the notification email (user_email), set by the Me pages. */
    var avatar = ""
    var notificationEmail = email
    /** 1 metric, 2 imperial. */
    var unitType = 1
    var screenshotsLeft = 5
    var brandId = 0
    var pushToken = ""
    /** Every FCM token set_fcm_token received for this account, in order. */
    val pushTokens = mutableListOf<String>()
    /** A new account is not asked to rate the app; MainApi.submitScore/submitNotNow also clear it. */
    var showScore = 0
    val scores = mutableListOf<Pair<Int, String>>()
    /** System messages for this account (Notification fields of main/bean/NotificationBean). */
    val messages = mutableListOf<MutableMap<String, Any>>()
    /** "snsType:openId" of the third-party sign-ins linked to this account. */
    val sns = mutableSetOf<String>()
    val devices = mutableListOf<Device>()

    val isVip get() = vipUntil > nowSeconds()

    /** login/data/bean/Subscription: every field required. */
    fun subscription() = linkedMapOf(
        "expired_time" to vipUntil.toString(), "is_auto_renewal" to autoRenewal, "is_vip" to if (isVip) 1 else 0,
        "min_average_price" to minAveragePrice, "product_id" to productId, "product_name" to productName,
        "remaining_days" to if (isVip) ceil((vipUntil - nowSeconds()) / 86400.0).toInt() else 0
    )

    /** login/data/bean/UserInfo (and its copies in main, me, pay): all non-null fields present. */
    fun userInfo() = linkedMapOf(
        "avatar" to avatar, "balance" to "0.00", "birthday" to 0, "coin" to 0, "is_registered_behavior" to 0,
        "create_time" to dateTime(createTime), "devices" to devices.map { it.json() },
        "last_login_time" to dateTime(lastLoginTime), "mobile" to "", "score" to 0, "sex" to 0, "signature" to "",
        "subscription" to subscription(), "user_email" to notificationEmail, "user_id" to id, "user_login" to email,
        "user_nickname" to nickName, "user_status" to 1, "user_url" to "", "distance_unit_type" to unitType,
        "remainder_screenshot" to screenshotsLeft, "brand_id" to brandId
    )

    /** login/data/bean/LoginBean. */
    fun loginBean(token: String) = linkedMapOf("token" to token, "user_info" to userInfo(), "isShowScoreTalvivex" to showScore)
}

/**
 * One request as a route sees it: the host it was sent to, its form fields, the caller's address and account;
 * [body]: the request's raw body (a JSON request's); [url]: the requested URL with its query. */
class Call(
    val host: String, val form: Map<String, String>, val headers: okhttp3.Headers, val peer: String, val user: Account?,
    val body: String = "", val url: okhttp3.HttpUrl? = null
) {
    fun field(name: String): String = form[name] ?: throw Refusal(400, "Missing field: $name")
    val account: Account get() = user ?: throw Refusal(10001, "Please sign in again")
}

/** An answer with a code other than 200: the envelope carries [code], no data and the message. */
class Refusal(val code: Int, message: String) : Exception(message)

/** A handler answers the envelope's data (200), or a whole MockResponse for answers of another shape. */
class Route(val method: String, val signedIn: Boolean, val handler: (Call) -> Any)
