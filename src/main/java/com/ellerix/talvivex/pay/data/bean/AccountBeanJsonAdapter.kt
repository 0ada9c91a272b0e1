/*
 * Converts AccountBean to and from JSON with Moshi. fromJson reads keys in any order into nullable
 * locals and hands each value to a per-type adapter. It then builds the bean, failing if code or
 * msg is absent or null. toJson always writes the three keys in the fixed order code, data, msg.
 */
package com.ellerix.talvivex.pay.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AccountBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccountBean>() {
    /**
     * selectName returns the index of a name in this list, so the 0, 1 and 2 branches in fromJson
     * must keep this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "data", "msg")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "code")

    /**
     * Built as a parameterized List<Data> type so that each element is read by the adapter Moshi
     * has for Data.
     */
    private val nullableListOfDataAdapter: JsonAdapter<List<Data>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Data::class.java), emptySet(),
        "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "msg")

    /**
     * The 33 is only an initial capacity hint for the builder.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("AccountBean").append(')')
    }

    override fun fromJson(reader: JsonReader): AccountBean {
        var code: Int? = null
        var data: List<Data>? = null
        var msg: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with a null value fails here. A key that is missing fails after
                // the loop instead.
                0 -> code = intAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("code", "code", reader)
                // Unlike code and msg, a null or missing data is accepted and stays null.
                1 -> data = nullableListOfDataAdapter.fromJson(reader)
                2 -> msg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msg",
                    "msg", reader)
                -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  // skipValue also steps over a whole nested object or array, so unknown keys
                  // never break parsing.
                  reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"code":0,"msg":"ok"} gives AccountBean(0, null, "ok"), while {"code":0}
        // throws missingProperty for msg.
        return AccountBean(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            data = data,
            msg = msg ?: throw Util.missingProperty("msg", "msg", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AccountBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("data")
        // A null data is passed through, and whether "data":null appears in the output depends on
        // the writer's serializeNulls setting.
        nullableListOfDataAdapter.toJson(writer, value_.data)
        writer.name("msg")
        stringAdapter.toJson(writer, value_.msg)
        writer.endObject()
    }
}
