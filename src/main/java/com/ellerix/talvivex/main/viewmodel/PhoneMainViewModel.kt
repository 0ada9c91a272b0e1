/*
 * Loads and changes the family phone list and a phone status for a device, and gives each result
 * its own LiveData. Every method follows the same sequence: show loading, launch in
 * viewModelScope, call one MainApi endpoint through Api.with, post the result, and hide loading in
 * finally. Reads post the returned bean, while writes post a Boolean so the screen can react to
 * success or failure. Each call launches its own coroutine, so overlapping calls can post in any
 * order.
 */
package com.ellerix.talvivex.main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ellerix.talvivex.base.BaseViewModel
import com.ellerix.talvivex.data.error
import com.ellerix.talvivex.data.finally
import com.ellerix.talvivex.data.success
import com.ellerix.talvivex.main.bean.FamilyPhoneListBean
import com.ellerix.talvivex.main.bean.PhoneStatusBean
import com.ellerix.talvivex.main.data.MainApi
import com.ellerix.talvivex.net.Api
import kotlinx.coroutines.launch

class PhoneMainViewModel : BaseViewModel() {
    val phoneData = MutableLiveData<FamilyPhoneListBean>()
    val phoneStatusData = MutableLiveData<PhoneStatusBean>()
    /**
     * Holds the outcome of setPhoneStatus, kept apart from phoneStatusData, which holds the
     * fetched status.
     */
    val phoneStatusResultData = MutableLiveData<Boolean>()
    val deleteResult = MutableLiveData<Boolean>()

    /**
     * Only success posts to phoneData; this chain has no error step, so a failed request leaves
     * the previous value in place and shows no toast.
     */
    fun getPhoneList(deviceId: String) {
        showLoading()
        viewModelScope.launch {
            Api.with(MainApi::class.java)
                .getFilterPhoneList(deviceId)
                .success { bean ->
                    phoneData.postValue(bean)
                }
                .finally { hideLoading() }
        }
    }

    fun getPhoneStatus(deviceId: String) {
        showLoading()
        viewModelScope.launch {
            Api.with(MainApi::class.java)
                .getPhoneStatus(deviceId)
                .success { device -> phoneStatusData.postValue(device) }
                .error { code, msg ->
                    toast(msg)
                }
                .finally { hideLoading() }
        }
    }

    fun setPhoneStatus(deviceId: String, status: Int) {
        showLoading()
        viewModelScope.launch {
            Api.with(MainApi::class.java)
                .setPhoneStatus(deviceId, status)
                .success { phoneStatusResultData.postValue(true) }
                .error { code, msg ->
                    phoneStatusResultData.postValue(false)
                    toast(msg)
                }
                .finally { hideLoading() }
        }
    }

    fun deleteNumber(ids: String) {
        showLoading()
        viewModelScope.launch {
            Api.with(MainApi::class.java)
                .deleteNumber(ids)
                .success { deleteResult.postValue(true) }
                .error { code, msg ->
                    deleteResult.postValue(false)
                    toast(msg)
                }
                .finally { hideLoading() }
        }
    }

}
