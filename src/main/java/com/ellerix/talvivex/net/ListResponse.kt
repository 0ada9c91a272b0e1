/*
 * Moshi-generated envelope holding a status code, a message and a data payload tagged with the
 * SingleToArray qualifier.
 */
package com.ellerix.talvivex.net

import com.ellerix.talvivex.net.client.SingleToArray
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ListResponse<T : Any?> constructor(
    val code: Int,
    @field:SingleToArray
    val data: T, // @SingleToArray 标记为在网络请求时自动转化为数组 请勿修改
    val msg: String
)
