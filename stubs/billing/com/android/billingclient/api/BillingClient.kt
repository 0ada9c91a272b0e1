// Play Billing stand-in (stubs/billing): the client GooglePay2 drives. There is no Play Store app here, so it
// talks to PlayStore (this folder), which holds the catalog and the store account's purchases. Connection
// and queries answer at once; a purchase flow ends on the main thread with the user's answer on the
// purchase sheet, which is always "cancel" unless a test changes PlayStore.sheet.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

class BillingClient private constructor(private val context: Context, private val listener: PurchasesUpdatedListener) {
    @Volatile
    private var connected = false

    val isReady: Boolean get() = connected

    fun startConnection(stateListener: BillingClientStateListener) {
        connected = true
        stateListener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
    }

    fun endConnection() {
        connected = false
    }

    fun queryProductDetailsAsync(params: QueryProductDetailsParams, detailsListener: ProductDetailsResponseListener) {
        if (!connected) {
            detailsListener.onProductDetailsResponse(BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected"), emptyList())
            return
        }
        val found = params.productList.mapNotNull { PlayStore.product(it.productId, it.productType) }
        detailsListener.onProductDetailsResponse(BillingResult(BillingResponseCode.OK), found)
    }

    /** Opens the purchase sheet for one base plan; its outcome comes to the listener afterwards. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!connected) return BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected")
        val asked = params.productDetailsParamsList.singleOrNull()
            ?: return BillingResult(BillingResponseCode.DEVELOPER_ERROR, "Exactly one product per purchase")
        val product = asked.productDetails?.let { PlayStore.product(it.productId, it.productType) }
            ?: return BillingResult(BillingResponseCode.ITEM_UNAVAILABLE, "Unknown product")
        if (product.subscriptionOfferDetails.orEmpty().none { it.offerToken == asked.offerToken }) {
            return BillingResult(BillingResponseCode.DEVELOPER_ERROR, "The offer token is not one of this product's")
        }
        if (PlayStore.owned(product.productId) != null) {
            return BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED, "This subscription is already owned")
        }
        Handler(Looper.getMainLooper()).post {
            if (PlayStore.sheet == PlayStore.Sheet.PAY) {
                listener.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), mutableListOf(PlayStore.buy(context.packageName, product)))
            } else {
                listener.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED, "The user closed the purchase sheet"), null)
            }
        }
        return BillingResult(BillingResponseCode.OK)
    }

    internal fun purchases(productType: String): BillingResult =
        if (connected && productType == ProductType.SUBS) BillingResult(BillingResponseCode.OK)
        else BillingResult(if (connected) BillingResponseCode.FEATURE_NOT_SUPPORTED else BillingResponseCode.SERVICE_DISCONNECTED)

    internal fun acknowledge(purchaseToken: String): BillingResult = when {
        !connected -> BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected")
        PlayStore.acknowledge(purchaseToken) -> BillingResult(BillingResponseCode.OK)
        else -> BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "No purchase has this token")
    }

    class Builder internal constructor(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun enablePendingPurchases() = this
        fun build() = BillingClient(context, listener ?: throw IllegalArgumentException("Please provide a valid listener for purchases updates."))
    }

    object BillingResponseCode {
        const val SERVICE_TIMEOUT = -3
        const val FEATURE_NOT_SUPPORTED = -2
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val SERVICE_UNAVAILABLE = 2
        const val BILLING_UNAVAILABLE = 3
        const val ITEM_UNAVAILABLE = 4
        const val DEVELOPER_ERROR = 5
        const val ERROR = 6
        const val ITEM_ALREADY_OWNED = 7
        const val ITEM_NOT_OWNED = 8
    }

    object ProductType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context) = Builder(context)
    }
}
