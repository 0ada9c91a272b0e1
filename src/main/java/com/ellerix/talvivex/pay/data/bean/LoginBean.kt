/*
 * Holds a token and user_info, each allowed to be null.
 */
package com.ellerix.talvivex.pay.data.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginBean(
    val token: String?,
    val user_info: UserInfo?
)
