/*
 * Signs requests to configured hosts. When a filter entry contains the request's host, it adds the
 * configured headers, each optionally screened by filterHeaders, and the timeStamp, randomStr and
 * signature query parameters, then proceeds with the rebuilt request; other requests proceed
 * unchanged.
 */
package com.ellerix.talvivex.net.config

import com.ellerix.talvivex.net.util.EncryptedUtil
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * 网络请求拦截器
 * @property filter List<String> 需要添加请求头和签名参数的网络请求的域名列表
 * @property headers Map<String, String>? 需要添加到请求的请求头
 * @property filterHeaders Function2<String, String, Boolean>?   判断是否增加自定义请求头
 */
class RequestInterceptor(
    private val filter: List<String>,
    private val headers: Map<String, String>?,
    private val filterHeaders: ((String, String) -> Boolean)? = null
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        filter.forEach {
            if (it.contains(request.url.host)) {
                val newBuilder = request.url.newBuilder()
                val newRequestBuilder = request.newBuilder()
                headers?.run {
                    headers.forEach { (key, value) ->
                        if (filterHeaders != null) {
                            // The predicate gets the full URL and the header name; returning false
                            // skips only that header.
                            if (filterHeaders.invoke(request.url.toString(), key)) {
                                newRequestBuilder.addHeader(key, value)
                            }
                        } else {
                            newRequestBuilder.addHeader(key, value)
                        }

                    }
                }
                val timeStamp = EncryptedUtil.getTimestamp()
                val randomStr = EncryptedUtil.getRandomStr()
                // The signature is derived from the same timeStamp and randomStr that are sent
                // beside it, so all three must come from this one pass.
                val signature = EncryptedUtil.getEncryptedStr(timeStamp, randomStr)
                newBuilder
                    .addQueryParameter("timeStamp", timeStamp)
                    .addQueryParameter("randomStr", randomStr)
                    .addQueryParameter("signature", signature)
                return chain.proceed(
                    newRequestBuilder
                        .url(newBuilder.build())
                        .build()
                )
            }
        }
        return chain.proceed(chain.request())
    }
}
