/*
 * Converts between JSON objects and HotTipsItems with Moshi. fromJson walks the object's names,
 * reads "items" through a list adapter that is resolved once at construction, and skips every
 * other name with its value. toJson writes the single "items" key.
 */
package com.ellerix.talvivex.me.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class HotTipsItemsJsonAdapter(moshi: Moshi) : JsonAdapter<HotTipsItems>() {
    private val options = JsonReader.Options.of("items")

    /**
     * Element parsing is handed to whatever adapter Moshi resolves for HotTipsItemBean. Because
     * the adapter is nullable, a JSON null leaves items null.
     */
    private val nullableListOfHotTipsItemBeanAdapter:
            JsonAdapter<List<HotTipsItemBean>?> = moshi.adapter(Types.newParameterizedType(List::class.java, HotTipsItemBean::class.java), emptySet(), "items")

    override fun toString(): String = StringBuilder(34)
            .append("GeneratedJsonAdapter(").append("HotTipsItems").append(')')
            .toString()

    override fun fromJson(reader: JsonReader): HotTipsItems {
        var items: List<HotTipsItemBean>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A missing "items" key also yields null. If the key repeats, the later value
                // wins.
                0 -> items = nullableListOfHotTipsItemBeanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are dropped, so extra server fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HotTipsItems(
                items = items)
    }

    override fun toJson(writer: JsonWriter, value_: HotTipsItems?) {
        if (value_ == null) {
            // Nullable values must be written through nullSafe(), which handles null before this
            // adapter is reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        nullableListOfHotTipsItemBeanAdapter.toJson(writer, value_.items)
        writer.endObject()
    }
}
