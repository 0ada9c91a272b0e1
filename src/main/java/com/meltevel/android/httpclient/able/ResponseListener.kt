/*
 * Receives each request together with its response body, which may be null.
 */
package com.meltevel.android.httpclient.able

import okhttp3.Request

interface ResponseListener {

    fun <Data> onSuccess(request: Request, data: Data?)

}
