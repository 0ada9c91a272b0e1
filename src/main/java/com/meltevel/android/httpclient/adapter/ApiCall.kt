/*
 * Wraps a Retrofit call so that failures reach callers as a successful Response holding an API. A
 * missing body becomes a BodyEmptyException, and that or any other failure is mapped through the
 * scope's toAPI.
 */
package com.meltevel.android.httpclient.adapter

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ApiCall(
    val proxy: Call<API<*>>,
    val scope: APIScope
) : Call<API<*>> by proxy {

    override fun execute(): Response<API<*>> {
        return try {
            proxy.execute().check(proxy)
        } catch (e: Exception) {
            Response.success(with(scope) { e.toAPI() })
        }
    }

    override fun enqueue(callback: Callback<API<*>>) {
        proxy.enqueue(object : Callback<API<*>> {
            override fun onResponse(call: Call<API<*>>, response: Response<API<*>>) {
                val checked: Response<API<*>> = try {
                    response.check(call)
                } catch (e: Exception) {
                    Response.success(with(scope) { e.toAPI() })
                }
                callback.onResponse(this@ApiCall, checked)
            }

            override fun onFailure(call: Call<API<*>>, t: Throwable) {
                // Transport failures are also reported through onResponse, so the caller's
                // onFailure is never called here.
                callback.onResponse(this@ApiCall, Response.success(with(scope) { t.toAPI() }))
            }
        })
    }

    /**
     * Cloning keeps the wrapper and the scope, so retried calls are converted the same way.
     */
    override fun clone() = ApiCall(proxy.clone(), scope)

    // A response without a body is turned into a BodyEmptyException
    fun Response<API<*>>.check(call: Call<API<*>>) = apply {
        if (body() == null) {
            throw BodyEmptyException(call, this)
        }
    }
}
