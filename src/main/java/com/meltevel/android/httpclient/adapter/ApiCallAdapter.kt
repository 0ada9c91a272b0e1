/*
 * Adapts each Retrofit call into an ApiCall and reports the full API type, so the converter
 * deserializes into API.
 */
package com.meltevel.android.httpclient.adapter

import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.CallAdapter

internal class ApiCallAdapter(
    val apiType: Type,
    val scope: APIScope
) : CallAdapter<API<*>, Call<API<*>>> {
    override fun responseType() = apiType

    override fun adapt(call: Call<API<*>>) = ApiCall(call, scope)
}
