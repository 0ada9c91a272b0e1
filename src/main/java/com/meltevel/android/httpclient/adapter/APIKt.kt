/*
 * Builds an API with no throwable, for code that creates results directly.
 */
@file:JvmName("APIKt")

package com.meltevel.android.httpclient.adapter

fun <T> buildAPI(code: Int, data: T, msg: String? = null): API<T> {
    return API(code = code, data = data, msg = msg)
}
