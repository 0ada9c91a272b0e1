package com.meltevel.android.httpclient.adapter

import retrofit2.Response

interface CallScope<T> {
    fun Response<T>.check(): Response<T> = this
    /**
     * The default check passes responses through unchanged, so only warp must be implemented.
     */
    fun Throwable.warp(): T
}
