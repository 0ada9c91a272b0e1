/*
 * Wraps every Call that Retrofit creates in a CommonCall, and all of them share one scope.
 */
package com.meltevel.android.httpclient.adapter

import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

// 包装任意Call为CommonCall
internal class CommonCallAdapter<T>(
    val apiType: Type, val scope: CallScope<T>
) : CallAdapter<T, Call<T>> {

    /**
     * Retrofit's converter decodes response bodies into apiType, which is the Call's type
     * argument.
     */
    override fun responseType(): Type = apiType

    // 用CommonCall包装原始Call
    override fun adapt(call: Call<T>): Call<T> = CommonCall<T>(call, scope)
}
