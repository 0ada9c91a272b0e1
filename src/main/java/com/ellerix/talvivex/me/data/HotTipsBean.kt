/*
 * Moshi-mapped envelope of a status code, an optional message and an optional HotTipsItems
 * payload.
 */
package com.ellerix.talvivex.me.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HotTipsBean(val code: Int, val message: String?, val data: HotTipsItems?)
