/*
 * Wraps the Play Billing client to sell and look up subscription products behind IPay2. A purchase
 * runs on a background coroutine. It takes the single-permit semaphore, connects if needed and
 * loads product details. It then checks active subscriptions for duplicates and opens the billing
 * flow on the main thread. Next it waits on billingResultChannel for the pair that
 * onPurchasesUpdated pushes, checks and acknowledges the purchase, and reports on the main thread.
 * queryAllOrder holds the same semaphore, so it never overlaps a purchase, and init ties release
 * to the owner's ON_DESTROY.
 */
package com.ellerix.talvivex.pay.data.google

import android.app.Activity
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryPurchaseHistory
import com.android.billingclient.api.queryPurchasesAsync
import com.ellerix.talvivex.data.application.BaseApplication
import com.ellerix.talvivex.pay.data.CGOrder
import com.ellerix.talvivex.pay.data.CGProductDetail
import com.ellerix.talvivex.pay.data.CGPurchaseParams
import com.ellerix.talvivex.pay.data.ClientConnectException
import com.ellerix.talvivex.pay.data.DuplicatePurchaseException
import com.ellerix.talvivex.pay.data.FeatureNotSupportedException
import com.ellerix.talvivex.pay.data.IPay2
import com.ellerix.talvivex.pay.data.PayException
import com.ellerix.talvivex.pay.data.PendingPurchaseException
import com.ellerix.talvivex.pay.data.ProductAbsentException
import com.ellerix.talvivex.pay.data.ProductInfoException
import com.ellerix.talvivex.pay.data.PurchaseFailException
import com.ellerix.talvivex.pay.data.PurchaseMismatchException
import com.ellerix.talvivex.pay.data.PurchaseStateException
import com.ellerix.talvivex.pay.data.UserCancelException
import com.ellerix.talvivex.util.MyLog
import java.util.concurrent.Semaphore
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.trySendBlocking

class GooglePay2 : IPay2, PurchasesUpdatedListener, LifecycleEventObserver {
    companion object {
        private const val TAG = "GooglePay"
    }

    /**
     * Carries the purchase-update result from onPurchasesUpdated to the startPay coroutine waiting
     * in receive. Being conflated, it keeps only the newest pair, so a send never waits. A pair
     * sent while nobody is receiving stays until the next receive takes it.
     */
    internal val billingResultChannel =
        Channel<Pair<BillingResult?, List<Purchase>?>>(Channel.CONFLATED)
    /**
     * Built on first access, with this object as the purchases listener, so every purchase-flow
     * result comes back through onPurchasesUpdated.
     */
    private val mBillingClient: BillingClient by lazy {
        BillingClient.newBuilder(BaseApplication.appContext)
            .setListener(this)
            .enablePendingPurchases()
            .build()
    }

    /**
     * One permit, so startPay and queryAllOrder run one at a time. Each acquires before touching
     * the client and releases in its finally block, including on thrown exceptions.
     */
    private val lock = Semaphore(1)

    /**
     * Registers this object as a lifecycle observer, so that ON_DESTROY later calls release and
     * unregisters it.
     */
    override fun init(lifecycleOwner: LifecycleOwner) {
        registerLifecycle(lifecycleOwner)
    }

