package com.ellerix.talvivex.pay.data

/**
 * 购买返回的参数不匹配
 */
class PurchaseMismatchException : PayException(
    code = PURCHASE_MISMATCH,
    message = "购买商品不存在"
)
