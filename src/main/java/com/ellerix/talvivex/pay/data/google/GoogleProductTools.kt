/*
 * Picks a subscription offer from product details by regex on base plan and offer IDs, then a
 * pricing phase of that offer by recurrence mode.
 */
package com.ellerix.talvivex.pay.data.google

import com.android.billingclient.api.ProductDetails

fun ProductDetails.getProductDetails(
    basePlanRegexStr: String? = null,
    disCountRegexStr: String? = null
): ProductDetails.SubscriptionOfferDetails? {
    // 获取订阅类型的产品详情
    val list = this.subscriptionOfferDetails
    // 遍历提供的优惠详情，找到匹配的优惠
    list?.filter {
        if (basePlanRegexStr.isNullOrBlank()) {
            true
        } else {
            basePlanRegexStr.toRegex().matches(it.basePlanId)
        }
    }?.firstOrNull {
        if (disCountRegexStr.isNullOrBlank()) {
            // With no discount regex, only an offer lacking an offerId counts as a match.
            it.offerId.isNullOrBlank()
        } else {
            // The regex must match the whole ID, and a null offerId is tested as an empty string.
            disCountRegexStr.toRegex().matches(it.offerId ?: "")
        }
    }?.let {
        return it
    }

    // 如果没有找到特定的优惠，则获取没有offerId的优惠，否则返回第一个优惠
    val first = list?.find { it.offerId.isNullOrBlank() }
    // This fallback ignores the base plan filter, and returns null if the product has no offers.
    return first ?: list?.firstOrNull()

}

// 根据传入的周期重复模式，获取对应的定价阶段
fun ProductDetails.SubscriptionOfferDetails.getPricingPhase(
    mode: Int = ProductDetails.RecurrenceMode.INFINITE_RECURRING
): ProductDetails.PricingPhase {
    // 从优惠详情中获取所有定价阶段
    val list = this.pricingPhases.pricingPhaseList
    // 尝试找到与给定周期重复模式匹配的定价阶段
    return list.find {
        it.recurrenceMode == mode
    } ?: list.first() // 如果没有找到，则返回第一个定价阶段
}
