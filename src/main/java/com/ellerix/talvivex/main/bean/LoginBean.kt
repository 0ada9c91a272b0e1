/*
 * Holds a login reply's token and user details, both of which may be absent.
 */
package com.ellerix.talvivex.main.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginBean(
    val token: String?,
    val user_info: UserInfo?
)