    /**
     * Returns at once; the work runs in a coroutine and ends in exactly one of onSuccess or
     * onFailed, both posted to the main thread, or in a logged exception with no callback when a
     * non-PayException escapes.
     */
    override fun startPay(
        activity: Activity,
        purchaseParam: CGPurchaseParams,
        onSuccess: (CGOrder) -> Unit,
        onFailed: (PayException) -> Unit
    ) {
        GlobalScope.launch {
            val productId = purchaseParam.productId
            val groupProductIds = purchaseParam.groupProductIds
            try {
                lock.acquire()
                if (!mBillingClient.isReady) {
                    // The Boolean result is not used; queryProductDetails checks isReady again and
                    // returns null if the connection still failed, which then ends here as
                    // ProductAbsentException.
                    initPay()
                }
                MyLog.e(TAG, "初始化成功")
                // Details are fetched for the whole group, not only productId, because the
                // duplicate check compares existing orders against every product in the group.
                val productDetailList = queryProductDetails(groupProductIds)
                MyLog.e(TAG, "productDetailList=" + productDetailList?.size)
                if (productDetailList.isNullOrEmpty()) {
                    throw ProductAbsentException()
                }
                val intentPurchaseProduct =
                    productDetailList.firstOrNull { productId == it.id }
                        ?: throw ProductAbsentException()
                // Returns false when an acknowledged order exists for any group product. It throws
                // PurchaseStateException when the intended product has an unacknowledged order,
                // which the catch block below handles.
                val checkAllOrderNotDuplicate = checkAllOrderNotDuplicate(productDetailList, productId)
                if (checkAllOrderNotDuplicate) {
                    MyLog.e(TAG, "检查商品状态无误 productId=$productId")
                    // The billing flow UI must be launched from the main thread, so only this step
                    // leaves the background dispatcher.
                    withContext(Dispatchers.Main) {
                        startPayBuy(
                            activity = activity,
                            intentProduct = intentPurchaseProduct,
                            purchaseParam
                        )
                    }
                    MyLog.e(TAG, "购买请求调起成功，等待购买结果")
                    // Suspends until onPurchasesUpdated sends the flow's result. The lock stays
                    // held while waiting, so another startPay or queryAllOrder blocks until the
                    // user finishes. If release cancels the channel, receive throws and the
                    // generic catch only logs it.
                    val value = billingResultChannel.receive()
                    val billingResult = value.first ?: throw ClientConnectException(-1)
                    val purchaseList = value.second
                    MyLog.e(TAG, "购买请求结果：billingResult=$billingResult purchaseList")
                    val successPurchaseOrder = checkPurchaseResult(
                        billingResult,
                        purchaseList,
                        intentPurchaseProduct
                    )
                    MyLog.e(TAG, "购买请求检查无误：successPurchaseOrder=$successPurchaseOrder")
                    // A null order here means an OK result with no purchases, no order from
                    // createOrderByPurchase, or a failed acknowledgement. The failure is built
                    // from the response code, and for OK the mapper gives null, so a plain
                    // PayException carries the code and debug message.
                    if (successPurchaseOrder != null) {
                        MainScope().launch {
                            onSuccess(successPurchaseOrder)
                        }
                    } else {
                        val exceptionByResponseCode =
                            getExceptionByResponseCode(billingResult.responseCode)
                                ?: PayException(
                                    billingResult.responseCode,
                                    billingResult.debugMessage
                                )
                        MainScope().launch {
                            onFailed(exceptionByResponseCode)
                        }
                    }
                } else {
                    // Looks up the newest auto-renewing order of the intended product to attach to
                    // the duplicate error. It may be null when the blocking order belongs to
                    // another product in the group.
                    val inAcknowledged = getInAcknowledged(productDetailList, productId)
                    throw DuplicatePurchaseException(inAcknowledged)
                }
            } catch (e: PayException) {
                MyLog.e(TAG, "startPay异常11:${e.message}")
                // PurchaseStateException carries an order that already exists: an unacknowledged
                // one found by the duplicate check, or an already acknowledged one from
                // confirmPurchaseOrder.
                if (e !is PurchaseStateException) {
                    MainScope().launch {
                        onFailed(e)
                    }
                } else {
                    // The order is acknowledged here instead of buying again. An order that is
                    // already acknowledged makes confirmPurchaseOrder throw PurchaseStateException
                    // again, so it ends in onFailed.
                    val confirmResult = runCatching {
                        confirmPurchaseOrder(e.order)
                    }
                    val confirmError = confirmResult.exceptionOrNull()
                    // Any run without an exception counts as success, including the case where
                    // acknowledgePurchase answered non-OK and null came back. A non-PayException
                    // from the confirmation calls neither callback.
                    if (confirmError == null) {
                        MainScope().launch {
                            onSuccess(e.order)
                        }
                    } else if (confirmError is PayException) {
                        MainScope().launch {
                            onFailed(confirmError)
                        }
                    }
                }
            } catch (e: Exception) {
                MyLog.e(TAG, "startPay异常:${e.stackTraceToString()}")
            } finally {
                lock.release()
            }
        }
    }

