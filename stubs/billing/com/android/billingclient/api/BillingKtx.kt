// Play Billing stand-in (stubs/billing): the suspend forms GooglePay2 calls (billing-ktx) and their results.
package com.android.billingclient.api

class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

class PurchaseHistoryResult(val billingResult: BillingResult, val purchaseHistoryRecordList: List<PurchaseHistoryRecord>?)

suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult {
    val result = purchases(params.productType)
    return PurchasesResult(result, if (result.responseCode == BillingClient.BillingResponseCode.OK) PlayStore.purchases() else emptyList())
}

suspend fun BillingClient.queryPurchaseHistory(params: QueryPurchaseHistoryParams): PurchaseHistoryResult {
    val result = purchases(params.productType)
    val history = PlayStore.purchases().map { PurchaseHistoryRecord(it.products, it.purchaseTime, it.purchaseToken) }
    return PurchaseHistoryResult(result, if (result.responseCode == BillingClient.BillingResponseCode.OK) history else null)
}

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult = acknowledge(params.purchaseToken)
