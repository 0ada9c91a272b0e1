/*
 * Requests the current device's real-time location and publishes two results from one response:
 * the latest location and the list of most-visited places. Nothing is requested when there is no
 * current device. On error only a toast is shown, so both LiveData keep their previous values.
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
import com.ellerix.talvivex.map.data.bean.RealTimeLocation
import com.ellerix.talvivex.net.Api
import com.ellerix.talvivex.util.MyLog
import kotlinx.coroutines.launch

class RealTimeLocationViewModel : BaseViewModel() {
    companion object {
        private const val TAG = "RealTimeLocationViewMod"
    }

    private val mLastLocationLiveData = MutableLiveData<RealTimeLocation.LatestLocation>()
    val lastLocationLiveData: LiveData<RealTimeLocation.LatestLocation> = mLastLocationLiveData

    private val mMostVisitedLiveData = MutableLiveData<List<RealTimeLocation.MostVisitedList>>()
    val mostVisitedLocationLiveData: MutableLiveData<List<RealTimeLocation.MostVisitedList>> =
        mMostVisitedLiveData

    fun getRealTimeData() {
        // Logged on every call, even when the launch returns early because there is no current
        // device.
        MyLog.d(TAG, "request server get location")
        viewModelScope.launch {
            val currentDevice = DeviceManager.getInstance().currentDevice
                ?: return@launch
            val response = Api.with(MapApi::class.java)
                .getRealTimeLocation(currentDevice.device_id)
            // Both values are taken from the same response, so the latest location and the
            // most-visited list always come from one request.
            response success {
                mLastLocationLiveData.value = it.latest_location
                mMostVisitedLiveData.value = it.most_visited_list
            } error { code, msg ->
                toast(msg)
            }
        }
    }
}
