package com.ellerix.talvivex.me.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.ellerix.talvivex.base.BaseViewModel
import com.ellerix.talvivex.data.application.getString
import com.ellerix.talvivex.data.data.database.Db
import com.ellerix.talvivex.data.success
import com.ellerix.talvivex.me.R
import com.ellerix.talvivex.me.data.HotTipsItemBean
import com.ellerix.talvivex.me.data.MeApi
import com.ellerix.talvivex.me.data.NotificationBean
import com.ellerix.talvivex.me.page.MessagesRepository
import com.ellerix.talvivex.net.Api
import com.ellerix.talvivex.util.MyLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

class MessagesViewModel : BaseViewModel() {
    private val repository by lazy { MessagesRepository() }

    companion object {
        private const val TAG = "MessagesViewModel"
    }

    private var currentMessageStream: Flow<PagingData<NotificationBean.Notification>>? = null

    private val mHotTipsLiveData = MutableLiveData<List<HotTipsItemBean>>()
    val hotTipsLiveData: LiveData<List<HotTipsItemBean>>
        get() = mHotTipsLiveData

    private val mHotTipsUnReadCountLiveData = MutableLiveData<Int>(0)

    val hotTipsUnReadCountLiveData: LiveData<Int>
        get() = mHotTipsUnReadCountLiveData

    private val mHotTipsErrorLiveData = MutableLiveData<String>()
    val hotTipsErrorLiveData: LiveData<String>
        get() = mHotTipsErrorLiveData

    fun getHotTips() {
        viewModelScope.launch {
            val tips =
                Api.with(MeApi::class.java).getHotTips()

            // Any code other than 1 counts as failure, and the user sees the generic network error
            // text, not the server message.
            if (tips.code != 1) {
                mHotTipsErrorLiveData.value = getString(R.string.NETWORK_ERROR)
            } else {
                var count = 0
                withContext(Dispatchers.IO) {
                    val readList = Db.queryCurrentUserReadIdList()

                    tips.data?.items?.forEach {
                        // With a null read list every tip counts as unread.
                        if (readList?.contains(it.id) != true) {
                            count++
                        }
                        // Every tip gets see set, read or not; unread state lives only in count.
                        it.isSee = true
                    }
                }
                // Back on the main dispatcher after withContext, so value is set directly.
                mHotTipsUnReadCountLiveData.value = count
                // Tips are shown in reverse of server order.
                mHotTipsLiveData.value = tips.data?.items?.reversed()
            }
        }
    }

    fun loadSystemMessage(): Flow<PagingData<NotificationBean.Notification>> {
        // Each call builds a new stream; cachedIn keeps loaded pages for as long as this view
        // model lives.
        val newResult: Flow<PagingData<NotificationBean.Notification>> = repository.getMessageStream().cachedIn(viewModelScope)
        currentMessageStream = newResult

        return newResult
    }

    fun setHotTipsAllRead() {
        viewModelScope.launch(Dispatchers.IO) {
            // If no tips have loaded yet this is null, nothing is inserted, and the unread count
            // still drops to 0.
            val currentList = mHotTipsLiveData.value
            val readList = Db.queryCurrentUserReadIdList()
            MyLog.d(TAG, "current all read list = $readList")
            val targetList = currentList?.filterNot {
                readList?.contains(it.id) == true
            }
            MyLog.d(TAG, "target list = $targetList")

            targetList?.let { list ->
                val insertList = list.map { it.id }
                for (msgId in insertList) {
                    MyLog.d("insert into db msgId = $msgId")
                    Db.setHotTipsIsRead(msgId)
                }
            }

            // postValue because this coroutine runs on Dispatchers.IO.
            mHotTipsUnReadCountLiveData.postValue(0)
        }
    }

    val readLiveData = MutableLiveData<String>()

    fun setRead(id: String) {
        viewModelScope.launch {
            Api.with(MeApi::class.java).seeSystemMessage(id).success {
                // Emitted only when the call succeeds, so the marker stays if it fails.
                readLiveData.value = id
            }
        }
    }
}
