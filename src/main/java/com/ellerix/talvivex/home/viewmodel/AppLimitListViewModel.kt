/*
 * Loads app lists and app restriction settings for the current device from HomeApi and publishes
 * them through LiveData for a screen to observe. Each public method launches a coroutine in
 * viewModelScope and returns quietly when DeviceManager has no current device. Most of them wrap
 * the request in showLoading and hideLoading. getFirstAppList chooses the page: when no
 * restrictions exist it loads the plain app list and sets isListPageLiveData to false, otherwise
 * it publishes the restrictions and sets it to true. Both getAppGroupData overloads mark apps
 * whose ids are in selectID as checked before publishing the list.
 */
package com.ellerix.talvivex.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ellerix.talvivex.base.BaseViewModel
import com.ellerix.talvivex.data.bean.Device
import com.ellerix.talvivex.data.error
import com.ellerix.talvivex.data.manager.DeviceManager
import com.ellerix.talvivex.data.success
import com.ellerix.talvivex.home.data.AppLimitBean
import com.ellerix.talvivex.home.data.AppListBean
import com.ellerix.talvivex.home.data.HomeApi
import com.ellerix.talvivex.net.Api
import kotlinx.coroutines.launch

class AppLimitListViewModel : BaseViewModel() {


    private val mAppListLiveData = MutableLiveData<List<AppListBean.ListBean>>()
    val appListLiveData: LiveData<List<AppListBean.ListBean>>  get() = mAppListLiveData

    private val mAppLimitLiveData = MutableLiveData<AppLimitBean?>()
    val appLimitLiveData: LiveData<AppLimitBean?>  get() = mAppLimitLiveData

    private val mIsListPageLiveData = MutableLiveData<Boolean>()
    val isListPageLiveData: LiveData<Boolean>  get() = mIsListPageLiveData

    private val mRequestError: MutableLiveData<Boolean> = MutableLiveData()


    /**
     * Starts at false; getAppList overwrites it before checking for a device, so observers get the
     * flag even when that method returns early.
     */
    private val mIsDeleted:MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)

    val isDeleted: LiveData<Boolean> get() = mIsDeleted
    val mRequestErrorLiveData:LiveData<Boolean> get() = mRequestError

    fun getAppGroupData(groupId: Int, selectID: IntArray?) {
        viewModelScope.launch {
            val device: Device = DeviceManager.getInstance().currentDevice ?: return@launch
            showLoading()
            // A groupId of -1 loads the unfiltered app list with no pre-selection; any other value
            // loads that group's editable list, e.g. groupId 5 is sent as "5".
            if (groupId != -1) {
                Api.with(HomeApi::class.java).getAppListWithEdit(
                    device.device_id, groupId.toString()
                )
                    .success {
                        // An app is checked when its id matches any entry of selectID, scanning
                        // every id for every app; a null selectID leaves each isChecked as
                        // received.
                        for (appItem in it.list) {
                            for (app in appItem.app_list) {
                                if (selectID != null) {
                                    for (id in selectID) {
                                        if (app.id == id) {
                                            app.isChecked = true
                                        }
                                    }
                                }
                            }
                        }
                        mAppListLiveData.value = it.list
                    }
                    .error{_, msg ->
                        toast(msg)
                    }
            } else {
                Api.with(HomeApi::class.java).getAppList(device.device_id)
                    .success {
                        mAppListLiveData.setValue(it.list)
                    }
                    .error{_, msg ->
                        toast(msg)
                    }
            }

            // Runs after either branch, whether the request succeeded or failed.
            hideLoading()
        }
    }


    /**
     * Uses the same pre-selection as the Int overload, but passes the id string straight to
     * getAppListWithEdit with no -1 fallback.
     */
    fun getAppGroupData(appBeanIds: String, selectID: IntArray?) {
        viewModelScope.launch {
            val device: Device = DeviceManager.getInstance().currentDevice ?: return@launch
            showLoading()
            Api.with(HomeApi::class.java).getAppListWithEdit(
                device.device_id, appBeanIds
            )
                .success {
                    for (appItem in it.list) {
                        for (app in appItem.app_list) {
                            if (selectID != null) {
                                for (id in selectID) {
                                    if (app.id == id) {
                                        app.isChecked = true
                                    }
                                }
                            }
                        }
                    }
                    mAppListLiveData.setValue(it.list)
                }
                .error{_, msg ->
                    toast(msg)
                }

            hideLoading()
        }
    }

    fun getFirstAppList(){
        viewModelScope.launch {
            val device: Device = DeviceManager.getInstance().currentDevice ?: return@launch
            showLoading()
            // On error this hides loading and publishes null limits; the response code is still
            // checked below.
            val response = Api.with(HomeApi::class.java).getAppRestrictList(deviceId = device.device_id)
                .error { code, msg ->
                    toast(msg)
                    hideLoading()
                        mAppLimitLiveData.setValue(null)
                }
            // A non-200 response changes no further state beyond what the error callback already
            // did.
            if (response.code == 200) {
                // When all three lists are null or empty, no restriction exists yet, so the app
                // list is loaded instead. With code 200, data is asserted non-null.
                if (response.data!!.always_unavailable_data.isNullOrEmpty() && response.data!!.parttime_unavailable_data.isNullOrEmpty()
                    && response.data!!.parttime_available_data.isNullOrEmpty()
                ){
                    Api.with(HomeApi::class.java).getAppList(deviceId = device.device_id).success {
                        hideLoading()
                        mIsListPageLiveData.setValue(false)
                        mAppListLiveData.setValue(it.list)
                    }.error { code, msg ->
                        hideLoading()
                        mIsListPageLiveData.setValue(false)
                        // Publishes null so observers still receive a value when the fallback list
                        // fails.
                        mAppListLiveData.setValue(null)
                    }

                }else{
                    hideLoading()
                    mIsListPageLiveData.setValue(true)
                    mAppLimitLiveData.setValue(response.data)
                }
            }
        }
    }

    // isDelete为了不显示加载中框
    fun getAppList(isDeleted: Boolean = false) {
        viewModelScope.launch {
            mIsDeleted.setValue(isDeleted)
            val device: Device = DeviceManager.getInstance().currentDevice ?: return@launch
            // When isDeleted is true, loading is neither shown nor hidden, which keeps the pair
            // balanced.
            if (!isDeleted)showLoading()
            Api.with(HomeApi::class.java).getAppRestrictList(deviceId = device.device_id)
                .success {
                    if (!isDeleted)hideLoading()
                    mAppLimitLiveData.setValue(it)
                }
                .error { code, msg ->
                    if (!isDeleted)hideLoading()
                    // A null value signals that the limits could not be loaded, the same signal
                    // getFirstAppList sends on error.
                    mAppLimitLiveData.setValue(null)
                }
        }
    }
}