    /**
     * The result pair holds active subscription orders first and purchase history second, each
     * possibly null. Unlike startPay, onSuccess and onFailed are called directly on the
     * coroutine's background thread.
     */
    override fun queryAllOrder(
        queryProductIds: Array<String>,
        onSuccess: (Pair<List<CGOrder>?, List<CGOrder>?>) -> Unit,
        onFailed: (PayException) -> Unit
    ) {
        GlobalScope.launch {
            try {
                lock.acquire()
                if (!mBillingClient.isReady) {
                    initPay()
                }
                // Only a null result fails here. An empty details list still goes on to query
                // purchases, whose prices then all fall back to "1".
                val productDetailList =
                    queryProductDetails(queryProductIds)
                        ?: throw PayException(404, "商品列表获取失败")
                val queryAllPurchases = queryAllPurchases(productDetailList)
                onSuccess(queryAllPurchases)
            } catch (e: PayException) {
                MyLog.e(TAG, "queryAllOrder异常:" + e.stackTraceToString())
                onFailed(e)
            } catch (e: Exception) {
                MyLog.e(TAG, "queryAllOrder异常:" + e.stackTraceToString())
            } finally {
                lock.release()
            }
        }
    }

    /**
     * After cancel the channel cannot carry new results. A pending receive in startPay fails, and
     * later sends from onPurchasesUpdated are dropped.
     */
    override fun release() {
        mBillingClient.endConnection()
        billingResultChannel.cancel()
    }

