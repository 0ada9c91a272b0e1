/*
 * Loads and edits a device's web filtering settings through MainApi: the category list, each
 * category's status, and the blacklist and whitelist of URLs. Every public method shows loading
 * and launches a coroutine in viewModelScope. It calls one endpoint and posts the outcome to one
 * of the LiveData fields, which the UI observes. On error it toasts the server message, and it
 * hides loading in finally_ whichever way the call ends. The type string chooses which URL
 * LiveData gets the result, and nothing stops several calls from running at once.
 */
package com.ellerix.talvivex.main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ellerix.talvivex.base.BaseViewModel
import com.ellerix.talvivex.data.error
import com.ellerix.talvivex.data.finally_
import com.ellerix.talvivex.data.success
import com.ellerix.talvivex.main.bean.WebCategoryBean
import com.ellerix.talvivex.main.bean.WebUrlBean
import com.ellerix.talvivex.main.data.MainApi
import com.ellerix.talvivex.net.Api
import kotlinx.coroutines.launch

class WebFilterViewModel : BaseViewModel() {

    /**
     * The type argument of the URL methods is matched against these two strings. Any other value
     * is still sent to the server but posts to no LiveData.
     */
    val blackUrlKey = "blacklist"
    val whiteUrlKey = "whitelist"

    val whiteUrlListLiveData = MutableLiveData<List<WebUrlBean>>()
    val blackUrlListLiveData = MutableLiveData<List<WebUrlBean>>()
    val webCategoryLiveData = MutableLiveData<List<WebCategoryBean>>()
    /**
     * Holds only whether setWebCategory succeeded, not the new status, so observers keep their own
     * copy of the category state.
     */
    val webCategoryStatusResultLiveData = MutableLiveData<Boolean>()
    /**
     * Add and delete both post here, so an observer cannot tell which of the two produced a given
     * result.
     */
    val editBlackUrlResultLiveData = MutableLiveData<Boolean>()
    val editWhiteUrlResultLiveData = MutableLiveData<Boolean>()

    fun getWebCategory(deviceId: String) {
        showLoading()
        viewModelScope.launch {
            Api.with(MainApi::class.java)
                .getWebCategory(deviceId)
                .success {
                    // Replaces the whole category list with the response's category_list on every
                    // successful fetch.
                    webCategoryLiveData.postValue(it.category_list)
                }.error { code, msg ->
                    toast(msg)
                }.finally_ { hideLoading() }
        }
    }

    fun setWebCategory(deviceId: String, categoryId: Int, status: Int) {
        showLoading()
        viewModelScope.launch {
            Api.with(MainApi::class.java)
                .setWebCategory(deviceId, categoryId, status)
                .success {
                    webCategoryStatusResultLiveData.postValue(true)
                }.error { code, msg ->
                    webCategoryStatusResultLiveData.postValue(false)
                    // The false result is posted before the toast, so observers can revert a
                    // toggled switch even if the message is empty.
                    toast(msg)
                }.finally_ { hideLoading() }
        }
    }

    fun addWebUrl(deviceId: String, url: String, type: String) {
        showLoading()
        viewModelScope.launch {
            // The endpoint takes type before url, the reverse of this method's parameter order.
            Api.with(MainApi::class.java)
                .addWebUrl(deviceId, type, url)
                .success {
                    when (type) {
                        blackUrlKey -> {
                            editBlackUrlResultLiveData.postValue(true)
                        }
                        whiteUrlKey -> {
                            editWhiteUrlResultLiveData.postValue(true)
                        }
                    }
                }.error { code, msg ->
                    when (type) {
                        blackUrlKey -> {
                            editBlackUrlResultLiveData.postValue(false)
                        }
                        whiteUrlKey -> {
                            editWhiteUrlResultLiveData.postValue(false)
                        }
                    }
                    toast(msg)
                }.finally_ { hideLoading() }
        }
    }

    fun deleteWebUrl(deviceId: String, urlId: Int, type: String) {
        showLoading()
        viewModelScope.launch {
            // As with addWebUrl, type goes before urlId here, unlike this method's parameter
            // order.
            Api.with(MainApi::class.java)
                .deleteWebUrl(deviceId, type, urlId)
                .success {
                    when (type) {
                        blackUrlKey -> {
                            editBlackUrlResultLiveData.postValue(true)
                        }
                        whiteUrlKey -> {
                            editWhiteUrlResultLiveData.postValue(true)
                        }
                    }
                }.error { code, msg ->
                    when (type) {
                        blackUrlKey -> {
                            editBlackUrlResultLiveData.postValue(false)
                        }
                        whiteUrlKey -> {
                            editWhiteUrlResultLiveData.postValue(false)
                        }
                    }
                    toast(msg)
                }.finally_ { hideLoading() }
        }
    }

    /**
     * page and pageSize are passed through unchanged, so each success holds only that page. For
     * example, a page 2 result overwrites page 1 in the LiveData, and any joining of pages is left
     * to the observer.
     */
    fun getWebUrlList(deviceId: String, type: String, page: Int, pageSize: Int) {
        showLoading()
        viewModelScope.launch {
            Api.with(MainApi::class.java)
                .getWebUrlList(deviceId, type, page, pageSize)
                .success {
                    // There is no else branch, so a type matching neither key drops the fetched
                    // list silently.
                    when {
                        type == blackUrlKey -> {
                            blackUrlListLiveData.postValue(it.url_list)
                        }
                        type == whiteUrlKey -> {
                            whiteUrlListLiveData.postValue(it.url_list)
                        }
                    }
                }.error { code, msg ->
                    toast(msg)
                }.finally_ { hideLoading() }
        }
    }


}
