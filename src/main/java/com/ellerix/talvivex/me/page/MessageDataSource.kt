/*
 * Pages system notifications from MeApi into Paging 3, keyed by 1-based page number. load fetches
 * params.loadSize items for a page and returns LoadResult.Error when the API reports an error.
 * Otherwise it derives the prev and next keys from the page number and the server's total count.
 */
package com.ellerix.talvivex.me.page

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.ellerix.talvivex.data.error
import com.ellerix.talvivex.me.data.MeApi
import com.ellerix.talvivex.me.data.NotificationBean
import com.ellerix.talvivex.net.Api
import com.ellerix.talvivex.util.MyLog

private const val MESSAGE_STARTING_PAGE_INDEX = 1
class MessageDataSource():PagingSource<Int,NotificationBean.Notification>() {
    /**
     * The neighbouring page's prevKey plus one, or its nextKey minus one, is that closest page's
     * own number.
     */
    override fun getRefreshKey(state: PagingState<Int, NotificationBean.Notification>): Int? {
        // Anchor position is the most recently accessed index.
        return state.anchorPosition?.let { anchor ->
            state.closestPageToPosition(anchor)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchor)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, NotificationBean.Notification> {
        // Start refresh at page 1 if undefined.
        val nextPageNumber = params.key ?: MESSAGE_STARTING_PAGE_INDEX

        val api=Api.with(MeApi::class.java)

        val result=api.getSystemMessage(nextPageNumber,params.loadSize)
        var failure: Throwable? = null
        result.error{ code, msg ->
            failure = Exception("$code $msg")
        }
        failure?.let { return LoadResult.Error(it) }
        // Missing data reads as an empty page with a count of 0.
        val list=result.data?.list?:emptyList()
        val count=result.data?.count?:0
        MyLog.i("TAG","load:$nextPageNumber, ${params.loadSize} $list $count")
        return try {
            LoadResult.Page(data = list,
                prevKey = if (nextPageNumber == MESSAGE_STARTING_PAGE_INDEX) null else nextPageNumber - 1,
                nextKey = if (nextPageNumber <= (count/params.loadSize)) nextPageNumber + 1 else null)
        }catch (e: Exception){
            LoadResult.Error(e)
        }
    }
}
