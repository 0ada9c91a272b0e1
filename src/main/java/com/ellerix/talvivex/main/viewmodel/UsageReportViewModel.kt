/*
 * Loads either a daily or a weekly usage report for one device and splits each response into chart
 * and app-list LiveData. The page tag given at construction picks the report. The request starts
 * in init, so building the view model through Factory triggers loading, and no public method
 * reloads. When offline or with device id 0, all four values are set to null and no request is
 * made.
 */
package com.ellerix.talvivex.main.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.ellerix.talvivex.base.BaseAndroidViewModel
import com.ellerix.talvivex.data.error
import com.ellerix.talvivex.data.finally_
import com.ellerix.talvivex.data.success
import com.ellerix.talvivex.main.R
import com.ellerix.talvivex.main.bean.App
import com.ellerix.talvivex.main.bean.DailyReportBean
import com.ellerix.talvivex.main.bean.WeeklyReportBean
import com.ellerix.talvivex.main.data.MainApi
import com.ellerix.talvivex.net.Api
import com.ellerix.talvivex.util.DateUtils
import kotlinx.coroutines.launch

class UsageReportViewModel(application: Application, pageTag: Int, deviceId: Long) : BaseAndroidViewModel(application) {
    private val mPageTag: Int
    private val mDeviceId: Long
    /**
     * The daily and weekly pairs are separate. Only the pair that matches the page tag is filled
     * from the network. The other pair stays unset unless init nulls all four.
     */
    private val mDailyChartData = MutableLiveData<DailyReportBean.Chart?>()
    val dailyChartData: LiveData<DailyReportBean.Chart?> = mDailyChartData
    private val mDailyListData = MutableLiveData<List<App>?>()
    val dailyListData: LiveData<List<App>?> = mDailyListData
    private val mWeeklyChartData = MutableLiveData<WeeklyReportBean.Chart?>()
    val weeklyChartData: LiveData<WeeklyReportBean.Chart?> = mWeeklyChartData
    private val mWeeklyListData = MutableLiveData<List<App>?>()
    val weeklyListData: LiveData<List<App>?> = mWeeklyListData
    fun deviceId(): Long {
        return mDeviceId
    }

    /**
     * On success, the response's chart and app_list go to the daily pair. On error, the message is
     * toasted and earlier values remain. Loading is hidden in both cases.
     */
    private fun loadDailyReport(day: String, deviceId: Long) {
        viewModelScope.launch {
            showLoading()
            val api = Api.with(MainApi::class.java)
            api.getDailyReportData(day, deviceId) success {
                mDailyChartData.value = it.chart
                mDailyListData.value = it.app_list
            } error { code, msg ->
                toast(msg)
            } finally_ {
                hideLoading()
            }
        }
    }

    /**
     * Same flow as loadDailyReport, with no day argument, and it fills the weekly pair.
     */
    private fun loadWeekReport(deviceId: Long) {
        viewModelScope.launch {
            showLoading()
            val api = Api.with(MainApi::class.java)
            api.getWeeklyReportData(deviceId) success {
                mWeeklyChartData.value = it.chart
                mWeeklyListData.value = it.app_list
            } error { code, msg ->
                toast(msg)
            } finally_ {
                hideLoading()
            }
        }
    }

    /**
     * Passes its three values straight into the constructor and does not check modelClass.
     */
    class Factory(private val application: Application, private val pageTag: Int, private val deviceId: Long) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return UsageReportViewModel(
                application,
                pageTag,
                deviceId
            ) as T
        }
    }

    /**
     * This init block comes after the property declarations, so the MutableLiveData fields already
     * exist when it assigns to them.
     */
    init {
        mPageTag = pageTag
        mDeviceId = deviceId
        // When offline, no request is made: the chart and list values are set to null
        // and a network error toast is shown.
        if (!isNetConnect()) {
            mDailyChartData.value = null
            mDailyListData.value = null
            mWeeklyChartData.value = null
            mWeeklyListData.value = null
            toast(application.resources.getString(R.string.net_error))
        } else if (mDeviceId == 0L) {
            mDailyChartData.value = null
            mDailyListData.value = null
            mWeeklyChartData.value = null
            mWeeklyListData.value = null
        } else {
            // Tag 0 loads the daily report for the date string from DateUtils.getDate(). Tag 1
            // loads the weekly report. Any other tag makes no request and leaves every LiveData
            // unset.
            if (pageTag == 0) {
                val day = DateUtils.getDate()
                loadDailyReport(day, deviceId)
            } else if (pageTag == 1) {
                loadWeekReport(deviceId)
            }
        }
    }
}
