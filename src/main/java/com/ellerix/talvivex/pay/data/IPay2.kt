package com.ellerix.talvivex.pay.data

import android.app.Activity
import androidx.lifecycle.LifecycleOwner

/**
 * Pay 方法定义接口
 */
interface IPay2 {

    /**
     * 初始化支付客户端
     */
    fun init(lifecycleOwner: LifecycleOwner)

    /**
     * 查询商品
     * @param productIds productIds 商品id
     * @return 返回查询成功商品的 ProductDetail
     */
    suspend fun queryProductDetails(productIds: Array<String>): List<CGProductDetail>?

    /**
     * 开始发起支付
     */
    fun startPay(
        activity: Activity,
        purchaseParam: CGPurchaseParams,
        onSuccess: (CGOrder) -> Unit,
        onFailed: (PayException) -> Unit,
    )

    /**
     * 查询已经订阅的订单
     */
    fun queryAllOrder(
        queryProductIds: Array<String>,
        onSuccess: (Pair<List<CGOrder>?, List<CGOrder>?>) -> Unit,
        onFailed: (PayException) -> Unit
    )

    /**
     * 销毁
     */
    fun release()
}
