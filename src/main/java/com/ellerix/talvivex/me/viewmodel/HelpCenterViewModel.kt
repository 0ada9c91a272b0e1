package com.ellerix.talvivex.me.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ellerix.talvivex.base.BaseViewModel
import com.ellerix.talvivex.data.error
import com.ellerix.talvivex.data.finally_
import com.ellerix.talvivex.data.success
import com.ellerix.talvivex.me.data.HelpBean
import com.ellerix.talvivex.me.data.MeApi
import com.ellerix.talvivex.net.Api
import kotlinx.coroutines.launch

class HelpCenterViewModel : BaseViewModel() {

    val helpLiveData = MutableLiveData<List<HelpBean.HelpCenter>>()

    fun getData() {
        viewModelScope.launch {
            showLoading()
            Api.with(MeApi::class.java)
                .getHelpList()
                .success {
                    // postValue hands the list to the main thread; a null list in the response is
                    // passed through unchanged.
                    helpLiveData.postValue(it.list)
                }
                .error { errCode, errMsg ->
                    toast(errMsg)
                }
                .finally_ {
                    // Runs after either outcome, so the loading indicator is cleared on failure
                    // too.
                    hideLoading()
                }
        }
    }

}
