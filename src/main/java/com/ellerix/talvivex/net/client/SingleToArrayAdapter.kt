package com.ellerix.talvivex.net.client

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Reads an array through the delegate and a single element as a one-element list.
 */
class SingleToArrayAdapter(
    private val delegateAdapter: JsonAdapter<Any>,
    private val elementAdapter: JsonAdapter<Any>
) : JsonAdapter<Any?>() {
    override fun fromJson(reader: JsonReader): Any? = when (reader.peek()) {
        JsonReader.Token.BEGIN_ARRAY -> delegateAdapter.fromJson(reader)
        JsonReader.Token.NULL -> reader.nextNull<Any>()
        else -> listOf(elementAdapter.fromJson(reader))
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        throw UnsupportedOperationException("SingleToArrayAdapter is only used to deserialize objects")
    }

    class SingleToArrayAdapterFactory : JsonAdapter.Factory {
        override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
            val nextAnnotations = Types.nextAnnotations(annotations, SingleToArray::class.java) ?: return null
            val delegate = moshi.adapter<Any>(type, nextAnnotations)
            val element = moshi.adapter<Any>(Types.collectionElementType(type, Collection::class.java))
            return SingleToArrayAdapter(delegate, element)
        }
    }

    companion object {
        val INSTANCE = SingleToArrayAdapterFactory()
    }
}
