/*
 * Wraps Firebase Analytics and Crashlytics behind one object. init must run first: it stores the
 * context that the lazily created analytics instance needs and initialises FirebaseApp. Any
 * setUserId or onEvent call made before init throws, because appContext is still unset. The
 * onEvent overloads differ only in how they build the bundle: no bundle, a single "title" entry,
 * or one caller-chosen key and value.
 */
package com.talvivex.firebase.service

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.talvivex.firebase.data.Value
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

object FirebaseAnalytics {
    private lateinit var appContext: Context

    private val mFirebaseAnalytics: com.google.firebase.analytics.FirebaseAnalytics by lazy {
        com.google.firebase.analytics.FirebaseAnalytics.getInstance(appContext)
    }

    fun init(context: Context) {
        appContext = context
        FirebaseApp.initializeApp(appContext)
    }

    fun setUserId(s: String?) {
        // Crashlytics gets the id only when it is non-null, while analytics also receives null,
        // which clears its user id.
        s?.let {
            FirebaseCrashlytics.getInstance().setUserId(s)
        }
        mFirebaseAnalytics.setUserId(s)

    }

    fun onEvent(event: String, bundle: Bundle? = null) {
        mFirebaseAnalytics.logEvent(event, bundle)
    }

    fun onEvent(event: String, ids: String) {
        mFirebaseAnalytics.logEvent(
            event, bundleOf(
                Pair("title", ids)
            )
        )
    }

    fun onEvent(event: String, param: String, value: String) {
        mFirebaseAnalytics.logEvent(
            event, bundleOf(
                Pair(
                    param, value
                )
            )
        )
    }


    fun currentTimeRange(): String {
        // 获取当前时间的小时部分
        val currentHour = SimpleDateFormat("HH:mm").apply {
            timeZone = TimeZone.getTimeZone("GMT+8")
        }.format(Date()).split(":")[0].toInt()

        // 根据当前小时判断所属的时间段
        return when {
            0 <= currentHour && currentHour < 4 -> Value.Time_0_4
            4 <= currentHour && currentHour < 8 -> Value.Time_4_8
            8 <= currentHour && currentHour < 12 -> Value.Time_8_12
            12 <= currentHour && currentHour < 16 -> Value.Time_12_16
            16 <= currentHour && currentHour < 20 -> Value.Time_16_20
            20 <= currentHour && currentHour < 24 -> Value.Time_20_24
            else -> "00:00 - 24:00"
        }
    }
}
