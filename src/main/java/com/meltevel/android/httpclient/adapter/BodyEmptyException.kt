/*
 * Puts the request URL, the status and the error body text into the message; the error body is
 * read once, at construction.
 */
package com.meltevel.android.httpclient.adapter

import retrofit2.Call
import retrofit2.Response

class BodyEmptyException internal constructor(call: Call<API<*>>, response: Response<API<*>>) :
    Exception() {

    val code = response.code()

    val error = response.errorBody()?.string() ?: ""

    override val message: String = "request: ${call.request().url}; response: $code, ${response.message()}; error = $error"
}
