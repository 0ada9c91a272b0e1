// Play Billing stand-in (stubs/billing): a purchase the store holds for this device's store account.
package com.android.billingclient.api

class Purchase internal constructor(
    val orderId: String?,
    val packageName: String,
    val products: List<String>,
    val purchaseTime: Long,
    val purchaseToken: String,
    val purchaseState: Int,
    val isAutoRenewing: Boolean
) {
    var isAcknowledged = false
        internal set

    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
        const val PENDING = 2
    }

    override fun toString() = "Purchase(orderId=$orderId, products=$products, acknowledged=$isAcknowledged)"
}

class PurchaseHistoryRecord internal constructor(val products: List<String>, val purchaseTime: Long, val purchaseToken: String)