    /**
     * Turns the callback-based connection into a suspend call that resumes with true only on an OK
     * setup. A disconnect before setup resumes with false.
     */
    private suspend fun initPay(): Boolean {
        return suspendCancellableCoroutine { continuation ->
            // The continuation may only be resumed once, even if the listener is called again
            var isOnceSet = false
            mBillingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (isOnceSet) return
                    isOnceSet = true
                    continuation.resume(billingResult.responseCode == BillingClient.BillingResponseCode.OK)
                }

                override fun onBillingServiceDisconnected() {
                    if (isOnceSet) return
                    isOnceSet = true
                    continuation.resume(false)
                }
            })
        }
    }

    /**
     * 检查所有的订单是否满足将要发起的购买（所有的已确认订单，和将要发起的商品是否存在同行商，如果是不能发起）
     * 必定不存在，未确认的订单
     */
    private suspend fun checkAllOrderNotDuplicate(
        productDetails: List<CGProductDetail>,
        intentProductId: String,
    ): Boolean {
        // A null list (query failed) and an empty list (no active subscriptions) both allow the
        // purchase.
        val querySubscribePurchases =
            querySubscribePurchases(productDetails)
        if (querySubscribePurchases.isNullOrEmpty()) {
            return true
        } else {
            // Newest first, so the first matching order decides the outcome. Example: group [a,
            // b], intended a, with an acknowledged order for b gives false. An unacknowledged
            // order for b is skipped and does not block.
            val sortedWith = querySubscribePurchases.sortedByDescending { it.purchaseTime }
            for (cgOrder in sortedWith) {
                if (!cgOrder.acknowledged) {
                    if (cgOrder.productId == intentProductId) {
                        throw PurchaseStateException(cgOrder)
                    }
                } else {
                    for (productDetail in productDetails) {
                        MyLog.b("order:$cgOrder  productDetails:$productDetail")
                        if (productDetail.id == cgOrder.productId) {
                            //代表相同产品组的订单存在
                            return false
                        }
                    }
                }
            }
            return true
        }
    }

    private suspend fun getInAcknowledged(
        productDetails: List<CGProductDetail>,
        intentProductId: String,
    ): CGOrder? {
        // Uses the same query as the duplicate check, so it sees the same active subscriptions
        // unless they changed in between.
        val querySubscribePurchases = querySubscribePurchases(productDetails) ?: return null
        val sortedWith = querySubscribePurchases.sortedByDescending { it.purchaseTime }
        for (cgOrder in sortedWith) {
            if (cgOrder.productId == intentProductId && cgOrder.autoRenewing) {
                return cgOrder
            }
        }
        return null
    }

    /**
     * Runs the two queries one after the other, and each fails on its own into null without
     * failing the other.
     */
    private suspend fun queryAllPurchases(productDetailList: List<CGProductDetail>): Pair<List<CGOrder>?, List<CGOrder>?> {
        val querySubscribePurchases = querySubscribePurchases(productDetailList)
        val querySubscribePurchaseHistory = querySubscribePurchaseHistory(productDetailList)
        return Pair(querySubscribePurchases, querySubscribePurchaseHistory)
    }

    /**
     * Returns null only when the query's response code is not OK. An OK result with no purchases
     * gives an empty list, which callers treat differently from null.
     */
    private suspend fun querySubscribePurchases(productDetailList: List<CGProductDetail>): List<CGOrder>? {
        val purchasesResult = mBillingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        )
        val billingResult = purchasesResult.billingResult
        val purchasesList = purchasesResult.purchasesList
        MyLog.e(
            TAG,
            "querySubscribePurchases:${billingResult.responseCode} message:${billingResult.debugMessage} "
        )
        MyLog.e(TAG, "purchasesList:$purchasesList")
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            val purchaseList: MutableList<CGOrder> = mutableListOf()
            for (purchase in purchasesList) {
                // Only the first product of each purchase is used for matching and pricing, so a
                // purchase holding several products counts under its first one.
                val productId = purchase.products[0]
                val price = getPriceByCGProductDetails(productDetailList, productId)
                val createOrderByPurchase = CGOrder.createOrderByPurchase(purchase, price)
                // Purchases that createOrderByPurchase cannot turn into an order are dropped
                // instead of failing the whole query.
                if (createOrderByPurchase != null) {
                    purchaseList.add(createOrderByPurchase)
                }
            }
            if (purchaseList.size > 1) {
                purchaseList.sortByDescending { it.purchaseTime }
            }
            return purchaseList
        } else {
            return null
        }
    }

    /**
     * Builds orders from history records, which carry only product, time and token. The two false
     * flags and the 0 are fixed values, not read from the record.
     */
    private suspend fun querySubscribePurchaseHistory(productDetailList: List<CGProductDetail>): List<CGOrder>? {
        val purchaseHistoryResult = mBillingClient.queryPurchaseHistory(
            QueryPurchaseHistoryParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        )
        val billingResult = purchaseHistoryResult.billingResult
        val purchaseHistoryRecordList = purchaseHistoryResult.purchaseHistoryRecordList
        MyLog.e(
            TAG,
            "querySubscribePurchaseHistory :${billingResult.responseCode}   purchaseHistoryRecordList:$purchaseHistoryRecordList"
        )

        val purchaseHistoryList = mutableListOf<CGOrder>()
        // 0 is the value of BillingResponseCode.OK, so only a successful query fills the list.
        if (billingResult.responseCode == 0) {
            purchaseHistoryRecordList?.forEach {
                val productId = it.products[0]
                val getPriceByCGProductDetails =
                    getPriceByCGProductDetails(productDetailList, productId)
                val getPackageName = BaseApplication.appContext.packageName
                val purchaseTime = it.purchaseTime
                val purchaseToken = it.purchaseToken
                val order = CGOrder(
                    productId,
                    false,
                    false,
                    getPackageName,
                    productId,
                    getPriceByCGProductDetails,
                    0,
                    purchaseTime,
                    purchaseToken
                )
                purchaseHistoryList.add(order)
            }
            if (purchaseHistoryList.size > 1) {
                purchaseHistoryList.sortByDescending { it.purchaseTime }
            }
        }
        //这里不需要抛异常
        return purchaseHistoryList.ifEmpty { null }
    }

    /**
     * Also reachable from outside through IPay2 without taking the semaphore. It connects first if
     * needed and returns null when the connection or the query fails.
     */
    override suspend fun queryProductDetails(productIds: Array<String>): List<CGProductDetail>? {
        if (!mBillingClient.isReady) {
            initPay()
        }
        if (!mBillingClient.isReady) {
            return null
        }
        // Every id is requested as a subscription; ids that are not subscriptions or do not exist
        // just produce no details entry.
        val mutableListOf = productIds.map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .setProductId(it)
                .build()
        }
        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(mutableListOf)
        // The listener resumes exactly once with the parsed list or null, so any non-OK response
        // looks the same to callers as a failed connection.
        return suspendCancellableCoroutine { continuation ->
            mBillingClient.queryProductDetailsAsync(
                queryProductDetailsParams.build(),
                object : ProductDetailsResponseListener {
                    override fun onProductDetailsResponse(
                        billingResult: BillingResult,
                        productDetailsList: List<ProductDetails>
                    ) {
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            continuation.resume(parseCGProductDetails(productDetailsList))
                        } else {
                            continuation.resume(null)
                        }
                    }
                }
            )
        }
    }

    /**
     * Launches the billing flow for one offer, chosen by passing regexString to getProductDetails.
     * It throws ClientConnectException(2) when the client is not connected or no offer token is
     * found. Returning normally only means the flow was launched; the purchase result arrives
     * later through onPurchasesUpdated.
     */
    internal fun realBuy(
        activity: Activity,
        cgProductDetail: CGProductDetail,
        regexString: String? = null,
    ) {
        if (!mBillingClient.isReady) {
            throw ClientConnectException(2)
        }
        // The raw library ProductDetails travels inside CGProductDetail.data, as set by
        // parseCGProductDetails; any other value fails with ProductInfoException.
        val productDetails =
            cgProductDetail.data as? ProductDetails ?: throw ProductInfoException()
        val offerDetails =
            productDetails.getProductDetails(regexString)
        val token = offerDetails?.offerToken ?: throw ClientConnectException(2)
        MyLog.b("当前Token: $token")
        val productDetailsParams =
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .setOfferToken(token)
                .build()
        val billingFlowParams =
            BillingFlowParams.newBuilder()
                .setIsOfferPersonalized(true)
                .setProductDetailsParamsList(listOf(productDetailsParams))
                .build()
        val responseCode = mBillingClient.launchBillingFlow(activity, billingFlowParams)
        MyLog.e(TAG, "realBuy:${responseCode.responseCode} message:${responseCode.debugMessage}")
        // OK maps to null, so only a failed launch throws; callers then never wait on the channel
        // for this attempt.
        val exceptionByResponseCode = getExceptionByResponseCode(responseCode.responseCode)
        if (exceptionByResponseCode != null) throw exceptionByResponseCode
    }

    /**
     * Turns a purchase-flow result into an acknowledged order. A non-OK code throws its mapped
     * exception, an empty purchase list gives null, and a first purchase for a product other than
     * the intended one throws PurchaseMismatchException.
     */
    private suspend fun checkPurchaseResult(
        billingResult: BillingResult?,
        purchases: List<Purchase>?,
        intentPurchaseProduct: CGProductDetail
    ): CGOrder? {
        if (billingResult == null) throw ClientConnectException(-1)
        val exceptionByResponseCode =
            getExceptionByResponseCode(billingResult.responseCode)
        if (exceptionByResponseCode != null) throw exceptionByResponseCode
        if (purchases.isNullOrEmpty()) return null
        val purchase = purchases[0]
        MyLog.e(TAG, "purchase:${purchase.products}")
        val productId = purchase.products[0]
        if (intentPurchaseProduct.id != productId) {
            throw PurchaseMismatchException()
        }
        // Details are fetched again for just this product to build the price string stored on the
        // order; an empty result counts as a mismatch.
        val productDetails = queryProductDetails(arrayOf(productId))
        if (productDetails.isNullOrEmpty()) throw PurchaseMismatchException()
        val price = getPriceByCGProductDetails(productDetails, productId)
        val createOrderByPurchase =
            CGOrder.createOrderByPurchase(purchase, price) ?: return null
        return confirmPurchaseOrder(createOrderByPurchase)
    }

    /**
     * Only a PURCHASED order that is not yet acknowledged is acknowledged. A pending order throws
     * PendingPurchaseException, and an already acknowledged one throws PurchaseStateException so
     * the caller can treat it as an existing order. Returns null when acknowledgement answers
     * non-OK.
     */
    private suspend fun confirmPurchaseOrder(cgOrder: CGOrder): CGOrder? {
        if (cgOrder.purchaseState != Purchase.PurchaseState.PURCHASED) {
            throw PendingPurchaseException()
        }
        if (cgOrder.acknowledged) {
            throw PurchaseStateException(cgOrder)
        }
        val billingResult = mBillingClient.acknowledgePurchase(
            AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(cgOrder.purchaseToken)
                .build()
        )
        MyLog.e(
            TAG,
            "confirmPurchaseOrder:${billingResult.responseCode} message:${billingResult.debugMessage}"
        )
        return if (billingResult.responseCode != BillingClient.BillingResponseCode.OK)
            null
        else
            cgOrder
    }

    /**
     * Called by the billing client for every purchase update, not only flows this class started.
     * Each update replaces whatever pair is still unread in the conflated channel.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchaseList: MutableList<Purchase>?
    ) {
        MyLog.e(
            TAG,
            "onPurchasesUpdated:${billingResult.responseCode} message:${billingResult.debugMessage}"
        )
        // On a conflated channel this never blocks. After release has cancelled the channel the
        // send fails, and its result is ignored.
        billingResultChannel.trySendBlocking(Pair(billingResult, purchaseList))
    }

    private fun registerLifecycle(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> MyLog.e(TAG, "ON_RESUME")
            // Ends the connection and stops observing, so a later destroy of the same owner does
            // not call release twice.
            Lifecycle.Event.ON_DESTROY -> {
                MyLog.e(TAG, "endConnection")
                release()
                source.lifecycle.removeObserver(this)
            }

            else -> {}
        }
    }

    /**
     * Converts library details into CGProductDetail, skipping any product that lacks either of the
     * two offers matched by the patterns. Prices are micros divided by 1,000,000; for example
     * 4,990,000 micros becomes 4.99. The raw ProductDetails is kept as the last argument for
     * realBuy.
     */
    internal fun parseCGProductDetails(details: List<ProductDetails>?): List<CGProductDetail>? {
        if (details == null) return null
        val list = mutableListOf<CGProductDetail>()
        for (detail in details) {
            Log.i(TAG, "Details: $detail")
            val groupedPricing = detail.getProductDetails("^g[a-zA-Z0-9_]*$", null)
            groupedPricing ?: continue
            val originalPricing = detail.getProductDetails("^[px][a-zA-Z0-9_]*$", null)
            originalPricing ?: continue
            Log.i(TAG, "Details: $groupedPricing $originalPricing")
            // Phase 2 is read for the grouped offer without a fallback, while the original offer
            // falls back to phase 1 when it has no phase 2.
            val groupedPricingPhase = groupedPricing.getPricingPhase(2)
            val originalPricingPhase =
                originalPricing.getPricingPhase(2) ?: originalPricing.getPricingPhase(1)
            Log.i(
                TAG,
                "Price: " +
                        "${groupedPricingPhase.priceAmountMicros / 1000000f} " +
                        "${originalPricingPhase.priceAmountMicros / 1000000f}"
            )
            list.add(
                CGProductDetail(
                    detail.productId,
                    groupedPricingPhase.priceAmountMicros / 1000000f,
                    originalPricingPhase.priceAmountMicros / 1000000f,
                    0,
                    originalPricingPhase.priceCurrencyCode,
                    detail.description,
                    detail
                )
            )
        }
        return list
    }

    /**
     * Builds the display price as currency code plus price, for example "USD" and 4.99 give
     * "USD4.99". When the id is not in the list it returns "1".
     */
    private fun getPriceByCGProductDetails(
        detailList: List<CGProductDetail>,
        productId: String
    ): String {
        for (detail in detailList) {
            if (productId == detail.id) {
                return detail.currency + detail.price
            }
        }
        return "1"
    }

    /**
     * Maps a billing response code to the PayException subtype callers check for. OK is the only
     * code that maps to null, and codes not listed become a plain PayException carrying the code.
     */
    internal fun getExceptionByResponseCode(responseCode: Int): PayException? {
        return when (responseCode) {
            BillingClient.BillingResponseCode.SERVICE_TIMEOUT,
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {
                ClientConnectException(responseCode)
            }

            BillingClient.BillingResponseCode.USER_CANCELED -> {
                UserCancelException()
            }

            BillingClient.BillingResponseCode.DEVELOPER_ERROR,
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE,
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                PurchaseFailException(responseCode)
            }

            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                DuplicatePurchaseException()
            }

            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> {
                FeatureNotSupportedException()
            }

            BillingClient.BillingResponseCode.OK -> {
                null
            }

            else -> {
                PayException(responseCode, "Unknown error")
            }
        }
    }
}
