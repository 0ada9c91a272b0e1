/*
 * Holds a login response's token and user info, both nullable, so either key may be absent.
 */
package com.ellerix.talvivex.me.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginBean(
        val token: String?,
        val user_info: UserInfo?
)
