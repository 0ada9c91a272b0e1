package com.ellerix.talvivex.pay.data

/**
 * 购买挂起
 */
class PendingPurchaseException : PayException(
    code = PENDING_PURCHASE,
    message = "购买挂起"
)
