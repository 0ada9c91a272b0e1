/*
 * Completes a suspended product-details query. If pay maps the response code to an exception, the
 * continuation resumes with that exception. Otherwise the returned ProductDetails list goes
 * through pay.parseCGProductDetails, and the continuation resumes with that result.
 */
package com.ellerix.talvivex.pay.data.google

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.ellerix.talvivex.pay.data.CGProductDetail
import com.ellerix.talvivex.util.MyLog
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class GooglePay2QueryProductDetailsListener(
    private val pay: GooglePay2,
    private val productIds: Array<out String>,
    private val continuation: CancellableContinuation<List<CGProductDetail>?>
) : ProductDetailsResponseListener {

    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productList: MutableList<ProductDetails>
    ) {
        val payException = pay.getExceptionByResponseCode(billingResult.responseCode)
        if(payException != null){//如果可以转换成一个异常，失败返回
            continuation.resumeWithException(payException)
            return
        }
        // The log is written only on the success path, so failed queries are not logged here.
        // productIds is read only for this message.
        MyLog.e("GooglePay","queryProductDetails:${billingResult.responseCode} productId=${productIds.contentToString()}  productList=$productList")
        continuation.resume(pay.parseCGProductDetails(productList))
    }
}
