/*
 * Builds the OkHttp client and the Retrofit instance that subclasses such as RetrofitClient
 * assemble from their settings.
 */
package com.ellerix.talvivex.net.client

import com.mf.android.net.ssl.HttpsConfigInterface
import com.mf.android.net.ssl.IgnoreHttpsConfig
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

open class BaseRetrofitClient {
    fun getOkhttpClient(
        httpsConfig: HttpsConfigInterface,
        interceptors: List<Interceptor>,
        timeout: Long
    ): OkHttpClient {
        // One timeout value, in seconds, governs connect, read and write alike.
        val okHttpBuilder =
            OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)
        // With IgnoreHttpsConfig nothing is overridden and OkHttp's default TLS handling applies.
        // Any other config supplies the socket factory, trust manager and hostname verifier.
        if (httpsConfig !is IgnoreHttpsConfig) {
            okHttpBuilder
                .sslSocketFactory(
                    httpsConfig.providerSSLSocketFactory(),
                    httpsConfig.providerTrustManager()
                )
                .hostnameVerifier(httpsConfig.providerHostNameVerifier())
        }
        // Added as application interceptors, which run in list order on each call.
        okHttpBuilder.interceptors()
            .addAll(interceptors)
        return okHttpBuilder.build()
    }

    fun getRetrofit(
        baseUrl: String,
        okHttpClient: OkHttpClient,
        converter: Converter.Factory,
        callAdapter: CallAdapter.Factory?
    ): Retrofit {
        val builder =
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
        // Without a call adapter Retrofit keeps only its built-in ones. The single converter
        // factory is registered after it.
        if (callAdapter != null) {
            builder.addCallAdapterFactory(callAdapter)
        }
        return builder.addConverterFactory(converter)
            .build()
    }
}
