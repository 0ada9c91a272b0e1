package com.ellerix.talvivex.main.bean

import com.squareup.moshi.JsonClass

/**
 * Only code is required; message and data may be null or absent.
 */
@JsonClass(generateAdapter = true)
data class HotTipsBean(
    val code: Int,
    val message: String?,
    val data: HotTipsItems?
)
