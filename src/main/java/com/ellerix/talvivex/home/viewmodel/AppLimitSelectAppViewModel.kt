/*
 * Loads app data for the current device and publishes it through LiveData for a screen that picks
 * apps to limit. getAppGroupData fetches either an editable group list with previously chosen apps
 * pre-checked, or the plain app list; getAppList fetches restriction data. Both methods return
 * silently when no current device is set, before showing the loading state.
 */
package com.ellerix.talvivex.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ellerix.talvivex.base.BaseViewModel
import com.ellerix.talvivex.data.error
import com.ellerix.talvivex.data.success
import com.ellerix.talvivex.data.manager.DeviceManager
import com.ellerix.talvivex.home.data.AppLimitBean
import com.ellerix.talvivex.home.data.AppListBean
import com.ellerix.talvivex.home.data.HomeApi
import com.ellerix.talvivex.net.Api
import kotlinx.coroutines.launch

class AppLimitSelectAppViewModel : BaseViewModel() {

    private val mAppListLiveData = MutableLiveData<List<AppListBean.ListBean>>()
    val appListLiveData: LiveData<List<AppListBean.ListBean>> = mAppListLiveData

    private val mAppLimitLiveData = MutableLiveData<AppLimitBean>()
    val appLimitLiveData: LiveData<AppLimitBean> = mAppLimitLiveData

    private val mRequestError = MutableLiveData<Boolean>()
    val mRequestErrorLiveData: LiveData<Boolean> = mRequestError

    fun getAppGroupData(groupId:Int?, selectID:IntArray?){
        viewModelScope.launch {
            val currentDevice = DeviceManager.getInstance().currentDevice ?: return@launch
            showLoading()
            // Only a groupId of exactly -1 takes the editable path; null or any other id, such as
            // 5, falls through to the plain list.
            if (groupId != null && groupId == -1) {
                val api = Api.with(HomeApi::class.java)
                val response = api.getAppListWithEdit(currentDevice.device_id, groupId.toString())
                response.success{
                    it.list.forEach { listBean ->
                        listBean.app_list.forEach { app ->
                            if (selectID!=null) {
                                // Mark apps that were already selected
                                selectID.forEach { id ->
                                    if (app.id == id) {
                                        // Flags are only ever set to true here, so with selectID
                                        // [3, 7] apps 3 and 7 become checked and every other app
                                        // keeps the flag the response carried.
                                        app.isChecked = true
                                    }
                                }
                            }
                        }
                    }
                    // Published after marking so observers receive the checked flags in the same
                    // update.
                    mAppListLiveData.value = it.list
                }.error { _, msg ->
                    toast(msg)
                }
            } else {
                val api = Api.with(HomeApi::class.java)
                val response = api.getAppList(currentDevice.device_id)
                response.success{
                    mAppListLiveData.value = it.list
                }.error { _, msg ->
                    toast(msg)
                }
            }
            // Called after the if/else, whichever branch ran and whether it succeeded or failed.
            hideLoading()
        }
    }

    fun getAppList(){
        viewModelScope.launch {
            val currentDevice = DeviceManager.getInstance().currentDevice?:return@launch
            showLoading()
            val api = Api.with(HomeApi::class.java)
            val response = api.getAppRestrictList(currentDevice.device_id)
            response.success{
                hideLoading()
                mAppLimitLiveData.value = it
            }.error { _, _->
                hideLoading()
                // On failure observers get null, so they must treat a null AppLimitBean as the
                // error case.
                mAppLimitLiveData.value = null

            }
        }
    }

}
