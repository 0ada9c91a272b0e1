package com.ellerix.talvivex.pay.data

/**
 * 购买商品信息无效
 */
class ProductInfoException : PayException(
    code = PRODUCT_INFO,
    message = "商品参数异常"
)
