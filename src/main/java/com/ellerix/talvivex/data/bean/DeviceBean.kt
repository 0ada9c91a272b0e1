/*
 * Device list response; both fields are nullable, so missing keys stay null.
 */
package com.ellerix.talvivex.data.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceBean(
    val devices: List<Device>?,
    val can_bind_device_num: Int?
)
