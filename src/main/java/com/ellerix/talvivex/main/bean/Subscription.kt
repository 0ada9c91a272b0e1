/*
 * Subscription record whose seven properties are all non-null and have no defaults.
 */
package com.ellerix.talvivex.main.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Subscription(
    val expired_time: String,
    val is_auto_renewal: Int,
    val is_vip: Int,
    val min_average_price: String,
    val product_id: Int,
    val product_name: String,
    val remaining_days: Int
)
