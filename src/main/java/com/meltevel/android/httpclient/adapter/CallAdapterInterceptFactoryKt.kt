/*
 * Wraps factories, adapters and calls so that a ResponseListener sees each response body. The raw
 * call is wrapped before the origin adapter adapts it, so the listener sees Retrofit's body before
 * any adapter handling, such as ApiCall's empty-body check.
 */
@file:JvmName("CallAdapterInterceptFactoryKt")

package com.meltevel.android.httpclient.adapter

import com.meltevel.android.httpclient.able.ResponseListener

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response

fun CallAdapter.Factory.intercept(listener: ResponseListener): CallAdapter.Factory {
    return CallAdapterInterceptFactory(this, listener)
}

internal fun <R, T> CallAdapter<R, T>.intercept(listener: ResponseListener): CallAdapter<R, T> {
    return object : CallAdapter<R, T> by this {
        override fun adapt(call: Call<R>): T {
            return this@intercept.adapt(call.intercept(listener))
        }
    }
}

private fun <T> Call<T>.intercept(listener: ResponseListener): Call<T> {
    val originCall = this
    return object : Call<T> by originCall {
        override fun execute(): Response<T> {
            return originCall.execute().also {
                // Listener errors are swallowed so they never change the result, but exceptions
                // from execute itself still propagate.
                runCatching { listener.onSuccess(request(), it.body()) }
            }
        }

        override fun enqueue(callback: Callback<T>) {
            originCall.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    // Runs before the caller's callback, including for error responses whose body
                    // is null; failures skip the listener.
                    runCatching { listener.onSuccess(request(), response.body()) }
                    callback.onResponse(call, response)
                }

                override fun onFailure(call: Call<T>, t: Throwable) {
                    callback.onFailure(call, t)
                }
            })
        }
    }
}
