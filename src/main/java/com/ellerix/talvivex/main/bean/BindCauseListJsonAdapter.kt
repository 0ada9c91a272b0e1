/*
 * Converts BindCauseList to and from a JSON object whose only recognised key, list, holds an array
 * of BindCauseBean. The elements are handled by the adapter Moshi returns for List<BindCauseBean>,
 * which uses the BindCauseBean adapter for each element. A missing or null list throws, while an
 * empty array gives an empty list. Any other key is skipped, and toJson rejects a null value.
 */
package com.ellerix.talvivex.main.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BindCauseListJsonAdapter(
        moshi: Moshi
) : JsonAdapter<BindCauseList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    /**
     * Types.newParameterizedType keeps the element type, which a plain List::class lookup would
     * lose to erasure.
     */
    private val listOfBindCauseBeanAdapter: JsonAdapter<List<BindCauseBean>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BindCauseBean::class.java),
            emptySet(), "list")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("BindCauseList").append(')') }

    override fun fromJson(reader: JsonReader): BindCauseList {
        var list: List<BindCauseBean>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key that is not in options, and that key is skipped
            // together with its whole value, nested or not.
            when (reader.selectName(options)) {
                0 -> list = listOfBindCauseBeanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("list", "list", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // e.g. {"list":[]} yields BindCauseList(emptyList()), while {} throws missingProperty for
        // list.
        return BindCauseList(
                list = list ?: throw Util.missingProperty("list", "list", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BindCauseList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfBindCauseBeanAdapter.toJson(writer, value_.list)
        writer.endObject()
    }
}
