package com.ellerix.talvivex.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ellerix.talvivex.base.BaseViewModel
import com.ellerix.talvivex.data.error
import com.ellerix.talvivex.data.manager.DeviceManager
import com.ellerix.talvivex.data.success
import com.ellerix.talvivex.home.adapter.RemoteCapture
import com.ellerix.talvivex.home.data.HomeApi
import com.ellerix.talvivex.home.data.ScreenshotListBean
import com.ellerix.talvivex.net.Api
import kotlinx.coroutines.launch

/** The current child's screenshots, a page at a time, grouped by day for ScreenCaptureAdapter. */
class ScreenCaptureViewModel : BaseViewModel() {

    private val mCaptureList = MutableLiveData<RemoteCaptureListWrapper>()
    val captureList: LiveData<RemoteCaptureListWrapper> get() = mCaptureList

    /** The newest screenshot, fetched after the child answered a capture command. */
    private val mNewCapture = MutableLiveData<RemoteCapture>()
    val newCapture: LiveData<RemoteCapture> get() = mNewCapture

    /** Set once the selected screenshots are deleted. */
    private val mDeleted = MutableLiveData<Boolean>()
    val deleted: LiveData<Boolean> get() = mDeleted

    /** The last page loaded. */
    var page = 1
        private set

    fun loadPage(isFirstPage: Boolean) {
        val device = DeviceManager.getInstance().currentDevice ?: return
        val page = if (isFirstPage) 1 else page + 1
        viewModelScope.launch {
            Api.with(HomeApi::class.java).getScreenshotList(device.device_id, page)
                .success {
                    if (isFirstPage || !it.list.isNullOrEmpty()) this@ScreenCaptureViewModel.page = page
                    mCaptureList.value = RemoteCaptureListWrapper(isFirstPage, group(it.list.orEmpty()))
                }.error { _, msg -> toast(msg) }
        }
    }

    fun loadNewest() {
        val device = DeviceManager.getInstance().currentDevice ?: return
        viewModelScope.launch {
            Api.with(HomeApi::class.java).getScreenshotList(device.device_id, 1)
                .success {
                    it.list?.firstOrNull()?.let { s -> mNewCapture.value = RemoteCapture.createImage(s.time, s.url, s.id) }
                }.error { _, msg -> toast(msg) }
        }
    }

    fun delete(ids: String) {
        val device = DeviceManager.getInstance().currentDevice ?: return
        viewModelScope.launch {
            Api.with(HomeApi::class.java).deleteScreenshot(device.device_id, ids)
                .success {
                    mDeleted.value = true
                    loadPage(true)
                }.error { _, msg -> toast(msg) }
        }
    }

    /** A title before the first screenshot of each day. */
    private fun group(list: List<ScreenshotListBean.Screenshot>): ArrayList<RemoteCapture> {
        val result = ArrayList<RemoteCapture>()
        list.forEach {
            val image = RemoteCapture.createImage(it.time, it.url, it.id)
            if (result.lastOrNull()?.date != image.date) result += RemoteCapture.createTitle(it.time)
            result += image
        }
        return result
    }
}
