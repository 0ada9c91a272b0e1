/*
 * Fetches per-app usage details for one device over a chosen period, and that device's app list,
 * exposing each through LiveData. The device id is fixed when Factory builds the view model.
 * startGetApplication stores the period and app name, so the two-argument overload reuses the last
 * period. Both requests show loading first, hide it in finally_, and toast error messages.
 */
package com.ellerix.talvivex.main.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.ellerix.talvivex.base.BaseViewModel
import com.ellerix.talvivex.data.error
import com.ellerix.talvivex.data.finally_
import com.ellerix.talvivex.data.success
import com.ellerix.talvivex.main.bean.AppDetailBean
import com.ellerix.talvivex.main.bean.AppListBean
import com.ellerix.talvivex.main.data.MainApi
import com.ellerix.talvivex.net.Api
import kotlinx.coroutines.launch

class UsageDetailsViewModel(deviceId: Long) : BaseViewModel() {
    companion object {
        const val APP_TYPE_TODAY = 0
        const val APP_TYPE_THIS_WEEK = 1
        const val APP_TYPE_LAST_WEEK = 2
        const val APP_TYPE_THIS_MONTH = 3

        private const val TYPE_TODAY = "today"
        private const val TYPE_THIS_WEEK = "this_week"
        private const val TYPE_LAST_WEEK = "last_week"
        private const val TYPE_THIS_MONTH = "this_month"
    }

    /**
     * Starts at APP_TYPE_TODAY and is overwritten by every startGetApplication call, including
     * calls that make no request.
     */
    private var mAppType = 0
    private var mDeviceId: Long = 0;
    private var mAppName = "";
    val appListLiveData = MutableLiveData<AppListBean>()
    private val mDataList = MutableLiveData<AppDetailBean>()
    val dataList: LiveData<AppDetailBean> = mDataList

    init {
        this.mDeviceId = deviceId;
    }

    fun deviceId(): Long = mDeviceId

    fun appType(): Int = mAppType

    fun appName(): String = mAppName

    /**
     * Reuses the period from the previous call; before any call it is 0, so the request asks for
     * "today".
     */
    fun startGetApplication(appName:String, packageName:String) {
        startGetApplication(mAppType, appName, packageName)
    }

    fun startGetApplication(appType: Int, appName: String, packageName: String) {
        mAppType = appType
        mAppName = appName
        // Type and name are stored before this check, so with a zero device id the state still
        // changes but no request is sent.
        if (mDeviceId == 0L) {
            return
        }
        // Unknown values fall back to today: appType 7 sends "today" while mAppType stays 7 and
        // appType() keeps returning 7.
        val periodType = when (appType) {
            APP_TYPE_TODAY -> TYPE_TODAY
            APP_TYPE_THIS_WEEK -> TYPE_THIS_WEEK
            APP_TYPE_LAST_WEEK -> TYPE_LAST_WEEK
            APP_TYPE_THIS_MONTH -> TYPE_THIS_MONTH
            else -> TYPE_TODAY
        }

        viewModelScope.launch {
            showLoading()
            val api = Api.with(MainApi::class.java)
            api.getAppDetail(mDeviceId, periodType,  appName, packageName) success {
                // On an error result this is not set, so observers keep the previous detail.
                mDataList.value = it
            } error { code, msg ->
                toast(msg)
            } finally_ {
                hideLoading()
            }
        }
    }

    fun getAppList(deviceId: Long) {
        viewModelScope.launch {
            showLoading()
            val api = Api.with(MainApi::class.java)
            api.getAppList(deviceId) success {
                appListLiveData.postValue(it)
            } error { code, msg ->
                toast(msg)
            } finally_ {
                hideLoading()
            }
        }
    }

    class Factory(private val deviceId: Long) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds a UsageDetailsViewModel for the stored device id,
         * then casts it to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T = UsageDetailsViewModel(deviceId) as T
    }
}
