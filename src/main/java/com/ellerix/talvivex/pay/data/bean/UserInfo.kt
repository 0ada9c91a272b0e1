/*
 * Holds one user's account data as read from JSON. The @JsonClass annotation makes Moshi use
 * UserInfoJsonAdapter, which treats every property as required except the nullable
 * is_registered_behavior and remainder_screenshot.
 */
package com.ellerix.talvivex.pay.data.bean

import com.ellerix.talvivex.data.bean.Device
import com.squareup.moshi.JsonClass

/**
 * Property names double as the JSON keys, since none is renamed.
 */
@JsonClass(generateAdapter = true)
data class UserInfo(
    val avatar: String,
    val balance: String,
    val birthday: Int,
    val coin: Int,
    val is_registered_behavior: Int?,
    val create_time: String,
    val devices: List<Device>,
    val last_login_time: String,
    val mobile: String,
    val score: Int,
    val sex: Int,
    val signature: String,
    val subscription: Subscription,
    val user_email: String,
    val user_id: Int,
    val user_login: String,
    val user_nickname: String,
    val user_status: Int,
    val user_url: String,
    val distance_unit_type: Int,//公里、英里
    val remainder_screenshot: Int?//剩餘截屏次數
)
