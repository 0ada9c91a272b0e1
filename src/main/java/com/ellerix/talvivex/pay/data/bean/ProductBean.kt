/*
 * Wraps the product_data array of PayItemBean items in one object.
 */
package com.ellerix.talvivex.pay.data.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductBean(
    val product_data: MutableList<PayItemBean>
)
