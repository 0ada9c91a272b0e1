/*
 * Requests a dynamic code and posts the returned DyPinBean to dyNamicLiveData. On error only a
 * toast is shown, and the LiveData keeps whatever value it held before.
 */
package com.ellerix.talvivex.me.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ellerix.talvivex.base.BaseViewModel
import com.ellerix.talvivex.data.error
import com.ellerix.talvivex.data.finally_
import com.ellerix.talvivex.data.success
import com.ellerix.talvivex.me.data.DyPinBean
import com.ellerix.talvivex.me.data.MeApi
import com.ellerix.talvivex.net.Api
import kotlinx.coroutines.launch

internal class DyNamicViewModel : BaseViewModel() {

    val dyNamicLiveData= MutableLiveData<DyPinBean>()

    fun getCode() {
        showLoading()
        viewModelScope.launch {
            Api.with<MeApi>()
                .getDynamicCode()
                .success {
                    dyNamicLiveData.postValue(it)
                }
                .error { code, msg ->
                    toast(msg)
                }
                .finally_ {
                    // Runs after either branch, balancing the showLoading called before launch.
                    hideLoading()
                }
        }
    }
}
