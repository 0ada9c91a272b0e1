/*
 * Holds one record parsed from JSON. Every value arrives as a string except buy_list, whose
 * elements stay untyped, so callers must convert counts or flags themselves.
 */
package com.ellerix.talvivex.pay.data.bean

import com.squareup.moshi.JsonClass

/**
 * Moshi codegen builds the adapter and matches JSON keys to property names exactly. Every property
 * is non-null, so a missing or null key makes parsing throw JsonDataException.
 */
@JsonClass(generateAdapter = true)
data class SelfData(
        val automatically_subscribe: String,
        val available_text: String,
        val button_text: String,
        val button_type: String,
        val buy_list: List<Any>,
        val f_sku_id: String,
        val feature_code: String,
        val feature_id: String,
        val feature_type: String,
        val id: String,
        val is_mandatory: String,
        val last_pay_channel: String,
        val permissions_id: String,
        val permissions_name: String,
        val sku_id: String,
        val status: String,
        val surplus_num: String,
        val surplus_num_text: String,
        val temporary_num: String,
        val total_num: String,
        val total_num_text: String,
        val unit: String,
        val use_num: String
)
