/*
 * Builds the app's single shared Retrofit client and the default headers sent with every request.
 * init must run first. It prepares NetSP storage, fills the header map, and wires the request,
 * logging and response interceptors around a lenient Moshi converter. with() then hands out cached
 * service proxies, and setting token keeps the header map and storage in step.
 */
package com.ellerix.talvivex.net

import android.app.Application
import android.os.Build
import android.util.Log
import com.ellerix.talvivex.net.client.RetrofitClient
import com.ellerix.talvivex.net.config.RequestInterceptor
import com.ellerix.talvivex.net.config.ResponseInterceptor
import com.ellerix.talvivex.net.util.LanguageUtil
import com.ellerix.talvivex.net.util.NetSP
import com.ellerix.talvivex.net.util.sMoshi
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.TimeZone

object Api {
    /**
     * Insertion-ordered and handed by reference to the RequestInterceptor built in init, so later
     * writes through addHeader or token land in the same map.
     */
    private val defaultHeaders: MutableMap<String, String> = linkedMapOf()

    fun addHeader(vararg headers: Pair<String, String>) {
        defaultHeaders.putAll(headers)
    }

    private fun initHeaders(versionName: String, isDev: Boolean, isGray: Boolean, context: Application) {
        defaultHeaders["Monimaster-Token"] = token
        defaultHeaders["Monimaster-Device-Code"] = deviceCode
        defaultHeaders["Monimaster-Device-Timezone"] = timeZone
        defaultHeaders["Monimaster-Os-Version"] = Build.VERSION.SDK_INT.toString()
        defaultHeaders["Monimaster-Device-Type"] = "android"
        defaultHeaders["Monimaster-Api-Version"] = versionName
        defaultHeaders["Lang"] = LanguageUtil.getLanguageCode2(context)
        // These headers are added only when init's isOversea argument is true, because init passes
        // that argument into this parameter.
        if (isGray) {
            defaultHeaders["grey-ifonelab"] = "grey-ifonelab"
            defaultHeaders["ifonelab"] = "pre_dravorix"
        }
    }

    fun init(
        context: Application,
        isGooglePlay: Boolean,
        isOversea: Boolean,
        isLogOpen: Boolean,
        mainHost: String,
        backupHost: List<String>,
        clientVersion: String
    ) {
        // Must run before initHeaders, whose token and deviceCode reads go through NetSP.
        NetSP.init(context)
        initHeaders(clientVersion, isGooglePlay, isOversea, context)
        // The 50 is applied in seconds. Interceptors run in the order added: header injection,
        // token-redacting logging, then response handling.
        val builder = RetrofitClient.Builder()
            .baseUrl(mainHost)
            .timeout(50)
            // the APK download request is sent without the token header
            .addInterceptor(RequestInterceptor(backupHost, defaultHeaders) { url, key ->
                !(url.contains("user/get_apk_new") && key == "Monimaster-Token")
            })
            .addInterceptor(HttpLoggingInterceptor().apply { redactHeader("Monimaster-Token") }.setLevel(if (isLogOpen) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE))
            .addInterceptor(ResponseInterceptor(context))
        val converterFactory = MoshiConverterFactory.create(sMoshi).asLenient()
        retrofitClient = builder.converterFactory(converterFactory)
            .build()
    }

    private var retrofitClient: RetrofitClient? = null

    fun <S> with(serviceClass: Class<S>): S {
        // Throws NullPointerException if init has not run yet.
        return retrofitClient!!.create(serviceClass)
    }

    inline fun <reified S> with(): S = with(S::class.java)

    var token: String
        get() = NetSP.getToken()
        set(value) {
            defaultHeaders["Monimaster-Token"] = value
            NetSP.setToken(value)
        }
    val deviceCode: String
        get() = NetSP.getDeviceCode()
    private val timeZone: String
        get() {
            val timeZoneOffset = TimeZone.getDefault().rawOffset
            // rawOffset is in milliseconds and ignores daylight saving. Integer division truncates
            // toward zero, so UTC+5:30 (19800000) gives "+5", UTC-3:30 gives "-3" and UTC gives
            // "+0".
            val offsetTime = timeZoneOffset / 1000 / 60 / 60
            Log.i("TAG", "timeZoneOffset=$timeZoneOffset offsetTime=$offsetTime")
            return if (offsetTime >= 0) {
                "+$offsetTime"
            } else {
                "$offsetTime"
            }
        }
}
