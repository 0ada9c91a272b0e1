/*
 * Loads unbind reasons and submits unbind feedback through MainApi, and exposes the results as
 * LiveData. Both calls run in viewModelScope and wrap their network work in showLoading and
 * hideLoading.
 */
package com.ellerix.talvivex.main.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ellerix.talvivex.base.BaseViewModel
import com.ellerix.talvivex.data.error
import com.ellerix.talvivex.data.success
import com.ellerix.talvivex.data.manager.DeviceManager
import com.ellerix.talvivex.main.bean.BindCauseList
import com.ellerix.talvivex.main.data.MainApi
import com.ellerix.talvivex.net.Api
import kotlinx.coroutines.launch

class BindCauseViewModel : BaseViewModel() {
    private val mUnBindList = MutableLiveData<BindCauseList>()
    val unBindList: LiveData<BindCauseList> = mUnBindList

    /**
     * On success it publishes the reason list; on error it toasts the message. Either branch hides
     * the loading indicator.
     */
    fun getUnbindReason(){
        viewModelScope.launch {
            showLoading()
            val data = Api.with(MainApi::class.java).getUnbindReason()
            data.success {
                mUnBindList.value = it
                hideLoading()
            }.error { _, message ->
                toast(message)
                hideLoading()
            }
        }
    }

    private val mUnbound = MutableLiveData<Boolean>()
    /** true once the device is unbound and gone from DeviceManager. */
    val unbound: LiveData<Boolean> = mUnbound

    /** Sends the reason, then unbinds the device and drops it from DeviceManager. */
    fun unBindFeedback(deviceId:String, type:String, reason:String = "") {
        viewModelScope.launch {
            showLoading()
            runCatching {
                val api = Api.with(MainApi::class.java)
                // The device is unbound only if the feedback response code is 200. Any error
                // message is toasted first, and unbindDevice is then skipped.
                if (api.unBindFeedback(deviceId, type, reason).error { _, message -> toast(message) }.code != 200) return@runCatching
                api.unbindDevice(deviceId).success {
                    // deviceId must parse as an Int. A non-numeric id throws
                    // NumberFormatException, which onFailure turns into a toast, and unbound is
                    // not set.
                    DeviceManager.getInstance().removeDevice(deviceId.toInt())
                    mUnbound.value = true
                }.error { _, message -> toast(message) }
            }.onFailure { toast(it.message ?: it.toString()) }
            // This runs after runCatching, so loading is hidden on every path, including when an
            // exception is thrown.
            hideLoading()
        }
    }

}
