/*
 * Key, value and title strings; each is nullable, so each may be absent.
 */
package com.ellerix.talvivex.pay.data.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PayConfigInfo(
    val key: String?,
    val value: String?,
    val title: String?,
)
