/*
 * Immutable record of ten string fields and an integer status, all non-null, so DataJsonAdapter
 * rejects any missing or null one.
 */
package com.ellerix.talvivex.pay.data.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Data(

	val failure_time: String,
	val failure_time_text: String,
	val id: String,
	val is_unsubscribe: String,
	val license_id: String,
	val logo_url: String,
	val pay_channel: String,
	val permissions_name: String,
	val product_name: String,
	val sku_id: String,
	val status: Int
)
