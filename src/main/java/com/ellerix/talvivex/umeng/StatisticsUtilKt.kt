package com.ellerix.talvivex.umeng

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.umeng.analytics.MobclickAgent

/**
 * Pairs with onStatisticsPause; call both from the matching lifecycle callbacks of the same page.
 */
fun Activity.onStatisticsResume() {
    //页面Resume时需要调用此算法
    MobclickAgent.onResume(this)
}

/**
 * Passes the Fragment's nullable host context rather than the Fragment itself.
 */
fun Fragment.onStatisticsResume() {
    //页面Resume时需要调用此算法
    MobclickAgent.onResume(this.context)
}

fun Activity.onStatisticsPause() {
    //页面Pause时需要调用此算法
    MobclickAgent.onPause(this)
}

fun Fragment.onStatisticsPause() {
    //页面Pause时需要调用此算法
    MobclickAgent.onPause(this.context)
}

fun Context.onEvent(event: String, map: Map<String, String>? = null) {
    StatisticsUtil.onEvent(this, event, map)
}

fun Context.onEvent(event: String, ids: String) {
    StatisticsUtil.onEvent(this, event, ids)
}

/**
 * Builds a single-entry map; for example, onEvent(EventID.Click_Web_Block, Param.Web_Category, x)
 * sends {Web_Category=x}.
 */
fun Context.onEvent(event: String, param: String, value: String) {
    StatisticsUtil.onEvent(this, event, mapOf(param to value))
}
