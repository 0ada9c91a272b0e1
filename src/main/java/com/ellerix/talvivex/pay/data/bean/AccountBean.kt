/*
 * Models the permissions reply: a required code and msg, and an optional list of Data.
 */
package com.ellerix.talvivex.pay.data.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountBean(
    val code: Int,
    val data: List<Data>?,
    val msg: String
)
