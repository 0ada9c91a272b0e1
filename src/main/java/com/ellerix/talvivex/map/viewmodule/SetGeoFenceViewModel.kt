/*
 * Backs a screen for creating or editing a circular geofence. Forward and reverse geocoding
 * requests through MapApi feed address suggestions into two LiveData streams. Save and update send
 * the fence to the server and report the outcome through one shared Boolean LiveData, so observers
 * cannot tell which of the two finished. calGeoFenceName picks a name that is not already taken in
 * a given list. All requests run in viewModelScope, so they are cancelled when the view model is
 * cleared.
 */
package com.ellerix.talvivex.map.viewmodule

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ellerix.talvivex.base.BaseViewModel
import com.ellerix.talvivex.data.error
import com.ellerix.talvivex.data.manager.AppConfigManager
import com.ellerix.talvivex.data.manager.DeviceManager
import com.ellerix.talvivex.data.success
import com.ellerix.talvivex.map.data.MapApi
import com.ellerix.talvivex.map.data.bean.GeoCodingBean
import com.ellerix.talvivex.map.data.bean.GeofenceBean
import com.ellerix.talvivex.map.data.bean.ReverseGeoCodingBean
import com.ellerix.talvivex.net.Api
import kotlinx.coroutines.launch

class SetGeoFenceViewModel : BaseViewModel() {
    /**
     * 保存设置的围栏
     */
    internal val mSaveLiveData = MutableLiveData<Boolean>()
    val saveLiveData: LiveData<Boolean>
        get() = mSaveLiveData


    /**
     * 根据地点获取周边的联想地址
     */
    private val mGeoCodingLiveData = MutableLiveData<List<GeoCodingBean.Features>>()
    val geoCodingLiveData: LiveData<List<GeoCodingBean.Features>>
        get() = mGeoCodingLiveData

    private suspend fun geocoding(
        strSearch: String,
        curLng: Double,
        curLat: Double
    ): GeoCodingBean {
        // The current position is sent as one "lng,lat" string with longitude first, for example
        // 13.4,52.5, together with the fixed type "address" and the map key from AppConfigManager.
        return Api.with(MapApi::class.java).geocoding(
            strSearch,
            "address",
            "$curLng,$curLat",
            AppConfigManager.getInstance().mapKey
        )
    }

    private suspend fun reverseGeocoding(lng: Double, lat: Double): ReverseGeoCodingBean {
        // Unlike geocoding, longitude and latitude go as two separate strings, longitude first.
        return Api.with(MapApi::class.java).reverseGeocoding(
            lng.toString(),
            lat.toString(),
            "address",
            AppConfigManager.getInstance().mapKey
        )
    }

    fun search(address: String, curLng: Double, curLat: Double) {
        // viewModelScope runs on the main dispatcher, which is why the result can be assigned
        // through value rather than postValue.
        viewModelScope.launch {
            val searchResult: GeoCodingBean = try {
                geocoding(address, curLng, curLat)
            } catch (e: Exception) {
                // A failed request ends the coroutine without notice, so the previous suggestions
                // stay published.
                return@launch
            }
            try {
                // A response whose features are null leaves the LiveData unchanged instead of
                // clearing it.
                if (searchResult != null && searchResult.features != null) {
                    mGeoCodingLiveData.value = searchResult.features
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 根据经纬度反向获取联想地址
     */
    private val mReverseGeoCodingLiveData =
        MutableLiveData<List<ReverseGeoCodingBean.Features>>()
    val reverseGeoCodingLiveData: LiveData<List<ReverseGeoCodingBean.Features>>
        get() = mReverseGeoCodingLiveData

    fun reverseSearch(lng: Double, lat: Double) {
        // Follows the same pattern as search: a failed request or null features leaves the last
        // published list in place.
        viewModelScope.launch {
            val searchResult: ReverseGeoCodingBean = try {
                reverseGeocoding(lng, lat)
            } catch (e: Exception) {
                return@launch
            }
            try {
                if (searchResult != null && searchResult.features != null) {
                    mReverseGeoCodingLiveData.value = searchResult.features
                }
            } catch (e: Exception) {
            }
        }
    }


    /**
     * @param address 地址名称
     * @param geofenceName  围栏名称
     * @param radius 半径
     */
    fun save(
        address: String,
        geofenceName: String,
        lng: Double,
        lat: Double,
        radius: Int,
        isSendEmail: Boolean
    ) {
        viewModelScope.launch {
            // Latitude is passed before longitude here, the opposite of reverseGeocoding. The
            // email flag and the radius are sent as text, for example true and 200 become "1" and
            // "200".
            val addResult = Api.with(MapApi::class.java).addGeofence(
                address,
                lat.toString(),
                lng.toString(),
                geofenceName,
                "1",
                if (isSendEmail) "1" else "0",
                radius.toString(),
                DeviceManager.getInstance().getCurrentDevice()?.device_id.toString()
            )
            // On error, the server message is shown as a toast before false is published.
            addResult.success {
                mSaveLiveData.value = true
            }.error { code, msg ->
                toast(msg)
                mSaveLiveData.value = false
            }
        }
    }

    fun update(
        id: Int,
        address: String,
        geofenceName: String,
        lng: Double,
        lat: Double,
        radius: Int,
        isSendEmail: Boolean
    ) {
        viewModelScope.launch {
            // Sends the same fields in the same order as save, with the fence id first.
            val updateResult = Api.with(MapApi::class.java).updateGeofence(
                id,
                address,
                lat.toString(),
                lng.toString(),
                geofenceName,
                "1",
                if (isSendEmail) "1" else "0",
                radius.toString(),
                DeviceManager.getInstance().getCurrentDevice()?.device_id.toString()
            )
            updateResult.success {
                mSaveLiveData.value = true
            }.error { code, msg ->
                toast(msg)
                mSaveLiveData.value = false
            }
        }
    }


    fun calGeoFenceName(
        targetName: String,
        selfName: String?,
        list: List<GeofenceBean>
    ): String {
        // Keeps the name unchanged when it equals the fence's own current name, so editing a fence
        // without renaming it never adds a suffix.
        if (targetName == selfName) {
            return targetName
        }
        var newName: String = targetName
        var index = 0
        // The suffix is always built from the original targetName, not stacked. For example, with
        // "Home" and "Home-1" already in the list, "Home" becomes "Home-2".
        while (true) {
            if (listHasEqual(newName, list)) {
                index++
                newName = "$targetName-$index"
            } else {
                return newName
            }
        }
    }

    /**
     * Does an exact, case-sensitive comparison with each bean's name, and an empty list gives
     * false.
     */
    fun listHasEqual(targetName: String, list: List<GeofenceBean>): Boolean {
        var hasEqual = false
        for (bean in list) {
            if (bean.name == targetName) {
                hasEqual = true
                break
            }
        }
        return hasEqual
    }
}
