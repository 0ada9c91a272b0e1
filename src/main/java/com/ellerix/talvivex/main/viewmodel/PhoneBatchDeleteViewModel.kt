/*
 * Deletes phone-book numbers on the server through MainApi and reports the outcome in deleteResult
 * as true on success or false on error, showing the server message as a toast when it fails.
 */
package com.ellerix.talvivex.main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ellerix.talvivex.base.BaseViewModel
import com.ellerix.talvivex.data.error
import com.ellerix.talvivex.data.finally
import com.ellerix.talvivex.data.success
import com.ellerix.talvivex.main.data.MainApi
import com.ellerix.talvivex.net.Api
import kotlinx.coroutines.launch

class PhoneBatchDeleteViewModel : BaseViewModel() {

    val deleteResult = MutableLiveData<Boolean?>()


    /**
     * ids is passed to the API unchanged, so the caller must build the combined identifier string
     * in the form the server expects.
     */
    fun deleteNumber(ids: String) {
        showLoading()
        viewModelScope.launch {
            Api.with(MainApi::class.java).deleteNumber(ids)
                .success {
                    deleteResult.postValue(true)
                }
                .error { code, msg ->
                    deleteResult.postValue(false)
                    toast(msg)
                }
                .finally {
                    hideLoading()
                }
        }
    }
}
