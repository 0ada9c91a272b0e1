/*
 * Builds a Retrofit service factory over an OkHttp client configured through a Builder, and
 * reports successful responses to registered listeners. The Builder collects the base URL, a
 * logging flag, an OkHttp setup lambda, interceptors and factories. build() appends the default
 * APICallAdapterFactory when none is given, plus the FastJson and String converters. The
 * constructor creates the OkHttp client first, wraps every custom and Retrofit-default call
 * adapter factory with a dispatching listener, and builds the final Retrofit from them. get()
 * creates services lazily and caches them per interface, and newBuilder() copies the configuration
 * back into a Builder without the automatically added factories.
 */
package com.meltevel.android.httpclient

import android.util.Log

import com.meltevel.android.httpclient.able.ResponseListener
import com.meltevel.android.httpclient.adapter.APICallAdapterFactory
import com.meltevel.android.httpclient.adapter.CallAdapterInterceptFactory
import com.meltevel.android.httpclient.adapter.intercept
import com.meltevel.android.httpclient.convert.FastJsonConverterFactory
import com.meltevel.android.httpclient.convert.StringConverterFactory
import com.meltevel.android.httpclient.intercept.CustomHttpLoggingInterceptor

import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

import kotlin.math.ceil
import kotlin.math.min

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request

import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

