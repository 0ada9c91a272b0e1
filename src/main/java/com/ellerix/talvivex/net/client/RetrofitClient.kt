/*
 * Client configured through its Builder that lazily creates OkHttp and Retrofit on the first
 * create call and caches one service proxy per interface class. build passes the Builder's
 * settings to the constructor, which snapshots the interceptor list. newBuilder copies the
 * settings back into a fresh Builder, so a variant client can be derived without touching this
 * one.
 */
package com.ellerix.talvivex.net.client

import com.mf.android.net.ssl.HttpsConfigInterface
import com.mf.android.net.ssl.IgnoreHttpsConfig
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.internal.toImmutableList
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class RetrofitClient(builder: Builder) : BaseRetrofitClient() {
    var baseUrl: String =
        builder.baseUrl
    var httpsConfig: HttpsConfigInterface =
        builder.httpsConfig
    val interceptors: List<Interceptor> =
        builder.interceptors.toImmutableList()
    var timeout: Long =
        builder.timeout
    var callAdapter: CallAdapter.Factory? = builder.callAdapter
    /**
     * Keyed by service interface. A hit skips Retrofit.create entirely.
     */
    private val mCacheServiceMap: HashMap<Class<*>, Any> = HashMap()

    var converter: Converter.Factory = builder.converter
    private var mOkHttpClient: OkHttpClient? = null
    private var mRetrofit: Retrofit? = null
    fun newBuilder(): Builder {
        return Builder(this)
    }

    private fun initClient() {
        mOkHttpClient = getOkhttpClient(httpsConfig, interceptors, timeout)
        // Changing baseUrl, timeout, converter or the other vars after this runs has no effect on
        // the built client.
        mRetrofit = getRetrofit(baseUrl, mOkHttpClient!!, converter, callAdapter)
    }

    @Suppress("UNCHECKED_CAST")
    fun <S> create(serviceClass: Class<S>): S {
        if (mCacheServiceMap.containsKey(serviceClass)) {
            return mCacheServiceMap[serviceClass] as S
        }
        // Built lazily on the first uncached create.
        if (mRetrofit == null) {
            initClient()
        }
        val service = mRetrofit?.create(serviceClass)
        if (service != null) {
            mCacheServiceMap[serviceClass] = service
        }
        return service as S
    }

    class Builder {
        internal var baseUrl: String = ""
        /**
         * The default leaves OkHttp's own TLS handling in place.
         */
        internal var httpsConfig: HttpsConfigInterface = IgnoreHttpsConfig()
        internal val interceptors: MutableList<Interceptor> = mutableListOf()
        /**
         * Read as seconds by getOkhttpClient.
         */
        internal var timeout: Long = 15000
        internal var converter: Converter.Factory = MoshiConverterFactory.create()
        internal var callAdapter: CallAdapter.Factory? = null

        constructor() {}

        /**
         * Copies every setting, including the interceptors, into this builder, whose own list can
         * then grow independently.
         */
        constructor(client: RetrofitClient) {
            baseUrl =
                client.baseUrl
            httpsConfig =
                client.httpsConfig
            callAdapter = client.callAdapter
            interceptors.addAll(client.interceptors)
            converter=client.converter
            timeout = client.timeout
        }

        fun baseUrl(baseUrl: String): Builder {
            this.baseUrl = baseUrl
            return this
        }

        fun httpsConfig(config: HttpsConfigInterface): Builder {
            this.httpsConfig = config
            return this
        }

        fun addInterceptor(interceptor: Interceptor): Builder {
            interceptors.add(interceptor)
            return this
        }

        fun timeout(timeout: Long): Builder {
            this.timeout = timeout
            return this
        }

        fun callAdapter(callAdapter: CallAdapter.Factory): Builder {
            this.callAdapter = callAdapter
            return this
        }

        fun converterFactory(converter: Converter.Factory): Builder {
            this.converter = converter
            return this
        }

        fun build(): RetrofitClient {
            return RetrofitClient(
                this
            )
        }
    }
}
