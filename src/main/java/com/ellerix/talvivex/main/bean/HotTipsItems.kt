/*
 * Wraps an optional list of tip records under a single "items" key.
 */
package com.ellerix.talvivex.main.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HotTipsItems(
   val items:List<HotTipsItemBean>?
)
