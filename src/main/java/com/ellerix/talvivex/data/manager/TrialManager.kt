/*
 * Tracks two trial allowances in the "TrialInfo" store. The lock-screen trial may be used once per
 * calendar day and is keyed by its last-use timestamp. The screen-capture trial is a counter that
 * starts at MAX_TRIAL_SCREEN_CAPTURE_COUNT and drops by one per use. The check methods only read;
 * the set methods write the store, and the capture setter also publishes the new count.
 */
package com.ellerix.talvivex.data.manager

import androidx.lifecycle.MutableLiveData
import com.ellerix.talvivex.data.application.BaseApplication
import com.ellerix.talvivex.data.data.store.createStore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TrialManager {

    companion object {
        const val MAX_TRIAL_SCREEN_CAPTURE_COUNT = 5
        val instance: TrialManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TrialManager() }
    }

    private val mTrialStore by lazy {
        createStore(BaseApplication.appContext, "TrialInfo")
    }

    /**
     * 判断锁屏试用功能当天是否使用过
     */
    fun checkTrialLockScreenToday(): Boolean {
        // Days are compared as formatted strings in the default time zone: 23:59 and 00:01 the
        // next day format differently, so the trial is allowed again.
        val sdf = SimpleDateFormat("MMM dd yyyy", Locale.US)
        val lastRecordTimestamp = mTrialStore.getLong("lock_screen_timestamp", 0)

        //没使用过
        if (lastRecordTimestamp == 0L) {
            return true
        }

        return sdf.format(Date(System.currentTimeMillis())) != sdf.format(Date(lastRecordTimestamp))
    }

    /**
     * 保存锁屏试用功能使用过
     */
    fun setTodayTrialLockScreenUsed() {
        mTrialStore.edit().putLong("lock_screen_timestamp", System.currentTimeMillis()).sync()
    }

    /**
     * 判断截屏功能试用次数
     */
    fun checkCanTrialScreenCapture(): Boolean {
        // A missing key counts as the full 5 uses; any stored value of 0 or less means no uses
        // left.
        return mTrialStore.getInt(
            "screen_screen_count",
            MAX_TRIAL_SCREEN_CAPTURE_COUNT
        ) > 0
    }


    /**
     * 返回试用截屏次数
     */
    fun getTrialScreenCaptureCount(): Int {
        return mTrialStore.getInt("screen_screen_count", MAX_TRIAL_SCREEN_CAPTURE_COUNT)
    }

    /**
     * 使用一次试用截屏
     */
    fun setTrialScreenCaptureUseOnce() {
        // Read, decrement and write with no clamp: from 5, five calls reach 0.
        val count = mTrialStore.getInt("screen_screen_count", MAX_TRIAL_SCREEN_CAPTURE_COUNT) - 1
        mTrialStore.edit().putInt("screen_screen_count", count).sync()
        // This is setValue, so the method must be called on the main thread.
        trialScreenCaptureCountLiveData.value = count
    }

    /**
     * 1.1.2版本将试用截屏次数保存到服务器
     */
    @Deprecated("1.1.2版本将试用截屏次数保存到服务器", ReplaceWith(""))
    var trialScreenCaptureCountLiveData = MutableLiveData<Int>().apply {
        // Set once from the store when the manager is built; later changes come only from
        // setTrialScreenCaptureUseOnce.
        value = getTrialScreenCaptureCount()
    }
}
