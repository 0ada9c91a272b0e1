/*
 * Holds one user's profile as read from JSON: identity, contact fields, balances, devices and
 * subscription. The Moshi annotation ties it to UserInfoJsonAdapter, which requires every field
 * except the two nullable ones, is_registered_behavior and remainder_screenshot.
 */
package com.ellerix.talvivex.main.bean

import com.ellerix.talvivex.data.bean.Device
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserInfo(
    val avatar: String,
    val balance: String,
    val birthday: Int,
    val coin: Int,
    val `is_registered_behavior`: Int?,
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
    val distance_unit_type:Int,
    val remainder_screenshot: Int?,
)
