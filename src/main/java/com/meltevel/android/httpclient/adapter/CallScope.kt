package com.meltevel.android.httpclient.adapter

import retrofit2.Response

interface CallScope<T> {
    fun check(response: Response<T>): Response<T> = response
    /**
     * The default check passes responses through unchanged, so only wrap must be implemented.
     */
    fun wrap(t: Throwable): T
}
