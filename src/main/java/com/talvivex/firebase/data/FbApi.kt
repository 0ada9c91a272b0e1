/*
 * Declares the Retrofit call that posts the push token as form field push_token to
 * /parent/set_fcm_token.
 */
package com.talvivex.firebase.data

import com.ellerix.talvivex.net.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface FbApi {

    @FormUrlEncoded
    @POST("/parent/set_fcm_token")
    suspend fun setToken(
        @Field("push_token") push_token: String
    ): Response<Any>

}
