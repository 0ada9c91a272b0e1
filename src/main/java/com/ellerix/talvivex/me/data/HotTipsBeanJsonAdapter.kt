/*
 * Converts HotTipsBean to and from JSON by streaming, and hands each field to a delegate adapter
 * obtained once from the Moshi instance at construction. fromJson reads the object's names in any
 * order into local variables. It builds the bean only after the object closes, so a missing
 * required field is detected only at the end. toJson writes the three fields in a fixed order:
 * code, message, data.
 */
package com.ellerix.talvivex.me.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HotTipsBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HotTipsBean>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "code")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "message")

    private val nullableHotTipsItemsAdapter: JsonAdapter<HotTipsItems?> =
            moshi.adapter(HotTipsItems::class.java, emptySet(), "data")

    /**
     * Capacity 33 is exactly the length of GeneratedJsonAdapter(HotTipsBean): 21 + 11 + 1
     * characters.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("HotTipsBean").append(')')
    }

    override fun fromJson(reader: JsonReader): HotTipsBean {
        var code: Int? = null
        var message: String? = null
        var data: HotTipsItems? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the name's position in options ("data" gives 2) or -1 for an
            // unknown name; a repeated name overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
                        reader)
                1 -> message = nullableStringAdapter.fromJson(reader)
                2 -> data = nullableHotTipsItemsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only code is required, so an absent code throws here, while an absent message or data
        // becomes null.
        return HotTipsBean(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            message = message,
            data = data
    )
    }

    override fun toJson(writer: JsonWriter, value_: HotTipsBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("data")
        nullableHotTipsItemsAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
