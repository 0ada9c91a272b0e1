/*
 * Wraps a possibly absent list of recorded locations.
 */
package com.ellerix.talvivex.map.data.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GPSHistory(
    val list: List<LocationBean>?
)
