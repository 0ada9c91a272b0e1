/*
 * Declares the parent-side HTTP endpoints as a Retrofit interface whose suspend methods each send
 * one POST and return the parsed reply. Most methods send form-encoded fields, so a device id,
 * date or page number reaches the server as text whatever its Kotlin type. Paths that start with a
 * slash resolve against the host of the Retrofit base URL, while methods given a full URL go to
 * other hosts. Every reply except getHotTips's is wrapped in Response or ListResponse.
 */
package com.ellerix.talvivex.main.data

import com.ellerix.talvivex.data.bean.DeviceBean
import com.ellerix.talvivex.main.bean.AppDetailBean
import com.ellerix.talvivex.main.bean.AppListBean
import com.ellerix.talvivex.main.bean.BindCauseList
import com.ellerix.talvivex.main.bean.DailyReportBean
import com.ellerix.talvivex.main.bean.FamilyPhoneListBean
import com.ellerix.talvivex.main.bean.HotTipsBean
import com.ellerix.talvivex.main.bean.LockScreenBean
import com.ellerix.talvivex.main.bean.LoginBean
import com.ellerix.talvivex.main.bean.MapKeyBean
import com.ellerix.talvivex.main.bean.NeedShowScoreBean
import com.ellerix.talvivex.main.bean.NotificationBean
import com.ellerix.talvivex.main.bean.PhoneBookBean
import com.ellerix.talvivex.main.bean.PhoneResultBean
import com.ellerix.talvivex.main.bean.PhoneStatusBean
import com.ellerix.talvivex.main.bean.UpdateInfoBean
import com.ellerix.talvivex.main.bean.WebCategoryListBean
import com.ellerix.talvivex.main.bean.WebUrlListBean
import com.ellerix.talvivex.main.bean.WeeklyReportBean
import com.ellerix.talvivex.main.service.ApkBean
import com.ellerix.talvivex.net.EmptyData
import com.ellerix.talvivex.net.ListResponse
import com.ellerix.talvivex.net.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Retrofit builds the implementation at runtime; since every method suspends, a call waits for the
 * parsed reply and a failed request surfaces as an exception in the calling coroutine.
 */
interface MainApi {

    /**
     * device_id is a String here but a Long in getAppDetail, getAppList and the report calls; form
     * encoding turns both into text, so the server sees the same value as long as the String holds
     * the same digits.
     */
    @FormUrlEncoded
    @POST("/parent/get_home_page_data")
    suspend fun getHomePageData(@Field("device_id") deviceid: String, @Field("date") date: String): Response<HomeDataBean>

    @FormUrlEncoded
    @POST("/parent/get_phone_book")
    suspend fun getPhoneBook(@Field("device_id") deviceid: String): Response<PhoneBookBean>

    /**
     * The defaults apply only at Kotlin call sites: a caller that omits them still sends
     * application_details_type as today and app_name and package_name as empty fields.
     */
    @FormUrlEncoded
    @POST("/parent/get_app_detail_report")
    suspend fun getAppDetail(
        @Field("device_id") deviceId: Long,
        @Field("application_details_type") type: String = "today",
        @Field("app_name") name: String = "",
        @Field("package_name") packageName: String = ""
    ): Response<AppDetailBean>

    @FormUrlEncoded
    @POST("/parent/bind_device")
    suspend fun bindDevice(@Field("random_string") randomStr: String): Response<BindDeviceBean>

    @FormUrlEncoded
    @POST("/parent/report_get_app_list")
    suspend fun getAppList(@Field("device_id") deviceId: Long): Response<AppListBean>

    /**
     * The caller supplies now_time, so the request carries a timestamp taken on the client;
     * screenUnLock sends one the same way.
     */
    @FormUrlEncoded
    @POST("/parent/set_screen_time")
    suspend fun setScreenLock(@Field("device_id") deviceid: String, @Field("duration") duration: Int, @Field("now_time") nowTime: Long): Response<EmptyData>

    @FormUrlEncoded
    @POST("/parent/get_screen_lock")
    suspend fun getScreenLock(@Field("device_id") deviceid: String): Response<LockScreenBean>

