/*
 * Requests the app list for a device through MainApi on the view model's coroutine scope and
 * publishes the result to appListLiveData, or shows the error message as a toast.
 */
package com.ellerix.talvivex.main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ellerix.talvivex.base.BaseViewModel
import com.ellerix.talvivex.data.error
import com.ellerix.talvivex.data.success
import com.ellerix.talvivex.main.bean.AppListBean
import com.ellerix.talvivex.main.data.MainApi
import com.ellerix.talvivex.net.Api
import kotlinx.coroutines.launch

class SelectAppViewModel  : BaseViewModel() {
    val appListLiveData = MutableLiveData<AppListBean>()
    fun getAppList(deviceId: Long) {
        viewModelScope.launch {
            val api = Api.with(MainApi::class.java)
            api.getAppList(deviceId) success {
                // postValue queues the update for the main thread, so observers get it on a later
                // main-thread dispatch, not at once.
                appListLiveData.postValue(it)
            } error { code, msg ->
                toast(msg)
            }
        }
    }
}
