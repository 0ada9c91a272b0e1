/*
 * Declares the Retrofit endpoints for the account flows: checking whether an email can register,
 * registering, resetting a password, signing in with email or a third-party account, and
 * refreshing the signed-in user's data. Each call is a suspend function that posts form-encoded
 * fields and returns the body wrapped in Response, with LoginBean carrying the token and user info
 * for the sign-in style calls.
 */
package com.ellerix.talvivex.login.data

import com.ellerix.talvivex.login.data.bean.LoginBean
import com.ellerix.talvivex.net.EmptyData
import com.ellerix.talvivex.net.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Only the email check uses a path relative to the Retrofit base URL; every other method gives an
 * absolute URL, which Retrofit uses in place of the base URL.
 */
interface LoginApi {

    @FormUrlEncoded
    @POST("/common/check_email_registrable")
    suspend fun checkEmailIsRegister(
        @Field("email") email:String
    ) : Response<EmptyData>

    /**
     * Kotlin defaults fill the fixed form fields, so callers normally pass only email and
     * password; confirm_password repeats the password unless a caller overrides it.
     */
    @FormUrlEncoded
    @Headers("Cache-Control: no-cache")
    @POST("https://api.service.example/user/register")
    suspend fun register(
        @Field("email") email:String,
        @Field("password") password:String,
        @Field("confirm_password") confirmPassword:String = password,
        @Field("product_project") productProject:String = "Talvivex",
        @Field("is_agreement") isAgreement:Int = 1,
        @Field("device_type") deviceType: String = "android",
        @Field("source_site") sourceSite:String = "google-play"
    ) : Response<LoginBean>

    /**
     * 忘记密码
     * @param email 邮箱
     * @param brand 品牌
     * @param productProject 产品项目
     */
    @Headers("Cache-Control: no-cache")
    @FormUrlEncoded
    @POST("https://api.service.example/user/forgotpassword")
    suspend fun forgotPassword(
        @Field("email") email: String,
        @Field("brand") brand: String = "DravoRix",
        @Field("product_project") productProject:String = "Talvivex"
    ): Response<String>

    @Headers("Cache-Control: no-cache")
    @FormUrlEncoded
    @POST("https://api.service.example/user/signin")
    suspend fun login(
        @Field("email") email:String,
        @Field("password") password:String,
        @Field("product_project") productProject:String = "Talvivex",
        @Field("device_type") deviceType: String = "android"
    ): Response<LoginBean>

    /**
     * 第三方登录
     */

    @FormUrlEncoded
    @POST("https://api.service.example/user/sns_signin")
    suspend fun loginThird(
        @Field("email") email:String,
        @Field("openid") openId:String,
        @Field("user_name") userName:String,
        @Field("sns_type") snsType:String,
        @Field("product_project") productProject:String = "Talvivex",
        @Field("device_type") deviceType:String = "android",
        @Field("source_site") sourceSite:String = "google-play"
    ): Response<LoginBean>

    /**
     * Takes no user identifier as a form field; only the product field is posted.
     */
    @Headers("Cache-Control: no-cache")
    @FormUrlEncoded
    @POST("https://api.service.example/user/get_user_info")
    suspend fun refreshLoginInfo(
        @Field("product_project") productProject:String = "Talvivex"
    ): Response<LoginBean>
}