    /**
     * id names the lock to delete and is sent together with the device id and the caller's
     * now_time.
     */
    @FormUrlEncoded
    @POST("/parent/delete_screen_time")
    suspend fun screenUnLock(
        @Field("device_id") deviceid: String,
        @Field("id") lockedId: Int,
        @Field("now_time") nowTime: Long
    ): Response<EmptyData>

    @FormUrlEncoded
    @POST("/parent/get_allowed_number_status")
    suspend fun getPhoneStatus(@Field("device_id") deviceid: String): Response<PhoneStatusBean>

    /**
     * With Any as the type argument the reply's data has no fixed target class, so callers can
     * rely only on the wrapper, not on a typed payload.
     */
    @FormUrlEncoded
    @POST("/parent/set_allowed_number_status")
    suspend fun setPhoneStatus(@Field("device_id") deviceid: String, @Field("status") status: Int): Response<Any>

    @FormUrlEncoded
    @POST("/parent/get_allowed_number_list")
    suspend fun getFilterPhoneList(@Field("device_id") deviceid: String): Response<FamilyPhoneListBean>

    @FormUrlEncoded
    @POST("/parent/delete_allowed_number")
    suspend fun deleteNumber(@Field("id") id: String): Response<Any>

    /**
     * id, name and number are always sent together; there is no form that updates only one field.
     */
    @FormUrlEncoded
    @POST("/parent/update_allowed_number")
    suspend fun updateNumber(
        @Field("id") id: String,
        @Field("name") name: String,
        @Field("number") number: String
    ): Response<Any>

    /**
     * All numbers travel in the single numbers field, and the reply is a ListResponse holding a
     * list of PhoneResultBean rather than a single Response.
     */
    @FormUrlEncoded
    @POST("/parent/add_allowed_number")
    suspend fun addNumber(@Field("device_id") deviceid: String, @Field("numbers") numbers: String): ListResponse<List<PhoneResultBean>>

    @FormUrlEncoded
    @POST("/parent/get_daily_app_report")
    suspend fun getDailyReportData(
        @Field("date") date: String,
        @Field("device_id") deviceId: Long
    ): Response<DailyReportBean>

    /**
     * Unlike getDailyReportData, no date is sent, so the device id alone selects the report.
     */
    @FormUrlEncoded
    @POST("/parent/get_weekly_app_report")
    suspend fun getWeeklyReportData(@Field("device_id") deviceId: Long): Response<WeeklyReportBean>

    @Headers("Cache-Control: no-cache")
    @POST("/parent/get_bound_devices")
    suspend fun getDeviceList(): Response<DeviceBean>

    /**
     * The value is sent as package_name.
     */
    @FormUrlEncoded
    @POST("/common/get_app_info")
    suspend fun getAppInfo(@Field("package_name") packageName: String): Response<AppInfo>

    @FormUrlEncoded
    @POST("/common/get_app_update_info")
    suspend fun updateInfo(@Field("device_type") deviceType: String, @Field("app_type") appType: String): Response<UpdateInfoBean>

    /**
     * page and page_size drive paging, and change_is_see is sent on every call, as "0" unless the
     * caller passes another value.
     */
    @FormUrlEncoded
    @POST("/parent/get_system_message")
    suspend fun getSystemMessage(@Field("page") page: Int, @Field("page_size") pageSize: Int, @Field("change_is_see") isSeeAll: String = "0"): Response<NotificationBean>

    /**
     * Like getDeviceList, this POST carries no fields.
     */
    @POST("/common/get_mapbox_token")
    suspend fun getMapKey(): Response<MapKeyBean>

    @FormUrlEncoded
    @POST("/user/update_user_info")
    suspend fun updateUnitType(@Field("distance_unit_type") type: String): Response<EmptyData>

    @FormUrlEncoded
    @Headers("Cache-Control: no-cache")
    @POST("https://api.account-service.example/user/get_user_info")
    suspend fun refreshLoginInfo(@Field("product_project") productProject: String = "Talvivex"): Response<LoginBean>

