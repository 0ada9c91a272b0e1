package com.ellerix.talvivex.pay.data

/**
 * 购买失败
 */
class PurchaseFailException(val responseCode: Int) : PayException(
    code = PURCHASE_FAIL,
    message = "购买失败"
)
