/*
 * Sign-in response with a nullable token, user info and integer flag.
 */
package com.ellerix.talvivex.login.data.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginBean(
    val token: String?,
    val user_info: UserInfo?,
    val isShowScoreTalvivex:Int?,
)
