/*
 * Click listener that ignores repeat clicks on one view id within five seconds.
 */
@file:JvmName("UsageReportActivityKt")

package com.ellerix.talvivex.main.activity

import android.view.View
import java.util.HashMap

val clickCacheMap: HashMap<Int, Long> = hashMapOf()

//维护一个Map：key为view的id，value为上次点击的时间，每次判断是否大于5秒

fun View.singleClick(click: () -> Unit) {
    setOnClickListener {
        val lastClickTag = clickCacheMap[id] ?: 0L
        val thisClickTag = System.currentTimeMillis()
        if (thisClickTag - lastClickTag > 5000) {
            click.invoke()  //回调处理函数
        }
        // Stored even when the click was dropped, so taps at 10000, 13000 and 17000 ms run only
        // the first.
        clickCacheMap[id] = thisClickTag
    }
}
