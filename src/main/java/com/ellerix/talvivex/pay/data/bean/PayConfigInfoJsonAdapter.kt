/*
 * Reads and writes PayConfigInfo as a JSON object with key, value and title, all through one
 * nullable String adapter. Unlike the non-null beans, nothing here is required. An absent key or
 * an explicit null both leave that field null, so fromJson raises no missing or null error of its
 * own. Unknown keys are skipped.
 */
package com.ellerix.talvivex.pay.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PayConfigInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PayConfigInfo>() {

    private val options: JsonReader.Options = JsonReader.Options.of("key", "value", "title")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "key")

    override fun toString(): String = "GeneratedJsonAdapter(PayConfigInfo)"

    override fun fromJson(reader: JsonReader): PayConfigInfo {
        reader.beginObject()
        var key: String? = null
        var value: String? = null
        var title: String? = null

        while (reader.hasNext()) {
            // selectName gives 0, 1 or 2 for key, value and title, and -1 for any other name,
            // whose name and value are then skipped. For example, {"id":7,"title":"A"} yields null
            // key and value and title "A".
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> key = nullableStringAdapter.fromJson(reader)

                1 -> value = nullableStringAdapter.fromJson(reader)

                2 -> title = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return PayConfigInfo(
            key = key,
            value = value,
            title = title
        )
    }

    override fun toJson(writer: JsonWriter, value_: PayConfigInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        nullableStringAdapter.toJson(writer, value_.key)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
