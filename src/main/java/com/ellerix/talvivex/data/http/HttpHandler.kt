/*
 * Sends a remote-control command to the selected device over HTTP without blocking the caller.
 * switchDevice stores the target id in shared singleton state. postData reads that id once, stamps
 * a time, logs the request and launches the RTMessageApi push on the main coroutine scope, then
 * reports the result through the optional callbacks.
 */
package com.ellerix.talvivex.data.http

import com.ellerix.talvivex.data.error
import com.ellerix.talvivex.data.success
import com.ellerix.talvivex.data.data.network.RTMessageApi
import com.ellerix.talvivex.net.Api
import com.ellerix.talvivex.util.MyLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object HttpHandler {
    private val TAG = "HttpHandler"
    /**
     * Stays empty until switchDevice runs. postData sends whatever value is stored when it is
     * called.
     */
    private var deviceId = ""

    val mainScope: CoroutineScope = MainScope()

    fun switchDevice(deviceId: String) {
        this.deviceId = deviceId
    }

    //添加推送遥控指令
    fun postData(
        data: String,
        success: (() -> Unit)? = null,
        error: ((code: Int, msg: String) -> Unit)? = null,
        jsonData: String? = null,
        nowTime: Long? = null
    ) {
        // Copied to a local so the launched request keeps this target even if switchDevice runs
        // before it executes.
        val deviceId = deviceId
        // The caller's time is used when given; otherwise the current epoch milliseconds, sent as
        // a decimal string, e.g. 1234 becomes "1234".
        val nTime = if (nowTime != null) {
            nowTime.toString()
        } else {
            System.currentTimeMillis().toString()
        }
        MyLog.d(
            TAG,
            "postData: data = " + data + ",device_id = " + deviceId + ",now_time = " + nTime + ",json = " + jsonData + ",form_id = 1fapp_" + deviceId
        )

        mainScope.launch {
            Api.with(RTMessageApi::class.java)
                .pushMessage(deviceId, data, nTime, jsonData)
                .success {
                    MyLog.i(TAG, "http请求推送接口请求成功 $data $it")
                    // Both callbacks run on MainScope's main-thread dispatcher, so they may touch
                    // UI directly.
                    success?.invoke()
                }.error { code: Int, msg: String ->
                    MyLog.i(TAG, "http请求推送接口请求失败 指令 = $data code = $code msg = $msg")
                    error?.invoke(code, msg)
                }
        }
    }
}