    @FormUrlEncoded
    @POST("/parent/unbind_device")
    suspend fun unbindDevice(@Field("device_id") deviceid: String): Response<EmptyData>

    @FormUrlEncoded
    @POST("/parent/unbind_feedback")
    suspend fun unBindFeedback(@Field("device_id") deviceId: String, @Field("type") type: String,
                               @Field("reason") reason: String): Response<EmptyData>

    /**
     * No fields are sent, so the request body is empty.
     */
    @POST("/parent/get_unbind_reason")
    suspend fun getUnbindReason(): Response<BindCauseList>

    /** The child app's APK (URL Base64-encoded, size, MD5, version); sent without the token (Api.init). */
    @POST("/user/get_apk_new")
    suspend fun getApkNew(): Response<ApkBean>

    /**
     * ids is one string, so several message ids must be joined by the caller into a single value.
     */
    @FormUrlEncoded
    @POST("/parent/see_system_message")
    suspend fun seeSystemMessage(@Field("ids") ids: String): Response<EmptyData>

    @FormUrlEncoded
    @POST("/parent/website_block/get_url_category_settings")
    suspend fun getWebCategory(@Field("device_id") device_id: String): Response<WebCategoryListBean>

    /**
     * category_id and status are Ints and are form-encoded as decimal text.
     */
    @FormUrlEncoded
    @POST("/parent/website_block/update_url_category_status")
    suspend fun setWebCategory(@Field("device_id") device_id: String,
                               @Field("category_id") category_id: Int,
                               @Field("status") status: Int)
            : Response<Any>

    /**
     * type picks which list is read, and page with page_size pages through it; deleteWebUrl and
     * addWebUrl take a type field as well.
     */
    @FormUrlEncoded
    @POST("/parent/website_block/get_urls")
    suspend fun getWebUrlList(@Field("device_id") device_id: String,
                              @Field("type") type: String,
                              @Field("page") page: Int,
                              @Field("page_size") page_size: Int) : Response<WebUrlListBean>


    @FormUrlEncoded
    @POST("/parent/website_block/delete_url")
    suspend fun deleteWebUrl(@Field("device_id") device_id: String,
                             @Field("type") type: String,
                             @Field("url_id") url_id: Int) : Response<Any>

    @FormUrlEncoded
    @POST("/parent/website_block/add_url")
    suspend fun addWebUrl(@Field("device_id") device_id: String,
                          @Field("type") type: String,
                          @Field("url") url: String): Response<Any>


    /**
     * Goes to a separate host by full URL and parses HotTipsBean directly, without the Response
     * wrapper. reg and pid are nullable: Retrofit leaves a null field out of the form, while the
     * defaults send their numbers.
     */
    @FormUrlEncoded
    @POST("https://api.tips-service.example/v3/getMessage")
    suspend fun getHotTips(
        @Field("reg") reg: Int? = 0,
        @Field("pid") pid: Int? = 537,
        @Field("lang") lang: String = "english"
    ): HotTipsBean

    /**
     * Uses the same account host, default product_project and no-cache header as refreshLoginInfo,
     * so each call reaches the server.
     */
    @FormUrlEncoded
    @Headers("Cache-Control: no-cache")
    @POST("https://api.account-service.example/user/get_is_show_score")
    suspend fun getNeedShowScore(
        @Field("product_project") productProject: String = "Talvivex"
    ): Response<NeedShowScoreBean>

    @FormUrlEncoded
    @POST("https://api.account-service.example/user/submit_not_now")
    suspend fun submitNotNow(
        @Field("product_project") productProject: String = "Talvivex"
    ): Response<EmptyData>

    /**
     * score is a String field, so a numeric rating must be turned into text by the caller; message
     * is sent as given, empty included.
     */
    @FormUrlEncoded
    @POST("https://api.account-service.example/user/submit_score")
    suspend fun submitScore(
        @Field("score") score: String,
        @Field("message") message: String,
        @Field("product_project") productProject: String = "Talvivex"
    ): Response<EmptyData>
}
