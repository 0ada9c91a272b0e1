/*
 * Moshi-mapped record of one device entry, with snake_case fields that match the JSON keys.
 * STATUS_SYNCING names the status value 1.
 */
package com.ellerix.talvivex.data.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Device(
    val app_type: Int,
    val app_version: String,
    val device_code: String,
    val device_id: Int,
    val device_name: String,
    val monitor_age: Int,
    val monitor_birthday: String,
    val monitor_name: String,
    val monitor_sex: Int,
    val status: Int
) {
    companion object {
        val STATUS_SYNCING = 1
    }
}
