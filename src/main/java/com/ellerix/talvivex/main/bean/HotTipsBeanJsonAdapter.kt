/*
 * Converts HotTipsBean to and from a JSON object with keys code, message and data. Only code is
 * required: fromJson throws when it is absent or null, while message and data stay null when
 * missing or explicitly null. The data object is decoded by whatever adapter Moshi supplies for
 * HotTipsItems. Unknown keys are skipped. toJson writes code, message and data in that order and
 * refuses a null bean.
 */
package com.ellerix.talvivex.main.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HotTipsBeanJsonAdapter(
        moshi: Moshi
) : JsonAdapter<HotTipsBean>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "code")

    /**
     * The nullable adapters let message and data take a JSON null without throwing, unlike
     * intAdapter for code.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "message")

    private val nullableHotTipsItemsAdapter: JsonAdapter<HotTipsItems?> =
            moshi.adapter(HotTipsItems::class.java, emptySet(), "data")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("HotTipsBean").append(')') }

    override fun fromJson(reader: JsonReader): HotTipsBean {
        var code: Int? = null
        var message: String? = null
        var data: HotTipsItems? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
                        reader)
                // With no null check here, a JSON null for message overwrites an earlier value
                // with null.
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
        // e.g. {"code":200} yields HotTipsBean(200, null, null), while {"message":"x"} throws
        // missingProperty for code.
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
