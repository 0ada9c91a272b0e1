/*
 * Stores a timestamped coordinate with its address; the timestamp comes from JSON key "time".
 */
package com.ellerix.talvivex.map.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationBean(
    /**
     * 地址描述
     */
    val address: String,
    /**
     * 时间
     */
    @Json(name = "time")
    val date: String?,
    /**
     * 纬度
     */
    val latitude: Double,
    /**
     * 经度
     */
    val longitude: Double

)
