/*
 * Immutable record of six non-null order fields: five strings and an integer order_type.
 */
package com.ellerix.talvivex.pay.data.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderBean(
	val amount: String,
	val channel_code: String,
	val currency: String,
	val order_no: String,
	val order_type: Int,
	val redirect_url: String

)
