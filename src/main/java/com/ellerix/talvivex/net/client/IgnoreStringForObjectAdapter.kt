/*
 * Moshi adapter that yields a value only when the JSON is an object and the wrapped adapter parses
 * it, and null otherwise. Its nested factory attaches it to properties marked with
 * IgnoreStringForObject.
 */
package com.ellerix.talvivex.net.client

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

class IgnoreStringForObjectAdapter(private val delegateAdapter: JsonAdapter<Any>) :
    JsonAdapter<Any?>() {
    override fun fromJson(reader: JsonReader): Any? {
        // Skipping the string, array, number or null keeps the reader positioned so the rest of
        // the document still parses.
        if (reader.peek() != JsonReader.Token.BEGIN_OBJECT) {
            reader.skipValue()
            return null//不是对象直接返回null 防止 数组对应对象
        }
        // Any exception from the delegate becomes null.
        return kotlin.runCatching {
            delegateAdapter.fromJson(reader)
        }.getOrElse {
            null
        }
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        throw UnsupportedOperationException("SingleToArrayAdapter is only used to deserialize objects")
    }

    class IgnoreStringForObjectAdapterFactory : JsonAdapter.Factory {
        override fun create(
            type: Type,
            annotations: Set<Annotation>,
            moshi: Moshi
        ): JsonAdapter<*>? {
            // Returns null for unmarked types. Removing the qualifier keeps the delegate lookup
            // from returning to this factory.
            val nextAnnotations =
                Types.nextAnnotations(annotations, IgnoreStringForObject::class.java) ?: return null
            val delegate = moshi.adapter<Any>(type, nextAnnotations)
            return IgnoreStringForObjectAdapter(delegate)
        }
    }

    companion object {
        val INSTANCE = IgnoreStringForObjectAdapterFactory()
    }
}
