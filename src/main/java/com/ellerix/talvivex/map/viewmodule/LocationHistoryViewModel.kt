/*
 * Fetches the current device's location history for one date and publishes it, along with a
 * refreshing flag that is true while the request runs.
 */
package com.ellerix.talvivex.map.viewmodule

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ellerix.talvivex.base.BaseViewModel
import com.ellerix.talvivex.data.error
import com.ellerix.talvivex.data.success
import com.ellerix.talvivex.data.manager.DeviceManager
import com.ellerix.talvivex.map.data.MapApi
import com.ellerix.talvivex.map.data.bean.LocationBean
import com.ellerix.talvivex.net.Api
import kotlinx.coroutines.launch

class LocationHistoryViewModel : BaseViewModel() {
    /**
     * Resolved once on first use, so a later change of current device does not affect it; with no
     * current device it is 0.
     */
    private val deviceId: Int by lazy {
        (DeviceManager.getInstance().currentDevice?.device_id ?: 0)
    }
    private val mRefreshing = MutableLiveData<Boolean>()
    val mRefreshingLiveData: LiveData<Boolean> = mRefreshing
    private val mData = MutableLiveData<List<LocationBean>>()
    val mDataLiveData: LiveData<List<LocationBean>> = mData

    fun loadDataByDate(date: String) {
        viewModelScope.launch {
            mRefreshing.value = true
            val response = Api.with(MapApi::class.java).loadDataByDate(deviceId, date)
            response success {
                mData.value = it.list?.toMutableList()
            } error { code, msg ->
                toast(msg)
                // On error an empty list is posted so observers still get a value, and the
                // refreshing flag below is cleared on both paths.
                mData.value = ArrayList()
            }
            mRefreshing.value = false
        }
    }
}
