/*
 * Click payload naming the tapped product, the group of products to query and an optional pattern.
 */
package com.ellerix.talvivex.pay.data

/**
 * Description：点击事件对应携带的数据
 */
public data class CGPurchaseParams(
    /*本次点击的商品对应的ID*/
    val productId: String,
    /*本次要查询所有商品对应的ID*/
    val groupProductIds: Array<String>,
    /**
     * 支持模糊匹配
     */
    public val regexString: String? = null
) {
    /**
     * Arrays are compared by content. regexString is left out, so two params that differ only in
     * their pattern count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CGPurchaseParams

        if (productId != other.productId) return false
        if (!groupProductIds.contentEquals(other.groupProductIds)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = productId.hashCode()
        // The hash mirrors equals by using the array's content hash and excluding the pattern.
        result = 31 * result + groupProductIds.contentHashCode()
        return result
    }
}
