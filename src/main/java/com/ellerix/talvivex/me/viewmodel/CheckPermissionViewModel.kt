/*
 * Fetches the permission statuses for a device code and publishes them to permissionList. A null
 * value means the request failed or permission_data was empty. The permission_data string is
 * parsed into a list with the shared Moshi instance. finally_ hides the loading that is shown
 * before the coroutine starts.
 */
package com.ellerix.talvivex.me.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ellerix.talvivex.base.BaseViewModel
import com.ellerix.talvivex.data.error
import com.ellerix.talvivex.data.finally_
import com.ellerix.talvivex.data.success
import com.ellerix.talvivex.me.data.MeApi
import com.ellerix.talvivex.me.data.PermissionStatus
import com.ellerix.talvivex.net.Api
import com.ellerix.talvivex.net.util.sMoshi
import com.ellerix.talvivex.util.MyLog
import com.squareup.moshi.Types
import kotlinx.coroutines.launch

internal class CheckPermissionViewModel : BaseViewModel(){

    val permissionList = MutableLiveData<List<PermissionStatus>?>()

    fun getPermissionList(deviceCode: String) {
        showLoading()
        viewModelScope.launch {
            Api.with<MeApi>()
                .getChildPermission(device_code = deviceCode)
                .success {
                    // An empty permission_data string posts null. A non-empty but blank string
                    // reaches the branch below and posts an empty list.
                    if (it.permission_data.length>0){
                        // permission_data holds a JSON array of PermissionStatus
                        val list: List<PermissionStatus> = if (it.permission_data.isBlank()) {
                            emptyList()
                        } else {
                            // A parameterized List<PermissionStatus> type gives Moshi the element
                            // type, which is lost to erasure on List::class.
                            val type = Types.newParameterizedType(List::class.java, PermissionStatus::class.java)
                            // If fromJson returns null, for example for the JSON literal null, the
                            // result becomes an empty list.
                            sMoshi.adapter<List<PermissionStatus>>(type).fromJson(it.permission_data) ?: emptyList()
                        }
                        // postValue hands the value to the main thread asynchronously, so
                        // observers get it after this block returns.
                        permissionList.postValue(list)
                        MyLog.e("aa",it.permission_data)
                    }else{
                        permissionList.postValue(null)
                    }
                }
                .error { code, msg ->
                    toast(msg)
                    permissionList.postValue(null)
                }
                .finally_ {
                    hideLoading()
                }
        }
    }

}
