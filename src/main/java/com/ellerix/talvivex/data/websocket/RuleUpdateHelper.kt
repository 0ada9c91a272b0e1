/*
 * A singleton that sends pushes through WebSocketHandler or HttpHandler. It also parses incoming
 * websocket text into WebSocketResultBean, drops repeats by nowTime, and broadcasts the result on
 * LiveEventBus, where observer attaches lifecycle-bound listeners. connectTimeout waits for a
 * websocket connect to a given device and switches both handlers to that device when it differs
 * from deviceCode. A shared latch, counted down by the connect listener registered in init, links
 * the two.
 */
package com.ellerix.talvivex.data.websocket

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.ellerix.talvivex.data.application.BaseApplication
import com.ellerix.talvivex.data.http.HttpHandler
import com.ellerix.talvivex.net.util.sMoshi
import com.ellerix.talvivex.util.GeneralUtils
import com.ellerix.talvivex.util.MyLog
import com.ellerix.talvivex.util.utils.XLog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.squareup.moshi.JsonAdapter
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object RuleUpdateHelper {
    private const val TAG = "RuleUpdateHelper"
    var deviceCode: String? = null

    /**
     * Registered once, on first use of the object; each connect releases everyone waiting on the
     * current latch, and does nothing while none exists.
     */
    init {
        WebSocketHandler.addConnectListener {
            mLatch?.countDown()
        }
    }

    //切换设备号
    fun switchDevice(deviceCode: String) {
        XLog.w("Websocket", "switch device $deviceCode")
        // connectTimeout compares against this value to decide whether a switch is needed.
        RuleUpdateHelper.deviceCode = deviceCode
        WebSocketHandler.switchDevice(deviceCode)
        HttpHandler.switchDevice(deviceCode)
    }

    fun postDataWithHttp(
        type: String,
        success: (() -> Unit)? = null,
        error: ((Int, String) -> Unit)? = null,
        jsonData: String? = null,
        nowTime: Long? = null
    ) {
        MyLog.d(TAG, "postDataWithHttp: 用http请求服务器发推送")
        HttpHandler.postData(type, success, error, jsonData, nowTime)
    }

    fun postData(type: String) {
        MyLog.d(TAG, "postData: 用websocket请求发推送")
        WebSocketHandler.postData(type)
    }

    fun postData(type: String, jsonData: String) {
        WebSocketHandler.postData(type, jsonData)
    }

    fun postData(type: String, jsonData: String, nowTime: Long) {
        WebSocketHandler.postData(type, jsonData, nowTime)
    }

    fun postData(type: String, nowTime: Long) {
        WebSocketHandler.postData(type, nowTime)
    }

    fun postStickyData(type: String) {
        // For a type "sync", the payload is "sync/" followed by the current epoch millis.
        val data = "$type/" + System.currentTimeMillis()
        WebSocketHandler.postStickyData(type, data)
    }

    /**
     * nowTime values of recently posted pushes; its iteration follows insertion order, so index
     * filtering below keeps the newest.
     */
    private val pushStack = CopyOnWriteArraySet<Long>()

    /**
     * Serialized so that parsing, dedup and trimming of pushStack do not interleave across
     * threads.
     */
    @Synchronized
    fun onReceiveData(data: String) {

        MyLog.d(TAG,"onReceiveData: $data currentThread name is ${Thread.currentThread().name}")

        try {
            val adapter: JsonAdapter<WebSocketResultBean> =
                sMoshi.adapter(WebSocketResultBean::class.java)
            // Parse failures throw and are only logged below; a null result or a missing nowTime
            // drops the message unposted.
            val result = adapter.fromJson(data)
            MyLog.d(TAG, "result = $result")
            result?.nowTime?.let {
                /**
                 * 重复推送过滤，过滤同一条
                 */
                if (pushStack.contains(it)) {
                    MyLog.d(TAG, "onReceiveData: 已经存在相同时间的推送，这条被过滤了")
                } else {
                    // Messages of type "live" are neither broadcast nor recorded.
                    if ("live" != result.type) {
                        LiveEventBus.get(WebSocketResultBean::class.java)
                            .post(result)
                        //记录过去的推送
                        pushStack.add(it)
                        // At 11 entries the filter keeps indices greater than 6, that is 7 to 10,
                        // so the four newest remain.
                        if (pushStack.size > 10) {
                            //保留最新的四条
                            val reserve =
                                pushStack.filterIndexed { index, _ -> index > pushStack.size - 5 }
                            pushStack.clear()
                            pushStack.addAll(reserve)
                            MyLog.d("receiveMessage", "清理后的内容:$pushStack")
                        }
                    }
                }
            }
        } catch (e: Exception) {
            MyLog.i("WEBSOCKET", e.toString())
        }

    }

    /**
     * The observer receives every bean posted above for as long as owner's lifecycle allows.
     */
    fun observer(owner: LifecycleOwner, observer: Observer<WebSocketResultBean>) {
        LiveEventBus.get(WebSocketResultBean::class.java).observe(owner, observer)
    }

    /**
     * Has count 1 and is shared by all connectTimeout calls that are waiting.
     */
    private var mLatch: CountDownLatch? = null

    @Synchronized
    fun connectTimeout(deviceId: String, success: Runnable, error: Runnable) {
        /**
         * 网络检测
         */
        if (GeneralUtils.isNetworkUnavailable(BaseApplication.appContext)) {
            error.run()
            return
        }

        /**
         * socket状态检测
         */
        if (deviceId == deviceCode && WebSocketHandler.state == WebSocketHandler.STATE_CONNECTED) {
            success.run()
            return
        }

        // Created before any device switch, so a connect fired during the switch still counts it
        // down. Calls made before the next connect share one latch, so that connect releases them
        // all.
        val latch = mLatch?.takeIf { it.count > 0 } ?: CountDownLatch(1)
        mLatch = latch
        GlobalScope.launch {
            try {
                // The switch runs after mLatch is set, so the connect it triggers counts this
                // latch down.
                if (deviceId != deviceCode) {
                    MyLog.e(TAG, "当前发送socket设备与连通socket设备不一致,切换socket设备")
                    switchDevice(deviceId)
                }
                // Returns true once counted down, or false after 15 seconds with no connect, which
                // reports an error.
                if (latch.await(15000, TimeUnit.MILLISECONDS)) {
                    success.run()
                } else {
                    error.run()
                }
            } catch (e: InterruptedException) {
                error.run()
            }
        }
    }


}
