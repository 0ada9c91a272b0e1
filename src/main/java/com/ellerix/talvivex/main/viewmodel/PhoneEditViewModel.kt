/*
 * Sends edits to the family phone numbers to the server and reports the outcome through one
 * Boolean LiveData. Both methods take the same path: show loading, launch in viewModelScope, call
 * MainApi through Api.with, then post true on success or false plus a toast on error, and hide
 * loading in the finally step. Because both methods write to editResult, an observer cannot tell
 * which call produced a value.
 */
package com.ellerix.talvivex.main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.ellerix.talvivex.base.BaseViewModel
import com.ellerix.talvivex.data.error
import com.ellerix.talvivex.data.finally
import com.ellerix.talvivex.data.success
import com.ellerix.talvivex.main.bean.FamilyPhoneBean
import com.ellerix.talvivex.main.data.MainApi
import com.ellerix.talvivex.net.Api
import kotlinx.coroutines.launch

class PhoneEditViewModel : BaseViewModel() {
    /**
     * Written with postValue from inside the coroutine, so it can be set from a background thread.
     */
    val editResult = MutableLiveData<Boolean>()

    fun updateNumber(id: String, number: String, name: String) {
        showLoading()
        viewModelScope.launch {
            Api.with(MainApi::class.java)
                .updateNumber(id, name, number)
                .success { editResult.postValue(true) }
                .error { code, msg ->
                    editResult.postValue(false)
                    toast(msg)
                }
                .finally { hideLoading() }
        }
    }

    fun addNumber(deviceId: String, list: List<FamilyPhoneBean>) {
        showLoading()
        viewModelScope.launch {
            // The whole list becomes one JSON string, so a batch of numbers is sent in a single
            // request.
            val json = Gson().toJson(list)
            Api.with(MainApi::class.java)
                .addNumber(deviceId, json)
                .success { editResult.postValue(true) }
                .error { code, msg ->
                    editResult.postValue(false)
                    toast(msg)
                }
                .finally { hideLoading() }
        }
    }

}
