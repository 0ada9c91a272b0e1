/*
 * Backs a purchase screen by loading the SKU list from a bundled JSON asset, adding store prices
 * from the pay client and publishing it through LiveData. After a purchase, report2ICart creates
 * and confirms an order with the server, then calls refreshProInfo. refreshProInfo signs a
 * permission request with the SHA-1 helpers at the bottom, checkVip reduces the reply to a flag,
 * and that flag is published as isProVip. Both flows show a loading indicator and hide it when
 * they finish.
 */
package com.ellerix.talvivex.main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ellerix.talvivex.base.BaseViewModel
import com.ellerix.talvivex.data.application.BaseApplication
import com.ellerix.talvivex.data.application.getString
import com.ellerix.talvivex.data.manager.UserManager
import com.ellerix.talvivex.main.bean.UserInfo
import com.ellerix.talvivex.main.fragment.SkuItemBean
import com.ellerix.talvivex.net.Api
import com.ellerix.talvivex.net.util.NetSP
import com.ellerix.talvivex.pay.data.CGOrder
import com.ellerix.talvivex.pay.data.IPay2
import com.ellerix.talvivex.pay.data.api.PayApi
import com.ellerix.talvivex.pay.data.bean.AccountBean
import com.ellerix.talvivex.util.MyLog
import com.ellerix.talvivex.pay.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.nio.charset.Charset
import java.security.MessageDigest

class AdvancedViewModel : BaseViewModel() {

    private val _proUserInfo = MutableLiveData<UserInfo>()
    private val _isProVip = MutableLiveData<Boolean>()
    val isProVip: MutableLiveData<Boolean>
        get() = _isProVip

    private val _skuList = MutableLiveData<List<SkuItemBean>>()
    val skuList: MutableLiveData<List<SkuItemBean>>
        get() = _skuList

    /**
     * The asset read and the price query run on the IO dispatcher. Any exception from the query is
     * swallowed, so the asset list is still published, keeping the prices it was given before the
     * failure.
     */
    fun loadSkuList(payClient: IPay2) {
        viewModelScope.launch {
            MyLog.logDefault("loadSkuList")
            val list = withContext(Dispatchers.IO) {
                val assetSkuList = getSkuListByAssets()
                try {
                    val skuIds = assetSkuList.map { it.g_sku_id }.toTypedArray()
                    payClient.queryProductDetails(skuIds)?.forEach {
                        // Each returned product updates only the first asset entry with the same
                        // id. Products with no match are ignored.
                        assetSkuList.find { bean -> bean.g_sku_id == it.id }?.let { skuItemBean: SkuItemBean ->
                            skuItemBean.read_price = "${it.currency}${it.virtualPrice}"
                            skuItemBean.price = "${it.currency}${it.price}"
                        }
                    }
                } catch (_: Exception) {
                }
                assetSkuList
            }
            // Set on the main thread, because the launched coroutine resumes there after
            // withContext.
            _skuList.value = list
        }
    }

    /**
     * VIP users read a different asset, filtered to entries whose sku_name contains a tag taken
     * from their productName. For example, "Pro 1-Year Plan" gives "1-Year". A null or unmatched
     * name falls back to "3-Month". "1-Month" is tested before "1-Year".
     */
    suspend fun getSkuListByAssets(): List<SkuItemBean> {
        val isVip = UserManager.instance.checkUserIsVip()
        val open = BaseApplication.appContext.assets.open(if (isVip) "sku_update.json" else "sku.json")
        val data = open.reader(Charset.defaultCharset()).readText()
        MyLog.logDefault("data:$data")
        val type = object : TypeToken<List<SkuItemBean>>() {}.type
            val assetSkuList: List<SkuItemBean> = Gson().fromJson(data, type)
            return if (isVip) {
                val productName = UserManager.instance.userInfo.productName
                val productTag = when {
                    productName == null -> "3-Month"
                    productName.contains("1-Month") -> "1-Month"
                    productName.contains("1-Year") -> "1-Year"//年
                    else -> "3-Month"//季
                }
                MyLog.logDefault("productName:$productName  tag:$productTag")
                assetSkuList.filter {
                    it.sku_name.contains(productTag)
                }.toMutableList()
            } else {
                assetSkuList
            }
    }

    /**
     * Runs in two steps: create an order for skuId to get an order_no, then confirm it with gSkuId
     * and the purchase token. A null order_no stops the flow with a toast. A status of 1 counts as
     * success.
     */
    fun report2ICart(skuId: String, gSkuId: String, order: CGOrder) {
        viewModelScope.launch {
            showLoading()
            val payApi = Api.with(PayApi::class.java)
            val res = payApi.createOrderByICart(skuId)
            val orderSN = res.data?.order_no
            MyLog.logDefault("orderSN:$orderSN")
            if (orderSN == null) {
                hideLoading()
                toast(getString(R.string.alert_pay_connect_google_service_fail))
                return@launch
            }
            val response = Api.with(PayApi::class.java).confirmOrderByICart(orderSN, gSkuId, order.purchaseToken)
            hideLoading()
            if (response.data != null && response.data?.status == 1) {
                MyLog.logDefault("confirmOrderByICart111:$response")
                refreshProInfo()
            } else {
                toast(getString(R.string.purchase_not_finish))
                MyLog.logDefault("confirmOrderByICart111错误了:$response")
            }
        }.invokeOnCompletion {
            hideLoading()
        }
    }

    /**
     * The returned Deferred is never awaited. The network call runs on IO, and the LiveData update
     * and hideLoading run on Main.
     */
    fun refreshProInfo() {
        viewModelScope.async(Dispatchers.Main) {
            val isVip = withContext(Dispatchers.IO) {
                val token = NetSP.getToken()
                val time = System.currentTimeMillis()
                // Request signature: upper-case hex SHA-1 of token + timestamp + salt
                val sign = "${token}${time}member_sign".toSHA1().toHexString().uppercase()

                val bean =
                    Api.with(PayApi::class.java).loadPermission(token!!, sign, time)
                MyLog.logDefault("获取到的权益信息:${bean}")
                checkVip(bean)
            }
            _isProVip.value = isVip
            MyLog.logDefault("isVip:${isVip}")
            hideLoading()
        }
    }

    /**
     * Returns true as soon as any entry in data has status 1. A null bean, null data or an empty
     * list gives false.
     */
    fun checkVip(bean: AccountBean?): Boolean {
        if (bean == null) return false
        return bean.data?.let {
            it.forEach { nowBean ->
                if (nowBean.status == 1) {
                    // Exits only the let lambda, so true becomes the result of the whole
                    // expression.
                    return@let true
                }
            }
         return@let false
        } ?: false
    }

    /**
     * Hashes the string's UTF-8 bytes, which gives 20 bytes and so 40 hex characters.
     */
    fun String.toSHA1(): ByteArray {
        val value = this
        val out = value.toByteArray()
        return digest(out,"SHA-1")
    }


    /**
     * A new MessageDigest is created on each call, so calls share no digest state.
     */
    private fun digest(bytes: ByteArray, algorithm: String = "MD5"): ByteArray {
        return MessageDigest.getInstance(algorithm).apply {
            update(bytes)
        }.digest()
    }

    fun ByteArray.toHexString(): String {
        val result = StringBuilder(size * 2)
        for (index in indices) {
            // Two lower-case hex characters per byte
            result.append(String.format("%02x", this[index].toInt() and 0xff))
        }
        return result.toString()
    }
}
