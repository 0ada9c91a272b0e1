/*
 * Loads the current device's geofences and deletes a chosen set of them, publishing the results
 * through LiveData for the UI to observe. Both operations look up the current device from
 * DeviceManager at call time and run in viewModelScope. Only the list request is wrapped in
 * showLoading and hideLoading. A successful delete sets the delete flag to true but does not
 * reload the list. Errors from either request are passed to toast with the server message.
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
import com.ellerix.talvivex.map.data.bean.GeofenceBean
import com.ellerix.talvivex.net.Api
import kotlinx.coroutines.launch

class GeoFenceListViewModel : BaseViewModel() {
    private val mGeoFenceListLiveData = MutableLiveData<List<GeofenceBean>>()
    val geoFenceListLiveData: LiveData<List<GeofenceBean>> = mGeoFenceListLiveData

    internal val mGeoFenceDeleteLiveData = MutableLiveData<Boolean>()
    val geoFenceDeleteLiveData: LiveData<Boolean> = mGeoFenceDeleteLiveData

    fun getGeoFenceList() {
        viewModelScope.launch {
            showLoading()
            // With no current device, loading is hidden before returning, so the indicator is not
            // left showing.
            val currentDevice = DeviceManager.getInstance().currentDevice ?: let {
                hideLoading()
                return@launch
            }
            val response =
                Api.with(MapApi::class.java).getGeofenceList(currentDevice.device_id)
            response success {
                mGeoFenceListLiveData.value = it.geofence_list
            } error { code, msg ->
                toast(msg)
            }

            hideLoading()
        }
    }

    fun deleteGeofence(selectedItem: List<GeofenceBean>) {
        viewModelScope.launch {
            // Comma-separated list of the selected geofence ids
            val builder = StringBuilder()
            // Example: ids 3, 7 and 9 give "3,7,9"; no comma follows the last item, and an empty
            // selection gives an empty string.
            for (i in selectedItem.indices) {
                val data = selectedItem[i]
                builder.append(data.id)
                if (i < selectedItem.size - 1) {
                    builder.append(",")
                }
            }
            val currentDevice = DeviceManager.getInstance().currentDevice ?: return@launch
            val response =
                Api.with(MapApi::class.java).deleteGeofence(currentDevice.device_id, builder.toString())
            response success {
                mGeoFenceDeleteLiveData.value = true
            } error { code, msg ->
                toast(msg)
            }
        }
    }
}
