package com.ellerix.talvivex.pay.data

/**
 * 购买商品不存在
 */
class ProductAbsentException : PayException(
    code = PRODUCT_ABSENT,
    message = "商品不存在"
)
