/*
 * Immutable order record copied from a Play Billing Purchase, plus a price string supplied by the
 * caller.
 */
package com.ellerix.talvivex.pay.data

import com.android.billingclient.api.Purchase

public data class CGOrder(
    public val orderId: String,
    public val acknowledged: Boolean,
    public val autoRenewing: Boolean,
    public val packageName: String,
    public val productId: String,
    public val price: String,
    public val purchaseState: Int,
    public val purchaseTime: Long,
    public val purchaseToken: String,
){
    public companion object {
        /**
         * Description：通过purchase生产订单
         */
        public fun createOrderByPurchase(purchase: Purchase?, price: String): CGOrder? {
            if (purchase == null) {
                return null
            }
            // A null orderId becomes an empty string. productId takes only the first entry of the
            // purchase's product list, so any further products are dropped, and an empty list
            // would make the index lookup throw.
            return CGOrder(
                purchase.orderId ?: "",
                purchase.isAcknowledged,
                purchase.isAutoRenewing,
                purchase.packageName,
                productId = purchase.products[0],
                price,
                purchaseState = purchase.purchaseState,
                purchaseTime = purchase.purchaseTime,
                purchaseToken = purchase.purchaseToken
            )

        }
    }
}
