/*
 * Exposes notifications as a PagingData flow, and the Pager calls the factory for a new
 * MessageDataSource on each refresh.
 */
package com.ellerix.talvivex.me.page

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.ellerix.talvivex.me.data.NotificationBean
import kotlinx.coroutines.flow.Flow

class MessagesRepository {

    fun getMessageStream(): Flow<PagingData<NotificationBean.Notification>> {

        return Pager(
            config = PagingConfig(pageSize = NETWORK_PAGE_SIZE, initialLoadSize = NETWORK_PAGE_SIZE, enablePlaceholders = false),
            pagingSourceFactory = { MessageDataSource() }
        ).flow
    }

    companion object {
        private const val NETWORK_PAGE_SIZE = 25
    }
}
