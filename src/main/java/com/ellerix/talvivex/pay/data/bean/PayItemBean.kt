/*
 * Holds one purchasable item as read from JSON. The @Json names map snake_case keys onto these
 * properties, so "average_price" fills unitPrice. Only description, updatedAt and createdAt may be
 * null or absent.
 */
package com.ellerix.talvivex.pay.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi reads and writes this class through PayItemBeanJsonAdapter
 * rather than by reflection.
 */
@JsonClass(generateAdapter = true)
data class PayItemBean(
    val id: Int,
    val name: String,
    val description: String?,
    @Json(name = "is_open_renew")
    val isOpenRenew: Int,
    @Json(name = "is_recommend")
    val isRecommend: Int,
    @Json(name = "is_renew")
    val isRenew: Int,
    @Json(name = "license_type")
    val licenseType: Int,
    @Json(name = "average_price")
    val unitPrice: Float,
    @Json(name = "original_price")
    val originalPrice: Float,
    val price: Float,
    @Json(name = "renew_price")
    val renewPrice: Float,
    val sort: Int,
    val type: Int,
    @Json(name = "updated_at")
    val updatedAt: Long?,
    @Json(name = "created_at")
    val createdAt: Long?
)
