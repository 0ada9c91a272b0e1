/*
 * Wraps the Play Billing client behind IPay to handle subscriptions: it connects, lists
 * subscription products, launches purchases, acknowledges them and lists current and past orders.
 * initPay must run first, because every query and purchase method checks that the client is ready
 * and otherwise answers at once with null, false or an error. buyAsync starts the purchase flow
 * and stores its success and failure callbacks in two fields. The billing client later reports the
 * outcome to onPurchasesUpdated, which looks up the product price, builds a CGOrder, acknowledges
 * it through surePurchase and fires the stored callbacks. All results travel through callbacks
 * rather than return values.
 */
package com.ellerix.talvivex.pay.data.google

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.ellerix.talvivex.data.application.BaseApplication
import com.ellerix.talvivex.pay.data.CGOrder
import com.ellerix.talvivex.pay.data.CGSkuDetails
import com.ellerix.talvivex.pay.data.IPay
import com.ellerix.talvivex.pay.data.PayException
import com.ellerix.talvivex.util.MyLog

/**
 * Acts as its own PurchasesUpdatedListener, so every purchase started through billingClient
 * reports back to onPurchasesUpdated in this same instance.
 */
class GooglePay : IPay, PurchasesUpdatedListener {

    /**
     * Set by buyAsync only after launchBillingFlow succeeds, and read by onPurchasesUpdated; a
     * later buyAsync replaces them, so only the latest purchase's callbacks receive results.
     */
    private var onSuccess: ((CGOrder) -> Unit)? = null
    private var onFailure: ((PayException) -> Unit)? = null

    /**
     * Built on first use from the application context, not from any caller's context, and kept for
     * the life of this object.
     */
    private val billingClient: BillingClient by lazy {
        BillingClient.newBuilder(BaseApplication.appContext)
            .setListener(this)
            .enablePendingPurchases()
            .build()
    }

