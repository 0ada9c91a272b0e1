package com.ellerix.talvivex.main.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ellerix.talvivex.base.BaseViewModel
import com.ellerix.talvivex.data.error
import com.ellerix.talvivex.data.manager.AppConfigManager
import com.ellerix.talvivex.data.manager.DeviceManager
import com.ellerix.talvivex.data.success
import com.ellerix.talvivex.data.websocket.RuleUpdateHelper
import com.ellerix.talvivex.main.bean.DailyReportBean
import com.ellerix.talvivex.main.bean.LockScreenBean
import com.ellerix.talvivex.main.data.HomeDataBean
import com.ellerix.talvivex.main.data.MainApi
import com.ellerix.talvivex.net.Api
import com.ellerix.talvivex.util.DateUtils
import kotlinx.coroutines.launch

/** The home page's data for the current child, shared by the home page and its cards. */
class HomePageViewModel : BaseViewModel() {
    private val api get() = Api.with(MainApi::class.java)

    private val mRefreshing = MutableLiveData<Boolean>()
    val mRefreshingLiveData: LiveData<Boolean> = mRefreshing
    private val mHistoryLocations = MutableLiveData<List<HomeDataBean.HistoryLocations>?>()
    val mHistoryLocationsLiveData: LiveData<List<HomeDataBean.HistoryLocations>?> = mHistoryLocations
    private val mAppTop = MutableLiveData<List<DailyReportBean.Chart.AppTop>?>()
    val mAppTopLiveData: LiveData<List<DailyReportBean.Chart.AppTop>?> = mAppTop
    private val mLockScreen = MutableLiveData<LockScreenBean?>()
    /** The current child's screen lock; an id of 0 means none. */
    val mLockScreenLiveData: LiveData<LockScreenBean?> = mLockScreen

    fun refreshUserInfo() {
        viewModelScope.launch {
            api.refreshLoginInfo().success { saveUserInfo(it) }
        }
    }

    fun getMapKey() {
        viewModelScope.launch {
            api.getMapKey().success { AppConfigManager.getInstance().setMapKey(it.token) }
        }
    }

    fun getChildInfo(deviceId: String) {
        viewModelScope.launch {
            api.getHomePageData(deviceId, DateUtils.getDate()).success {
                // an answer for a device that is no longer the current one comes too late: dropped
                if (deviceId != DeviceManager.instance.getCurrentDevice()?.device_id?.toString()) return@success
                mHistoryLocations.value = it.history_locations
                mAppTop.value = it.app_top
            }.error { _, msg -> toast(msg) }
            mRefreshing.value = false
        }
        getScreenLock(deviceId)
    }

    fun getScreenLock(deviceId: String) {
        viewModelScope.launch {
            api.getScreenLock(deviceId).success { mLockScreen.value = it }
        }
    }

    /** Locks the child's screen for [duration] minutes, then tells the child app. */
    fun setScreenLock(deviceId: String, duration: Int, onLocked: () -> Unit) {
        val nowTime = System.currentTimeMillis()
        viewModelScope.launch {
            api.setScreenLock(deviceId, duration, nowTime).success {
                RuleUpdateHelper.postDataWithHttp("screen_lock", nowTime = nowTime)
                onLocked()
                getScreenLock(deviceId)
            }.error { _, msg -> toast(msg) }
        }
    }

    fun screenUnLock(deviceId: String, lockedId: Int) {
        val nowTime = System.currentTimeMillis()
        viewModelScope.launch {
            api.screenUnLock(deviceId, lockedId, nowTime).success {
                RuleUpdateHelper.postDataWithHttp("screen_lock", nowTime = nowTime)
            }.error { _, msg -> toast(msg) }
            getScreenLock(deviceId)
        }
    }

    fun syncDeviceStatus(deviceId: Int) {
        viewModelScope.launch {
            api.getDeviceList().success { DeviceManager.getInstance().updateDeviceInfo(it.devices.orEmpty()) }
        }
    }
}
