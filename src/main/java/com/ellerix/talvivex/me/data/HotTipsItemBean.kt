/*
 * A single hot-tip entry: its JSON adapter requires all thirteen read-only properties, while isSee
 * is the one mutable, nullable property.
 */
package com.ellerix.talvivex.me.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HotTipsItemBean(
        val id: Int,
        val `is_install`: Int,
        val title: String,
        val description: String,
        val date: String,
        val fromdate: Int,
        val todate: Int,
        val image: String,
        val icon: String,
        val url: String,
        val popup: Int,
        val update_time: Int,
        val create_time: Int,
        var isSee: Boolean?
)
