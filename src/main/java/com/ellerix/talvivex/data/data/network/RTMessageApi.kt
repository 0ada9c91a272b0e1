/*
 * Retrofit endpoint posting a device's push message as form fields; a null json is left out of the
 * body.
 */
package com.ellerix.talvivex.data.data.network

import com.ellerix.talvivex.net.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface RTMessageApi {
    @FormUrlEncoded
    @POST("/parent/push_message")
    suspend fun pushMessage(
        @Field("device_id") deviceId: String,
        @Field("data") data: String,
        @Field("now_time") nowTime: String,
        @Field("json") json: String? =null
    ): Response<Any?>
}
