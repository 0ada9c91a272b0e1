/*
 * Declares the user-account HTTP calls as Retrofit suspend functions. Each method returns its
 * parsed body once the call completes. Absolute URLs in @POST bypass the base URL, while relative
 * paths are resolved against it. Form methods send @Field values as url-encoded pairs, and
 * Retrofit omits a field whose value is null. Most calls return a Response wrapper around the
 * payload. getHotTips instead returns its bean directly. Kotlin default arguments let callers omit
 * the parameters that have defaults.
 */
package com.ellerix.talvivex.me.data

import com.ellerix.talvivex.net.EmptyData
import com.ellerix.talvivex.net.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface MeApi {

    /**
     * 获取用户登录状态
     */
    @FormUrlEncoded
    @Headers("Cache-Control: no-cache")
    @POST("https://api.service.example/user/get_user_info")
    suspend fun refreshLoginInfo(@Field("product_project") productProject: String? ="Talvivex"): Response<LoginBean>

    /**
     * Posts to a separate host. The result is not wrapped in Response, so the body is parsed
     * straight into HotTipsBean.
     */
    @FormUrlEncoded
    @POST("https://tips.example/v3/getMessage")
    suspend fun getHotTips(@Field("reg") reg: Int?= 0,@Field("pid") pid: Int? = 537, @Field("lang") lang: String? ="english"): HotTipsBean

    /**
     * 获取动态码
     */
    @POST("/user/get_dynamic_code")
    suspend fun getDynamicCode(): Response<DyPinBean>

    /**
     * When device_code is null, the field is left out of the form.
     */
    @FormUrlEncoded
    @POST("/parent/get_permission")
    suspend fun getChildPermission(@Field("device_code") device_code: String?): Response<PermissionBean>

    /**
     * No request body fields are sent. The call relies on whatever headers or interceptors the
     * Retrofit client adds.
     */
    @POST("/parent/get_about")
    suspend fun getAbout(): Response<AboutAppUpdateInfo>

    @POST("/parent/get_qa_list")
    suspend fun getHelpList(): Response<HelpBean>

    /**
     * Uses the same absolute host as refreshLoginInfo. The payload type is Any, so its content is
     * not inspected.
     */
    @POST("https://api.service.example/user/logout")
    suspend fun logOut(): Response<Any>

    /**
     * 推送消息列表
     */
    @FormUrlEncoded
    @POST("/parent/get_system_message")
    suspend fun getSystemMessage(
            @Field("page") page: Int,
            @Field("page_size") pageSize: Int,
            @Field("change_is_see") isSeeAll: String? ="1"
    ): Response<NotificationBean>

    /**
     * This method and the next three post to the same endpoint. Each one sends exactly one field,
     * so only that attribute is changed per call.
     */
    @FormUrlEncoded
    @POST("/user/update_user_info")
    suspend fun updateUserAutoRenewal(
            @Field("is_auto_renewal") isAutoRenewal: String
    ): Response<EmptyData>

    @FormUrlEncoded
    @POST("/user/update_user_info")
    suspend fun updateUserAvatar(
            @Field("avatar") avatarUrl: String
    ): Response<EmptyData>

    @FormUrlEncoded
    @POST("/user/update_user_info")
    suspend fun updateUserName(
            @Field("user_nickname") nickName: String
    ): Response<EmptyData>

    @FormUrlEncoded
    @POST("/user/update_user_info")
    suspend fun updateUserNotificationEmail(
            @Field("user_email") userEmail: String
    ): Response<EmptyData>

    /**
     * The file is sent as a plain form string together with its type, not as a multipart upload.
     */
    @FormUrlEncoded
    @POST("/user/avatar_upload")
    suspend fun avatarUpload(
            @Field("file") avatar: String,
            @Field("file_type") fileType: String
    ): Response<EmptyData>

    /**
     * All message ids travel in one string field.
     */
    @FormUrlEncoded
    @POST("/parent/see_system_message")
    suspend fun seeSystemMessage(@Field("ids") ids: String): Response<EmptyData>

    /**
     * Both fields are required strings, so they are always present in the form.
     */
    @FormUrlEncoded
    @POST("/common/get_app_update_info")
    suspend fun updateInfo(
            @Field("device_type") deviceType: String,
            @Field("app_type") appType: String
    ): Response<UpdateInfoBean>

    @FormUrlEncoded
    @POST("/parent/submit_feedback")
    suspend fun sendFeedBack(
            @Field("email") email: String,
            @Field("content") msg: String,
            @Field("device_codes") device_codes: String,
            @Field("source_id") source_id: Int
    ): Response<EmptyData>
}
