/*
 * Wraps the billing result's response code in PurchaseFailException and reports it through
 * onFailed; a null billingResult throws NullPointerException.
 */
package com.ellerix.talvivex.pay.data.google

import com.android.billingclient.api.BillingResult
import com.ellerix.talvivex.pay.data.PayException
import com.ellerix.talvivex.pay.data.PurchaseFailException

internal suspend fun startPayPurchaseFailed(
    onFailed: (payException: PayException) -> Unit,
    billingResult: BillingResult?,
) {
    onFailed(PurchaseFailException(billingResult!!.responseCode))
}
