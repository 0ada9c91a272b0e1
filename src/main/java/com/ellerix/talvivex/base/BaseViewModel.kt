/*
 * Base view model whose subclasses push toast text, dialog messages and a loading flag into
 * private LiveData, which screens observe through the read-only fields.
 */
package com.ellerix.talvivex.base

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel() {

    private val mToastLiveData = MutableLiveData<String>()
    val toastLiveData: LiveData<String> = mToastLiveData

    private val mLoadingLiveData = MutableLiveData<Boolean>()
    val loadingLiveData: LiveData<Boolean> = mLoadingLiveData

    private val mDialogLiveData = MutableLiveData<String>()
    val dialogLiveData: LiveData<String> = mDialogLiveData


    /**
     * postValue allows calls from any thread; the dialog and loading setters below assign value
     * directly and so need the main thread.
     */
    open fun toast(msg: String) {
        mToastLiveData.postValue(msg)
    }

    open fun showDialog(msg: String) {
        mDialogLiveData.value = msg
    }

    open fun showLoading() {
        mLoadingLiveData.value = true
    }

    open fun hideLoading() {
        mLoadingLiveData.value = false;
    }

    fun String.log(tag: String = "xushu") {
        Log.d(tag, this)
    }

}
