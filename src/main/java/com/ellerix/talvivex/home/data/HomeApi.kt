package com.ellerix.talvivex.home.data

import com.ellerix.talvivex.net.EmptyData
import com.ellerix.talvivex.net.Response
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * App limits of the current child device: its installed apps and the restriction groups (by type,
 * with their time rules).
 */
interface HomeApi {

    @FormUrlEncoded
    @POST("/parent/get_app_restriction_list")
    suspend fun getAppRestrictList(@Field("device_id") deviceId: Int): Response<AppLimitBean>

    @FormUrlEncoded
    @POST("/parent/get_app_list")
    suspend fun getAppList(@Field("device_id") deviceId: Int): Response<AppListBean>

    /** As getAppList, plus the apps of the groups named in [ids] ("3" or "3,7"). */
    @FormUrlEncoded
    @POST("/parent/get_app_list_with_edit")
    suspend fun getAppListWithEdit(
        @Field("device_id") deviceId: Int,
        @Field("app_restriction_id") ids: String
    ): Response<AppListBean>

    @FormUrlEncoded
    @POST("/parent/get_single_app_restriction")
    suspend fun getSingleAppRestrict(
        @Field("device_id") deviceId: Int,
        @Field("package_name") packageName: String
    ): Response<SingleAppLimitBean>

    @POST("/parent/add_app_restriction")
    suspend fun addAppRestrict(@Body body: RequestBody): Response<EmptyData>

    @POST("/parent/edit_app_restriction")
    suspend fun editAppRestrict(@Body body: RequestBody): Response<EmptyData>

    @FormUrlEncoded
    @POST("/parent/delete_app_restriction")
    suspend fun deleteAppLimitGroup(
        @Field("device_id") deviceId: Int,
        @Field("app_restriction_id") ids: String
    ): Response<EmptyData>

    /** The device's screenshots, newest first, [page] from 1. */
    @FormUrlEncoded
    @POST("/parent/get_screenshot_list")
    suspend fun getScreenshotList(
        @Field("device_id") deviceId: Int,
        @Field("page") page: Int
    ): Response<ScreenshotListBean>

    /** Deletes the device's screenshots [ids] ("id,id"). */
    @FormUrlEncoded
    @POST("/parent/delete_screenshot")
    suspend fun deleteScreenshot(
        @Field("device_id") deviceId: Int,
        @Field("ids") ids: String
    ): Response<EmptyData>
}
