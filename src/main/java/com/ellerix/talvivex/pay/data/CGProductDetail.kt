package com.ellerix.talvivex.pay.data

/**
 * If omitted, currencyCode defaults to 1 and data defaults to null.
 */
public data class CGProductDetail(
    val id: String,//id
    val virtualPrice: Float,//价格
    val price: Float,//价格
    val currencyCode: Int=1,
    val currency: String,//货币符号
    val details: String,
    val data: Any? = null //扩展用
)
