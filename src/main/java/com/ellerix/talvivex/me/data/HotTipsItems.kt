/*
 * A payload wrapper that holds the optional list of hot-tip items.
 */
package com.ellerix.talvivex.me.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HotTipsItems(
        val items: List<HotTipsItemBean>?
)
