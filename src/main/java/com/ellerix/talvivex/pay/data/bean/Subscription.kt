/*
 * Data holder for one subscription record, with seven non-null constructor fields that
 * SubscriptionJsonAdapter reads and writes.
 */
package com.ellerix.talvivex.pay.data.bean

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
