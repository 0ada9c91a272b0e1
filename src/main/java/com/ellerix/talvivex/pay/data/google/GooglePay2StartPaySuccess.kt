/*
 * Passes the completed order straight to onSuccess, with no checks or transformation.
 */
package com.ellerix.talvivex.pay.data.google

import com.ellerix.talvivex.pay.data.CGOrder

internal suspend fun startPaySuccess(
    onSuccess: (successPurchaseOrder: CGOrder) -> Unit,
    successPurchaseOrder: CGOrder
) {
    onSuccess(successPurchaseOrder)
}
