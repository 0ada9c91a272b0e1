/*
 * Builds one shared Moshi instance with two extra adapters and adds reified extension helpers that
 * parse JSON strings into lists or objects and serialize values back, all using that same adapter
 * set.
 */
package com.ellerix.talvivex.net.util

import com.ellerix.talvivex.net.client.IgnoreStringForObjectAdapter
import com.ellerix.talvivex.net.client.SingleToArrayAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException

val sMoshi: Moshi = Moshi.Builder()
    .add(SingleToArrayAdapter.INSTANCE)
    .add(IgnoreStringForObjectAdapter.INSTANCE)
    .build()

/**
 * 通用String转数组
 */
@Throws(IOException::class)
inline fun <reified T> String.parseToArray(): List<T> {
    // Blank input returns an empty list without parsing, and a JSON null also ends up as an empty
    // list below.
    if (this.isBlank()) return emptyList()
    val type = Types.newParameterizedType(List::class.java, T::class.java)
    val adapter = sMoshi.adapter<List<T>>(type)
    return adapter.fromJson(this) ?: emptyList()
}

/**
 * 通用String转T
 */
@Throws(IOException::class)
inline fun <reified T> String.parseToObject(): T? {
    // The adapter is chosen from T's erased class, so any generic arguments of T are not seen.
    val adapter = sMoshi.adapter(T::class.java)
    return adapter.fromJson(this)
}

/**
 * 通用T转json string
 */
inline fun <reified T> T.toJsonString(): String {
    val adapter = sMoshi.adapter(T::class.java)
    return adapter.toJson(this).orEmpty()
}
