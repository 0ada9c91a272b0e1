/*
 * Six non-null order fields, four strings and two Ints, read and written as JSON by Moshi.
 */
package com.ellerix.talvivex.pay.data.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderConfirmBean(
    val currency_code: String,
    val is_subscribe: Int,
    val order_no: String,
    val order_price: String,
    val sku_name: String,
    val status: Int,
)
