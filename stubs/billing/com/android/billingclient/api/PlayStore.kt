// Play Billing stand-in (stubs/billing): the store side BillingClient talks to in place of the Play Store app:
// the catalog with its prices (the table below), the purchases of this device's store account, and what the
// user does on the purchase sheet. The sheet is always cancelled; only a test may set it to PAY.
package com.android.billingclient.api

import java.util.UUID

object PlayStore {
    /** What the user does on the purchase sheet. */
    enum class Sheet { CANCEL, PAY }

    /** CANCEL: every purchase flow ends with USER_CANCELED and no purchase. Only tests set PAY. */
    @Volatile
    @JvmStatic
    var sheet = Sheet.CANCEL

    private const val CURRENCY = "USD"

    /**
     * The catalog: subscription, its description, then base plans with their monthly-billed prices.
     * Base plans "p…"/"x…" are the plain plans; "g…" the grouped (Pro) plan of the same product.
     */
    private val TABLE = """
        premium_1_month   Premium, billed every month     p1month:9.99    g1month:12.99
        premium_3_months  Premium, billed every 3 months  p3months:24.99  g3months:38.97
        premium_1_year    Premium, billed every year      p1year:59.99    g1year:155.88
        6006626           Pro, billed every month         p1month:12.99   g1month:9.99
        6006627           Pro, billed every 3 months      p3months:38.97  g3months:24.99
        6006628           Pro, billed every year          p1year:155.88   g1year:59.99
    """.trimIndent()

    private val catalog: Map<String, ProductDetails> = TABLE.lines().filter { it.isNotBlank() }.associate { line ->
        val id = line.substringBefore(' ')
        val cells = line.substringAfter(' ').trim().split(Regex("\\s{2,}"))
        val plans = cells.drop(1).map { plan ->
            val (basePlan, price) = plan.split(':')
            val phase = ProductDetails.PricingPhase(
                ProductDetails.RecurrenceMode.INFINITE_RECURRING, (price.toBigDecimal() * 1_000_000.toBigDecimal()).toLong(), CURRENCY
            )
            ProductDetails.SubscriptionOfferDetails(basePlan, null, "offer:$id:$basePlan", ProductDetails.PricingPhases(listOf(phase)))
        }
        id to ProductDetails(id, BillingClient.ProductType.SUBS, cells[0], plans)
    }

    private val purchases = mutableListOf<Purchase>()
    private var nextOrder = 1001

    internal fun product(productId: String, productType: String): ProductDetails? =
        catalog[productId]?.takeIf { it.productType == productType }

    @Synchronized
    internal fun purchases(): List<Purchase> = purchases.toList()

    @Synchronized
    internal fun owned(productId: String): Purchase? = purchases.firstOrNull { productId in it.products }

    @Synchronized
    internal fun buy(packageName: String, product: ProductDetails): Purchase = Purchase(
        "GPA.STANDIN-${nextOrder++}", packageName, listOf(product.productId), System.currentTimeMillis(),
        "standin-" + UUID.randomUUID().toString().replace("-", ""), Purchase.PurchaseState.PURCHASED, true
    ).also { purchases += it }

    @Synchronized
    internal fun acknowledge(purchaseToken: String): Boolean =
        purchases.firstOrNull { it.purchaseToken == purchaseToken }?.also { it.isAcknowledged = true } != null

    /** The store's record of a purchase token, as a backend asks the store to verify a receipt; null if it issued none. */
    @JvmStatic
    @Synchronized
    fun verify(purchaseToken: String): Purchase? = purchases.firstOrNull { it.purchaseToken == purchaseToken }

    /** A new store account: no purchases (tests start from here). */
    @JvmStatic
    @Synchronized
    fun clearPurchases() = purchases.clear()
}