class APIClient(builder: Builder,
                callAdapterFactories: List<CallAdapter.Factory>,
                converterFactories: List<Converter.Factory>) {
    /**
     * Factories as passed from build(), before wrapping; newBuilder() copies from these lists, not
     * from the wrapped ones given to retrofit.
     */
    private val callAdapterFactories = callAdapterFactories
    private val converterFactories = converterFactories
    val client: OkHttpClient
    /**
     * Service instances keyed by interface class, filled lazily by get().
     */
    val apiCache = HashMap<Class<*>, Any>()
    val retrofit: Retrofit

    private val responseListeners = ArrayList<ResponseListener>()

    /**
     * Single listener handed to every wrapped call adapter factory; it passes each success on to
     * the registered listeners in the order they were added.
     */
    private val onDispatchResponseListener = object : ResponseListener {
        override fun <Data> onSuccess(request: Request, data: Data) {
            for (listener in responseListeners) {
                listener.onSuccess(request, data)
            }
        }
    }

    /**
     * These initializers must stay above the init block, because Kotlin runs property initializers
     * and init blocks in declaration order and init reads them.
     */
    private var enableLog = builder.enableLog
    private var baseURL = builder.baseURL
    private val httpFactory = builder.httpFactory
    private val interceptors = Collections.unmodifiableList(builder.interceptors)

    /**
     * A listener that is already registered (by equals) is ignored, so each one is notified at
     * most once per response.
     */
    fun addResponseListener(onResponseListener: ResponseListener) {
        if (!responseListeners.contains(onResponseListener)) {
            responseListeners.add(onResponseListener)
        }
    }

    fun removeResponseListener(onResponseListener: ResponseListener) {
        responseListeners.remove(onResponseListener)
    }

    init {
        // The client must exist before the next call, which builds a temporary Retrofit with it.
        client = buildClient(httpFactory, interceptors)
        val callAdapterFactories = buildFullyCallAdapterFactories(onDispatchResponseListener)

        retrofit = buildRetrofit(callAdapterFactories, converterFactories)
    }

    @Suppress("UNCHECKED_CAST")
    inline fun <reified T> get(): T {
        // The first request for a service type creates it through Retrofit, and later requests
        // return that same instance.
        if (!apiCache.containsKey(T::class.java)) {
            val service: T = retrofit.create(T::class.java)
            apiCache[T::class.java] = service as Any
        }
        return apiCache[T::class.java] as T
    }

    private fun buildFullyCallAdapterFactories(listener: ResponseListener): List<CallAdapter.Factory> {
        val callAdapterFactories = ArrayList<CallAdapter.Factory>()

        //添加自定义的CallAdapter
        for (callAdapterFactory in this.callAdapterFactories) {
            // Custom factories are added first so Retrofit tries them before the defaults.
            callAdapterFactories.add(callAdapterFactory.intercept(listener))
        }

        // Temporary Retrofit built only to obtain the default call adapter factories, so that they
        // can also be wrapped with the listener.
        val retrofit = Retrofit.Builder()
                .baseUrl(baseURL)
                .client(client)
                .build()
        val defaultCallAdapterFactories = retrofit.callAdapterFactories()

        //添加默认的CallAdapter
        for (defaultCallAdapterFactory in defaultCallAdapterFactories) {
            callAdapterFactories.add(defaultCallAdapterFactory.intercept(listener))
        }
        return callAdapterFactories
    }

    private fun buildRetrofit(callAdapterFactories: List<CallAdapter.Factory>, converterFactories: List<Converter.Factory>): Retrofit {
        val builder = Retrofit.Builder()
        builder.baseUrl(baseURL)
        builder.client(client)

        // Retrofit appends its own defaults after these, so the wrapped copies are matched first.
        for (callAdapterFactory in callAdapterFactories) {
            builder.addCallAdapterFactory(callAdapterFactory)
        }

        for (converterFactory in converterFactories) {
            builder.addConverterFactory(converterFactory)
        }
        return builder.build()
    }

    private fun buildClient(factory: (OkHttpClient.Builder) -> Unit, interceptors: List<Interceptor>): OkHttpClient {
        val okHttpClientBuilder = OkHttpClient.Builder()
        factory.invoke(okHttpClientBuilder)
        for (interceptor in interceptors) {
            okHttpClientBuilder.addInterceptor(interceptor)
        }
        // With logging on, the body-level logger is added last, after any interceptors added by
        // httpFactory or addIntercept.
        if (enableLog) {
            val interceptor = CustomHttpLoggingInterceptor {
                // Splits each log message into 3072-character chunks; a 7000-character message
                // gives ceil(7000/3072) = 3 calls covering 0–3072, 3072–6144 and 6144–7000, and an
                // empty message logs nothing.
                val max = 3 * 1024
                val c = ceil(it.length.toDouble() / max).toInt()
                for (i in 0 until c) {
                    val start = i * max
                    val substring = it.substring(start, min(start + max, it.length))
                    Log.d(TAG, substring)
                }
            }
            interceptor.level(CustomHttpLoggingInterceptor.Level.BODY)
            okHttpClientBuilder.addInterceptor(interceptor)
        }
        return okHttpClientBuilder.build()
    }

    fun newBuilder(): Builder {
        return Builder(this)
    }

    class Builder {
        internal var enableLog = false
        internal var baseURL = ""
        internal var httpFactory: (OkHttpClientBuilder: OkHttpClient.Builder) -> Unit = {}
        internal val interceptors: MutableList<Interceptor> = ArrayList()
        private val callAdapterFactories = ArrayList<CallAdapter.Factory>()
        private val converterFactories = ArrayList<Converter.Factory>()

        fun baseURL(url: String): Builder {
            baseURL = url
            return this
        }

        fun enableLog(enable: Boolean): Builder {
            enableLog = enable
            return this
        }

        fun httpFactory(httpFactory: (OkHttpClientBuilder: OkHttpClient.Builder) -> Unit): Builder {
            this.httpFactory = httpFactory
            return this
        }

        fun addCallAdapterFactory(factory: CallAdapter.Factory): Builder {
            callAdapterFactories.add(factory)
            return this
        }

        fun addConverterFactory(factory: Converter.Factory): Builder {
            converterFactories.add(factory)
            return this
        }

        @Deprecated(message = "请使用httpFactory注入")
        fun addIntercept(interceptor: Interceptor): Builder {
            interceptors.add(interceptor)
            return this
        }

        fun build(): APIClient {
            val multiCallAdapterFactories = ArrayList<CallAdapter.Factory>()
            multiCallAdapterFactories.addAll(callAdapterFactories)

            // The default adapter is added only when no APICallAdapterFactory instance was
            // supplied, so a supplied one takes its place.
            if (multiCallAdapterFactories.filterIsInstance<APICallAdapterFactory>().isEmpty()) {
                multiCallAdapterFactories.add(APICallAdapterFactory.Default)
            }

            // User converters come first, and Retrofit uses the first factory that returns a
            // converter, so FastJson and String act as fallbacks.
            val multiConverterFactories = ArrayList<Converter.Factory>()
            multiConverterFactories.addAll(converterFactories)
            multiConverterFactories.add(FastJsonConverterFactory.create())
            multiConverterFactories.add(StringConverterFactory())

            val unmodifiableCallAdapterFactories: List<CallAdapter.Factory> = Collections.unmodifiableList(multiCallAdapterFactories)
            val unmodifiableConverterFactories: List<Converter.Factory> = Collections.unmodifiableList(multiConverterFactories)
            return APIClient(this, unmodifiableCallAdapterFactories, unmodifiableConverterFactories)
        }

        constructor()

        /**
         * Rebuilds the configuration from an existing client but leaves out the default call
         * adapter (also when it is wrapped in CallAdapterInterceptFactory) and the two built-in
         * converters, since build() adds them again.
         */
        constructor(apiClient: APIClient) {
            enableLog = apiClient.enableLog
            baseURL = apiClient.baseURL
            httpFactory = apiClient.httpFactory
            interceptors.addAll(apiClient.interceptors)
            for (factory in apiClient.callAdapterFactories) {
                val originFactory = (factory as? CallAdapterInterceptFactory)?.origin ?: factory
                if (originFactory != APICallAdapterFactory.Default) {
                    callAdapterFactories.add(factory)
                }
            }
            for (factory in apiClient.converterFactories) {
                if (factory !is StringConverterFactory && factory !is FastJsonConverterFactory) {
                    converterFactories.add(factory)
                }
            }
        }
    }

}

private const val TAG: String = "LogInterceptor"
