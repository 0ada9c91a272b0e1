/*
 * Treats a PurchaseStateException as a success by passing its order, which may be null, to
 * onSuccess; other exceptions throw ClassCastException.
 */
package com.ellerix.talvivex.pay.data.google

import com.ellerix.talvivex.pay.data.CGOrder
import com.ellerix.talvivex.pay.data.PayException
import com.ellerix.talvivex.pay.data.PurchaseStateException

internal suspend fun startPayPurchaseStateSuccess(
    onSuccess: (successPurchaseOrder: CGOrder?) -> Unit,
    e: PayException
) {
    onSuccess((e as PurchaseStateException).order)
}