    /**
     * Reports setup as a status code and message: OK becomes 200 and any other response code
     * passes through unchanged, while a later disconnect is reported as 404. The context parameter
     * is not used.
     */
    override fun initPay(context: Context, onResult: ((Int, String) -> Unit)?) {
        MyLog.i("gong", "startConnection......")
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                MyLog.i("gong", "onBillingServiceDisconnected ")
                onResult?.invoke(404, "onBillingServiceDisconnected")
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                MyLog.i("gong", "onBillingSetupFinished:${billingResult.responseCode}  ${billingResult.debugMessage} ")
                onResult?.let {
                    val code =
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            200
                        } else {
                            billingResult.responseCode
                        }
                    onResult.invoke(code, billingResult.debugMessage)
                }

            }
        })
    }

    override fun onDestroy() {
        billingClient.endConnection()
    }

    /**
     * Only the first purchase in the list is turned into an order, and an OK result with a null or
     * empty list invokes neither callback.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        MyLog.i("gong", "onPurchasesUpdated ${billingResult.responseCode} ${billingResult.debugMessage}")
        // A non-null error means the purchase did not go through, so it goes straight to
        // onFailure.
        val errorOrder = getErrorByResponseCode(billingResult.responseCode)
        if (errorOrder == null) {
            if (!purchases.isNullOrEmpty()) {
                MyLog.i("gong", "purchase:$purchases")
                val purchase = purchases[0]

                // Purchase carries no price, so the three subscription products are fetched again
                // to find this purchase's price; if the client is not ready or the sku is not
                // among them, the purchase fails with 404.
                querySkuDetailsAsync("1_month", "3_month", "1_year") { skuList ->

                    val skuDetails = skuList?.find {
                        purchase.sku == it.id
                    }
                    if (skuList == null || skuDetails == null) {
                        onFailure?.invoke(PayException(404, "Service timeout"))
                    } else {
                        val order = CGOrder.createOrderByPurchase(
                            purchases[0],
                            getPriceBySkuDetails(skuList, purchase.sku)
                        )
                        if (order != null) {
                            // Success is reported only after surePurchase accepts the order as
                            // PURCHASED.
                            surePurchase(order) { success, data ->
                                if (success) {
                                    onSuccess?.invoke(data)
                                } else {
                                    onFailure?.invoke(PayException(500, "Order error!!"))
                                }
                            }
                        } else {
                            MyLog.i("gong", "order:$order")
                            onFailure?.invoke(PayException(500, "Order error!!"))
                        }
                    }
                }
            }
        } else {
            onFailure?.invoke(errorOrder)
        }
    }

    /**
     * Maps a billing response code to a PayException, or to null for OK. SERVICE_DISCONNECTED and
     * BILLING_UNAVAILABLE also restart the connection with no result callback while building their
     * error, and any code not listed becomes Unknown error.
     */
    private fun getErrorByResponseCode(responseCode: Int): PayException? {
        return when (responseCode) {
            BillingClient.BillingResponseCode.SERVICE_TIMEOUT ->
                PayException(responseCode, "Service timeout")
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED ->
                PayException(responseCode, "Feature not supported")
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                initPay(BaseApplication.appContext, null)
                PayException(responseCode, "Service disconnected")
            }

            BillingClient.BillingResponseCode.OK -> null
            BillingClient.BillingResponseCode.USER_CANCELED ->
                PayException(responseCode, "User canceled")
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE ->
                PayException(responseCode, "Service unavailable")
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                initPay(BaseApplication.appContext, null)
                PayException(responseCode, "Billing unavailable")
            }
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE ->
                PayException(responseCode, "Item unavailable")
            BillingClient.BillingResponseCode.DEVELOPER_ERROR ->
                PayException(responseCode, "Developer error")
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED ->
                PayException(responseCode, "Item already owned")
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED ->
                PayException(responseCode, "Item not owned")
            else ->
                PayException(responseCode, "Unknown error")
        }
    }

    /**
     * If the client is not ready, the callback gets null at once; otherwise the response code is
     * only logged and the callback gets the converted list, or null when the client returned none.
     */
    override fun querySkuDetailsAsync(
        vararg skuId: String,
        onCallBack: (skuList: List<CGSkuDetails>?) -> Unit
    ) {
        if (!billingClient.isReady) {
            onCallBack.invoke(null)
            return
        }
        val params = SkuDetailsParams.newBuilder().setType(BillingClient.SkuType.SUBS)
            .setSkusList(skuId.toMutableList())
        billingClient.querySkuDetailsAsync(
            params.build()
        ) { result, skuDetailsList ->
            MyLog.i("gong", "result:${result.responseCode} skuId:${skuId.toMutableList()}  $skuDetailsList  ")
            onCallBack.invoke(getSkuDetails(skuDetailsList))
        }
    }

    /**
     * Keeps each raw SkuDetails in data, which buyAsync later needs to launch the flow; null input
     * stays null and an empty list gives an empty list.
     */
    private fun getSkuDetails(skuDetailsList: List<SkuDetails>?): List<CGSkuDetails>? {
        if (skuDetailsList == null) return null
        val list = mutableListOf<CGSkuDetails>()
        skuDetailsList.forEach {
            val cgSkuDetails = CGSkuDetails(
                it.sku,
                it.price,
                type = it.type,
                description = it.description,
                data = it
            )
            list.add(cgSkuDetails)
        }
        return list
    }

    /**
     * Passes current subscription purchases as the first list or, when there are none, purchase
     * history as the second. It passes null for both when the client isn't ready, the purchase
     * query fails or no product details come back.
     */
    override fun queryAllOrderAsync(onCallBack: ((historyList: List<CGOrder>?, skuList: List<CGOrder>?) -> Unit)?) {
        if (!billingClient.isReady) {
            onCallBack?.invoke(null, null)
            return
        }
        // This query returns synchronously, unlike the history query further down.
        val purchasesResult: Purchase.PurchasesResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS)

        MyLog.i("gong", "responseCode:${purchasesResult.responseCode}  ")
        MyLog.i("gong", "purchasesList:${purchasesResult.purchasesList}  ")
        MyLog.i("gong", "responseCode:${purchasesResult.billingResult.responseCode} ${purchasesResult.billingResult.debugMessage} ")

        if (purchasesResult.responseCode != BillingClient.BillingResponseCode.OK) {
            onCallBack?.invoke(null, null)
            return
        }

        querySkuDetailsAsync("1_month", "3_month", "1_year") { skuList ->
            if (skuList.isNullOrEmpty()) {
                onCallBack?.invoke(null, null)
            } else {
                queryAllOrderAsync(skuList, purchasesResult, onCallBack)
            }
        }
    }

    private fun queryAllOrderAsync(
        skuList: List<CGSkuDetails>,
        purchasesResult: Purchase.PurchasesResult,
        onCallBack: ((historyList: List<CGOrder>?, skuList: List<CGOrder>?) -> Unit)?
    ) {
        // Holds every current purchase that createOrderByPurchase accepts, whatever its
        // acknowledgement state; purchases it rejects are dropped.
        val unAckOrders = mutableListOf<CGOrder>()

        purchasesResult.purchasesList?.forEach { purchase ->
            val order =
                CGOrder.createOrderByPurchase(purchase, getPriceBySkuDetails(skuList, purchase.sku))
            order?.let {
                unAckOrders.add(it)
            }
        }

        if (unAckOrders.isNotEmpty()) {
            // Sorted newest first, so purchase times 100, 300, 200 become 300, 200, 100.
            if (unAckOrders.size > 1) {
                unAckOrders.sortByDescending {
                    it.purchaseTime
                }
            }
            onCallBack?.invoke(unAckOrders, null)
        } else {
            // No current purchases: fall back to the subscription purchase history
            billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.SUBS) { billingResult, historyList ->
                MyLog.i("gong", "queryPurchaseHistoryAsync :${billingResult.responseCode}   datas:$historyList")
                // This branch runs only when unAckOrders is empty, so the first list passed is
                // empty, not null.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    val orders = mutableListOf<CGOrder>()
                    // Each history record becomes a CGOrder built from its sku, time and token,
                    // with the price looked up in skuList.
                    historyList?.forEach { record ->
                        orders.add(
                            CGOrder(
                                record.sku,
                                false,
                                false,
                                BaseApplication.appContext.packageName,
                                record.sku,
                                getPriceBySkuDetails(skuList, record.sku),
                                BillingClient.BillingResponseCode.OK,
                                record.purchaseTime,
                                record.purchaseToken
                            )
                        )
                    }
                    if (orders.size > 1) {
                        orders.sortByDescending {
                            it.purchaseTime
                        }
                    }
                    onCallBack?.invoke(unAckOrders, orders)
                } else {
                    onCallBack?.invoke(unAckOrders, null)
                }
            }

        }
    }

    /**
     * Only orders in the PURCHASED state succeed. For an unacknowledged one, an acknowledge
     * request is sent, but the callback fires at once with a copy marked acknowledged, without
     * waiting; the acknowledge result is only logged.
     */
    override fun surePurchase(order: CGOrder, onCallBack: ((Boolean, CGOrder) -> Unit)?) {
        if (!billingClient.isReady) {
            onCallBack?.invoke(false, order)
            return
        }
        MyLog.i("gong", "order:$order")
        if (order.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!order.acknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(order.purchaseToken)
                    .build()
                billingClient.acknowledgePurchase(acknowledgePurchaseParams) {
                    MyLog.i("gong", "billingResult:${it.responseCode}  ${it.debugMessage}")
                }
            }
            val result = order.copy(acknowledged = true)
            onCallBack?.invoke(true, result)
        } else {
            onCallBack?.invoke(false, order)
        }
    }

    /**
     * Linear search by id; when no product matches, a fixed fallback string is returned instead of
     * an error.
     */
    private fun getPriceBySkuDetails(skuList: List<CGSkuDetails>, skuId: String): String {
        skuList.forEach {
            if (skuId == it.id) {
                return it.price
            }
        }
        return "1"
    }

    /**
     * Checks the client, the raw SkuDetails and the activity before launching; the purchase
     * outcome itself arrives later through onPurchasesUpdated.
     */
    override fun buyAsync(
        activity: Activity,
        order: CGSkuDetails,
        onSuccess: ((order: CGOrder) -> Unit)?,
        onFailure: ((payException: PayException) -> Unit)?
    ) {
        if (!billingClient.isReady) {
            onFailure?.invoke(PayException(404, "Billing Client Error"))
            return
        }
        // Only CGSkuDetails produced by querySkuDetailsAsync carry a SkuDetails in data, so
        // details built elsewhere are rejected here.
        if (order.data == null || order.data !is SkuDetails) {
            onFailure?.invoke(PayException(17, "Wrong order!"))
            return
        }
        val flowParams = BillingFlowParams.newBuilder()
            .setSkuDetails(order.data!! as SkuDetails)
            .build()

        if (activity.isFinishing) {
            onFailure?.invoke(PayException(17, "Wrong order!"))
            return
        }
        // This code only says whether the flow started. On a failed launch the error goes straight
        // to onFailure, and the stored callbacks are left as they were.
        val responseCode = billingClient.launchBillingFlow(activity, flowParams).responseCode
        MyLog.i("gong", "responseCode:$responseCode")
        val exception = getErrorByResponseCode(responseCode)
        if (exception == null) {
            this.onSuccess = onSuccess
            this.onFailure = onFailure
        } else {
            onFailure?.invoke(exception)
        }
    }
}
