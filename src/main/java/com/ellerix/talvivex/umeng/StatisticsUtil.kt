/*
 * Wraps the Umeng SDK behind one object. init always pre-initialises, and it fully initialises
 * only when consent is true. onlyInit submits consent and then does the full init. Both onEvent
 * overloads log the event before forwarding it to MobclickAgent. currentTimeRange turns the
 * current hour in GMT+8 into one of Value's four-hour labels, for use as an event value.
 */
package com.ellerix.talvivex.umeng

import android.content.Context
import com.ellerix.talvivex.util.MyLog
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * 友盟统计
 */
object StatisticsUtil {
    /**
     * 初始化友盟统计
     * @param isSurePrivacy Boolean app是否已明确告知用户数据收集行为且征得用户同意，预初始化时传参为false，同意后再初始化友盟为true
     */
    fun init(isSurePrivacy: Boolean, context: Context) {
        // preInit runs even before consent, with the key and channel read from string resources.
        // The full init below waits until consent is known.
        UMConfigure.preInit(context, context.getString(R.string.um_key), context.getString(R.string.um_chanel))
        //是否开启日志输出，请在上线前将参数改为false
        UMConfigure.setLogEnabled(false)
        if (isSurePrivacy) {
            UMConfigure.init(context, context.getString(R.string.um_key), context.getString(R.string.um_chanel), UMConfigure.DEVICE_TYPE_PHONE, "")
        }
    }

    fun onlyInit(context: Context) {
        // Consent is submitted before the full init. This method does not call preInit itself, so
        // it relies on init(false, …) having run earlier.
        UMConfigure.submitPolicyGrantResult(context, true)
        UMConfigure.init(context, context.getString(R.string.um_key), context.getString(R.string.um_chanel), UMConfigure.DEVICE_TYPE_PHONE, "")
    }

    fun onEvent(context: Context, event: String, map: Map<String, String>? = null) {
        MyLog.e("umeng", "添加事件:$event   map:$map")
        // A null map sends a bare event. Any map, including an empty one, goes through
        // onEventObject as event attributes.
        if (map == null) {
            MobclickAgent.onEvent(context, event)
        } else {
            MobclickAgent.onEventObject(context, event, map)
        }
    }

    /**
     * The string goes to the String overload of MobclickAgent.onEvent, not into a map;
     * Context.onEvent(event, ids) routes here.
     */
    fun onEvent(context: Context, event: String, str: String) {
        MyLog.e("umeng", "添加事件:$event   id:$str")
        MobclickAgent.onEvent(context, event, str)
    }

    fun currentTimeRange(): String {
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // threads.
        val formatter = SimpleDateFormat("HH:mm")
        // The hour is read in GMT+8 whatever the device zone. For example, at 01:30 UTC this gives
        // 09:30, so the result is Time_8_12.
        formatter.timeZone = TimeZone.getTimeZone("GMT+8")
        val date = Date()
        val dateString = formatter.format(date)
        val time = dateString.split(":")
        // Splitting "09:30" on ':' and parsing index 0 gives the hour 9.
        val hour = time[0].toInt()
        // "HH" yields 0–23, so one of the six buckets always matches.
        return when {
            0 <= hour && hour < 4 -> {
                Value.Time_0_4
            }
            4 <= hour && hour < 8 -> {
                Value.Time_4_8
            }
            8 <= hour && hour < 12 -> {
                Value.Time_8_12
            }
            12 <= hour && hour < 16 -> {
                Value.Time_12_16
            }
            16 <= hour && hour < 20 -> {
                Value.Time_16_20
            }
            20 <= hour && hour < 24 -> {
                Value.Time_20_24
            }
            else -> "00:00 - 24:00"
        }
    }
}
