package com.meltevel.android.httpclient.adapter

import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// 包装Retrofit的Call，proxy就是真正的Call，结果统一交给scope检查或包装
internal class CommonCall<T>(
    val proxy: Call<T>, val scope: CallScope<T>
) : Call<T> by proxy {

    // 同步请求
    override fun execute(): Response<T> = try {
        // Any Exception from the call or from scope.check becomes a successful Response holding
        // scope.wrap(e), so callers never catch here; Errors still propagate.
        scope.check(proxy.execute())
    } catch (e: Exception) {
        //任何异常都包装后作为成功的Response返回
        Response.success(scope.wrap(e))
    }

    // 异步请求
    override fun enqueue(callback: Callback<T>) {
        proxy.enqueue(object : Callback<T> {
            override fun onResponse(
                call: Call<T>, response: Response<T>
            ) {
                val checked = try {
                    // 检查结果由scope.check决定
                    scope.check(response)
                } catch (e: Exception) {
                    //任何异常都包装后当onResponse返回
                    Response.success(scope.wrap(e))
                }
                callback.onResponse(this@CommonCall, checked)
            }

            // Transport failures also go to onResponse, so this wrapper never invokes the caller's
            // onFailure.
            override fun onFailure(call: Call<T>, t: Throwable) {
                // 传输错误都当onResponse返回（和execute一致）
                callback.onResponse(this@CommonCall, Response.success(scope.wrap(t)))
            }
        })
    }

    // 克隆proxy，并用同一个scope重新包装
    override fun clone(): Call<T> = CommonCall(proxy.clone(), scope)
}
