package com.ellerix.talvivex.pay.data

/**
 * 卡单异常
 */
class PurchaseStateException(val order: CGOrder) : PayException(
    code = PURCHASE_STATE,
    message = "订单状态异常"
)
