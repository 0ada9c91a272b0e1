/*
 * Models a subscription record. Every field is non-null, so its adapter rejects JSON that omits
 * any key or sets one to null.
 */
package com.ellerix.talvivex.me.data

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
