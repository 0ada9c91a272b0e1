/*
 * Loads purchasable products for the pay screen. getProductDetail fetches the server list and asks
 * the billing client for details by each android_id. It then rewrites price, currency, tip text
 * and per-day average on the matching beans and publishes the list through productLiveData.
 * Failures before the billing query are sent as a one-shot event on toastChannel, while a failed
 * billing query publishes the server list unchanged.
 */
package com.ellerix.talvivex.pay.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.ellerix.talvivex.base.BaseViewModel
import com.ellerix.talvivex.net.Api
import com.ellerix.talvivex.pay.data.CGProductDetail
import com.ellerix.talvivex.pay.data.IPay2
import com.ellerix.talvivex.pay.data.api.PayApi
import com.ellerix.talvivex.pay.data.bean.ProductDataBean

import java.util.Locale

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch

class BuyProductViewModel : BaseViewModel() {

    private val mProductLiveData = MutableLiveData<List<ProductDataBean.ProductData>?>()
    val productLiveData: LiveData<List<ProductDataBean.ProductData>?> = mProductLiveData

    /**
     * The default rendezvous capacity makes send suspend until the UI collects, and consumeAsFlow
     * allows only one collector.
     */
    private val _toastChannel = Channel<BuyProductEvent>()
    val toastChannel: Flow<BuyProductEvent> = _toastChannel.consumeAsFlow()

    fun getProductDetail(payClient: IPay2) {
        viewModelScope.launch {
            showLoading()
            val apiResponse = Api.with(PayApi::class.java).getProducts()
            // Each early exit below calls hideLoading to balance the showLoading above.
            if (apiResponse.data?.product_data == null) {
                hideLoading()
                _toastChannel.send(BuyProductEvent.ProductListRequestError)
                return@launch
            }

            val productIdList: List<String>? = apiResponse.data?.product_data?.map { productBean ->
                productBean.android_id
            }

            if (productIdList.isNullOrEmpty()) {
                hideLoading()
                _toastChannel.send(BuyProductEvent.ProductListRequestError)
                return@launch
            }
            val products = apiResponse.data?.product_data

            // If the billing query throws, the server products are shown without local prices.
            val productDetailList: List<CGProductDetail>? = try {
                payClient.queryProductDetails(productIds = productIdList.toTypedArray())
            } catch (e: Exception) {
                hideLoading()
                mProductLiveData.value = products
                return@launch
            }
            try {
                productDetailList?.forEach {
                    // Beans are matched by android_id, and only the first bean with that id is
                    // updated. buy_tips must be rewritten before price is overwritten, because it
                    // searches for "$" followed by the server price.
                    products?.find { productBean -> productBean.android_id == it.id }?.let { productBean ->
                        productBean.buy_tips = productBean.buy_tips.replace(
                            oldValue = "\$${productBean.price}",
                            newValue = it.currency + it.price
                        )

                        productBean.price = it.price
                        productBean.original_price = it.virtualPrice
                        productBean.currency = it.currency

                        // Per-day price counts a month as 30 days, so type 2 divides by 90 and
                        // type 3 by 360. For example, 29.99 monthly gives 0.9997, which becomes
                        // "1.00" and parses back as 1.0. Locale.US keeps the decimal point that
                        // toFloat expects.
                        productBean.average_price = when (productBean.license_type) {
                            1 -> {
                                //月付
                                String.format(Locale.US, "%.2f", (it.price / 30)).toFloat()

                            }

                            2 -> {
                                //季付
                                String.format(Locale.US, "%.2f", (it.price / 3 / 30)).toFloat()
                            }

                            3 -> {
                                //年付
                                String.format(Locale.US, "%.2f", (it.price / 12 / 30)).toFloat()
                            }

                            else -> {
                                productBean.average_price
                            }
                        }
                    }
                }
            } catch (e: Exception) {
            }
            // Whatever was merged before an exception is still published, and the list holds the
            // same bean objects, changed in place.
            hideLoading()
            mProductLiveData.value = products
        }
    }

    fun checkOrder() {
    }
}
