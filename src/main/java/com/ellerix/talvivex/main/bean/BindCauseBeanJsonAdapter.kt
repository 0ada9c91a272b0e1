/*
 * Converts BindCauseBean to and from a JSON object with keys type, name and placeholder. fromJson
 * walks the object's keys once, matching each against options by index, decoding it with the Int
 * or String adapter and keeping it in a local. Once the object ends, every field must be set: a
 * missing key throws missingProperty, and an explicit null throws unexpectedNull. Unknown keys are
 * skipped. toJson writes the three keys in a fixed order and rejects a null bean.
 */
package com.ellerix.talvivex.main.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BindCauseBeanJsonAdapter(
        moshi: Moshi
) : JsonAdapter<BindCauseBean>() {
    /**
     * The index order here (0 type, 1 name, 2 placeholder) must match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "name", "placeholder")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "type")

    /**
     * One String adapter serves both name and placeholder; the last argument only names the
     * property in error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("BindCauseBean").append(')') }

    override fun fromJson(reader: JsonReader): BindCauseBean {
        var type: Int? = null
        var name: String? = null
        var placeholder: String? = null
        reader.beginObject()
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                        reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                2 -> placeholder = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("placeholder",
                        "placeholder", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in declaration order, so when type and name are both absent, the error
        // names type.
        return BindCauseBean(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                placeholder = placeholder ?: throw Util.missingProperty("placeholder", "placeholder",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BindCauseBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("placeholder")
        stringAdapter.toJson(writer, value_.placeholder)
        writer.endObject()
    }
}
