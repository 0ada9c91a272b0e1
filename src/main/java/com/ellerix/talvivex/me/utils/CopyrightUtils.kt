/*
 * Finds the current year, preferring the Date header of an HTTP response from a public site and
 * falling back to the device clock. The network attempt runs on the IO dispatcher, and any failure
 * there yields null, which triggers the fallback.
 */
package com.ellerix.talvivex.me.utils

import com.ellerix.talvivex.util.MyLog
import java.net.HttpURLConnection
import java.net.URL
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 版权工具类
 */

object CopyrightUtils {

    /**
     * 通过网络时间得到
     */
    suspend fun getCurrentYear(): Int {
        val netYear = loadNetTime()  ///先尝试从网络得到时间
        return netYear ?: getYearLocal()  ///无联网时再使用手机本地时间
    }

    /**
     * Defaults to now, and also turns the header's epoch milliseconds into a year in the device's
     * default time zone.
     */
    fun getYearLocal(dateTime: Long = System.currentTimeMillis()): Int = Calendar.getInstance().apply { timeInMillis = dateTime }.get(Calendar.YEAR)  ///取手机本地时间

    private suspend fun loadNetTime(): Int? = withContext(Dispatchers.IO) { loadNetTimeIO() }

    suspend fun loadNetTimeIO(): Int? {
        return kotlin.runCatching {
            val connection = URL("https://www.google.com").openConnection()  ///返回一个 URLConnection对象，它表示到URL所引用的远程对象的连接。
            try {
                connection.connectTimeout = 4000  ///连接超时时间，毫秒数。
                connection.connect() ///2.得到连接对象后，可以通过调用其connect()方法来建立跟远程对象的实际连接。
                val time = connection.date  ///返回头字段时间的值
                MyLog.b("取得网站日期时间:${time}")
                getYearLocal(time)
            } finally {
                (connection as? HttpURLConnection)?.disconnect()
            }
        }.getOrNull()
    }

}
