/*
 * Declares the suspend HTTP endpoints the payment flow calls. Paths starting with "/" are the
 * app's own routes for products, order creation, Google order reporting and pay dialog config. The
 * full-URL routes go to separate hosts for account permissions, login refresh, and order creation
 * and confirmation. Form-encoded methods send each @Field as a form parameter, and defaults let
 * callers pass only the values that change. Most calls return the project's Response or
 * ListResponse wrapper. loadPermission returns AccountBean directly, so its status must be read
 * from that bean's own code and msg.
 */
package com.ellerix.talvivex.pay.data.api

import com.ellerix.talvivex.data.application.getPackageName
import com.ellerix.talvivex.data.manager.UserManager
import com.ellerix.talvivex.net.ListResponse
import com.ellerix.talvivex.net.Response
import com.ellerix.talvivex.pay.data.bean.AccountBean
import com.ellerix.talvivex.pay.data.bean.CreateOrderBean
import com.ellerix.talvivex.pay.data.bean.LoginBean
import com.ellerix.talvivex.pay.data.bean.OrderBean
import com.ellerix.talvivex.pay.data.bean.OrderConfirmBean
import com.ellerix.talvivex.pay.data.bean.PayConfigInfo
import com.ellerix.talvivex.pay.data.bean.ProductDataBean
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Retrofit resolves a path beginning with "/" against the host root of the configured base URL,
 * while an absolute URL ignores the base URL entirely. Default arguments that read
 * UserManager.getInstance().email or getPackageName() are evaluated again on every call. So the
 * email sent is whatever the singleton holds at that moment, and an empty or stale value is sent
 * as it is.
 */
interface PayApi {

    /**
     * 获取商品列表
     */
    @POST("/parent/payment/get_products")
    suspend fun getProducts(): Response<ProductDataBean>

    /**
     * 创建订单
     */
    @FormUrlEncoded
    @POST("/parent/payment/create_order")
    suspend fun createOrder(
        @Field("product_id") productId: String,
        @Field("payment_method") type: Int = 1,
    ): Response<CreateOrderBean>

    /**
     * 上报google订单
     */
    @FormUrlEncoded
    @POST("/parent/payment/report_google_order")
    suspend fun reportGoogleOrder(
        @Field("package_name") packageName: String,
        @Field("order_sn") orderSN: String,
        @Field("receipt") token: String,
        @Field("subscription_id") subscriptionId: String,
    ): Response<Any>






//=======================内购接口====================================================

    /**
     * 加载account权限接口
     */
    @FormUrlEncoded
    @POST("https://accountapi.payvendor.example/app/v2/permissions")
    suspend fun loadPermission(
        @Field("token") token: String,
        @Field("sign") sign: String,
        @Field("timestamp") timestamp: Long,
        @Field("information_sources") pid: Int = 2000002,
        @Field("source_site") source: String = "talvivex",
        @Field("status") status: String = "1",
        @Field("lang") lang: String = "EN",
    ): AccountBean

    /**
     * 刷新登录信息
     */
    @FormUrlEncoded
    @Headers("Cache-Control: no-cache")
    @POST("https://api.payvendor.example/user/get_user_info")
    suspend fun refreshLoginInfo(
        @Field("product_project") productProject: String = "Talvivex",
    ): Response<LoginBean>

    /**
     * 创建订单
     */
    @FormUrlEncoded
    @POST("https://orderapi.payvendor.example/api/v2/payment/create")
    suspend fun createOrderByICart(
        @Field("sku_id") skuId: String,
        @Field("payment_id") paymentId: Int = 28, //google paymentId = 28
        @Field("user_email") email: String = UserManager.getInstance().email,
        @Field("country") country: Int = 190,
        @Field("currency") currency: String = "US",
        @Field("language") language: String = "EN",
        @Field("source") source: String = "talvivex",
    ): Response<OrderBean>

    /**
     * 确认订单接口
     */
    @FormUrlEncoded
    @POST("https://orderapi.payvendor.example/api/v2/payment/confirm")
    suspend fun confirmOrderByICart(
        @Field("order_no") orderNo: String,
        @Field("subscription_id") skuId: String,
        @Field("token") token: String,
        @Field("user_email") email: String = UserManager.getInstance().email,
        @Field("payment_type") paymentType: String = "APP_googlepay",
        @Field("package_name") pkName: String = getPackageName(),
    ): Response<OrderConfirmBean>

    /**
     * This call has no form fields and is not form-encoded, so the POST carries no parameters. The
     * reply is read as a ListResponse wrapping a list of PayConfigInfo.
     */
    @POST("/tool/get_config")
    suspend fun getPayDialogInfo(): ListResponse<List<PayConfigInfo>>
}
