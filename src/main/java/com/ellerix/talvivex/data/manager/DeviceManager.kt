/*
 * Keeps the bound devices and the selected device in LiveData for observers and as JSON in a
 * store, so both survive restarts. The init block loads both from the store once; after that the
 * getters read only the LiveData values. Every setter updates LiveData, posting when called off
 * the main thread, and writes the store right away. setDeviceList is the main entry: a non-empty
 * list replaces the cache and re-selects the current device by device_code, else it falls back to
 * the first entry. A null or empty list clears both.
 */
package com.ellerix.talvivex.data.manager

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.ellerix.talvivex.data.application.BaseApplication
import com.ellerix.talvivex.data.bean.Device
import com.ellerix.talvivex.data.data.store.createStore
import com.ellerix.talvivex.net.util.sMoshi
import com.ellerix.talvivex.util.MyLog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types

class DeviceManager private constructor() {
    companion object {
        private const val DEVICE_LIST = "CACHE_DEVICE_LIST"
        private const val DEVICE_CURRENT = "CACHE_DEVICE_CURRENT"

        @get:JvmName("lazyInstance")
        val instance: DeviceManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DeviceManager() }

        fun getInstance() = instance
    }

    /**
     * Counts from the store rather than the LiveData, so the JSON is decoded on every call.
     */
    fun bindDeviceSize():Int=  getStoreDeviceList().size

    private val mDeviceStore by lazy {
        createStore(BaseApplication.appContext, "userDevice")
    }

    /**
     * Always returns a new mutable list. A missing key, a blank value or a null decode gives an
     * empty list.
     */
    private fun getStoreDeviceList(): List<Device> {
        val list = mutableListOf<Device>()
        val value = mDeviceStore.getString(DEVICE_LIST, null)?:return list
        if (value.isBlank()) return list
        // The parameterized type makes Moshi decode each element as Device instead of a generic
        // map.
        val adapter: JsonAdapter<List<Device>> = sMoshi.adapter(Types.newParameterizedType(MutableList::class.java,Device::class.java))
        val result = adapter.fromJson(value)
        result?.let { list.addAll(result) }
        return list
    }

    private fun setStoreDeviceList(deviceBeans: List<Device>) {
        MyLog.i("TAG22", "setStoreDeviceList:" + deviceBeans)
        mDeviceStore.edit().putString(
            DEVICE_LIST,
            (sMoshi.adapter(List::class.java).toJson(deviceBeans)?:"")
        ).sync()
    }

    private fun removeStoreDeviceList() {
        mDeviceStore.edit()
            .remove(DEVICE_LIST)
            .sync()
    }

    private fun removeStoreCurrentDevice() {
        mDeviceStore.edit()
            .remove(DEVICE_CURRENT)
            .sync()
    }

    /**
     * A missing or blank entry means no device is selected.
     */
    private val storeCurrentDevice: Device?
        get() {
            val result=  mDeviceStore.getString(DEVICE_CURRENT, null)
            return if (result.isNullOrBlank()){
                null
            }else {
                return sMoshi.adapter(Device::class.java).fromJson(result)
            }
        }

    val currentDeviceLiveData = MutableLiveData<Device?>()

    val deviceListLiveData = MutableLiveData<List<Device>?>()

    /**
     * Runs on the first access to the lazy instance; the store is read only here.
     */
    init {
        deviceListLiveData.value = getStoreDeviceList()
        currentDeviceLiveData.value = storeCurrentDevice
    }

    private fun setStoreCurrentDevice(device: Device?) {
        mDeviceStore.edit().putString(
            DEVICE_CURRENT, if (device != null){
                sMoshi.adapter(Device::class.java).toJson(device) ?: ""
            }else{
                null
            }
        ).sync()
    }

    /**
     * The JvmName gives Java a getter name that does not clash with getDeviceList().
     */
    @get:JvmName("deviceListValue")
    val deviceList: List<Device>? get() = getDeviceList()

    @get:JvmName("currentDeviceValue")
    val currentDevice: Device? get() = getCurrentDevice()

    fun getDeviceList(): List<Device>? {
        return deviceListLiveData.value
    }

    fun getCurrentDevice(): Device? {
        return currentDeviceLiveData.value
    }

    /**
     * LiveData.setValue is only allowed on the main thread, so other threads post. The store is
     * written at once either way, so a posted value can reach observers after the store already
     * holds it.
     */
    fun setCurrentDevice(currentDevice: Device?) {
        if (Looper.getMainLooper().thread != Thread.currentThread()) {
            currentDeviceLiveData.postValue(currentDevice)
        } else {
            currentDeviceLiveData.value = currentDevice
        }

        setStoreCurrentDevice(currentDevice)
    }

    /**
     * Matches by device_code in the cached list. No match, or no list, leaves the selection
     * unchanged.
     */
    fun setCurrentDevice(deviceCode: String) {
        if (getDeviceList() != null) {
            for (device in getDeviceList()!!) {
                if (deviceCode == device.device_code) {
                    setCurrentDevice(device)
                    break
                }
            }
        }
    }

    fun getDevice(deviceCode: String): Device? {
        if (getDeviceList() != null) {
            for (device in getDeviceList()!!) {
                if (deviceCode == device.device_code) {
                    return device
                }
            }
        }
        return null
    }

    //移除绑定设备
    fun removeDevice(deviceId: Int) {
        var currentDevice = getCurrentDevice()
        if (currentDevice != null && currentDevice.device_id == deviceId) {
            currentDevice = null
        }

        // Works on a copy so the list held by the LiveData is never changed in place.
        val deviceList = mutableListOf<Device>()
        getDeviceList()?.let {
            deviceList.addAll(it)
        }

        // Removes only the first entry with that id; the break also stops the loop from indexing
        // past the shortened list.
        for (i in deviceList.indices) {
            if (deviceList[i].device_id == deviceId) {
                deviceList.removeAt(i)
                break
            }
        }

        if (currentDevice == null) {
            if (deviceList.size > 0) {
                currentDevice = deviceList[0]
            }
        }

        setDeviceList(deviceList)
        setCurrentDevice(currentDevice)
    }

    fun hasDevice(): Boolean =
        if (getDeviceList() != null) {
            getDeviceList()!!.isNotEmpty()
        } else false

    /**
     * Example: current code "X" and new list [Y, X'] selects the new X' object; if "X" is absent,
     * Y is selected. A null current device also selects the first entry.
     */
    fun setDeviceList(deviceList: List<Device>?) {
        if (deviceList != null && deviceList.isNotEmpty()) {
            if (Looper.getMainLooper().thread != Thread.currentThread()) {
                deviceListLiveData.postValue(deviceList)
            } else {
                deviceListLiveData.value = deviceList
            }
            setStoreDeviceList(deviceList)

            val currentDevice = getCurrentDevice()
            if (currentDevice != null) {
                for (device in deviceList) {
                    if (device.device_code == currentDevice.device_code) {
                        setCurrentDevice(device)
                        return
                    }
                }
            }
            setCurrentDevice(deviceList[0])

        } else {
            // Clears the selection before the list; both store entries are removed and observers
            // get null.
            clearCurrentDevice()
            clearDeviceList()
        }
    }

    fun clearDeviceList() {
        removeStoreDeviceList()
        if (Looper.getMainLooper().thread != Thread.currentThread()) {
            deviceListLiveData.postValue(null)
        } else {
            deviceListLiveData.value = null
        }
    }

    fun clearCurrentDevice() {
        removeStoreCurrentDevice()
        if (Looper.getMainLooper().thread != Thread.currentThread()) {
            currentDeviceLiveData.postValue(null)
        } else {
            currentDeviceLiveData.value = null
        }
    }

    /**
     * 更新设备信息
     */
    fun updateDeviceInfo(deviceBeans: List<Device>) {
        setDeviceList(deviceBeans)
    }
}
