// Play Billing stand-in (stubs/billing): a subscription product as the store describes it, with its base plans and their prices.
package com.android.billingclient.api

class ProductDetails internal constructor(
    val productId: String,
    val productType: String,
    val description: String,
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>?
) {
    /** One base plan (or an offer on it); [offerToken] names it in BillingFlowParams. */
    class SubscriptionOfferDetails internal constructor(
        val basePlanId: String,
        val offerId: String?,
        val offerToken: String,
        val pricingPhases: PricingPhases
    )

    class PricingPhases internal constructor(val pricingPhaseList: List<PricingPhase>)

    class PricingPhase internal constructor(
        val recurrenceMode: Int,
        val priceAmountMicros: Long,
        val priceCurrencyCode: String
    )

    object RecurrenceMode {
        const val INFINITE_RECURRING = 1
        const val FINITE_RECURRING = 2
        const val NON_RECURRING = 3
    }

    override fun toString() = "ProductDetails(productId=$productId, basePlans=${subscriptionOfferDetails?.map { it.basePlanId }})"
}
