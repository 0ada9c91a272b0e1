/*
 * Converts HotTipsItems to and from a JSON object with one "items" key. Each element is delegated
 * to the adapter Moshi resolves for HotTipsItemBean.
 */
package com.ellerix.talvivex.main.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class HotTipsItemsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HotTipsItems>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items")

    /**
     * newParameterizedType describes List<HotTipsItemBean> so Moshi can supply a list adapter. An
     * element that lacks a required field makes the whole parse fail.
     */
    private val nullableListOfHotTipsItemBeanAdapter: JsonAdapter<List<HotTipsItemBean>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, HotTipsItemBean::class.java),
            emptySet(), "items")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("HotTipsItems").append(')')
    }

    /**
     * A missing "items" key and "items": null both give items = null; an empty array gives an
     * empty list.
     */
    override fun fromJson(reader: JsonReader): HotTipsItems {
        var items: List<HotTipsItemBean>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> items = nullableListOfHotTipsItemBeanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HotTipsItems(
                items = items
        )
    }

    /**
     * Throws for a null wrapper unless nullSafe() is used; a null list inside it is passed on to
     * the list adapter.
     */
    override fun toJson(writer: JsonWriter, value_: HotTipsItems?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        nullableListOfHotTipsItemBeanAdapter.toJson(writer, value_.items)
        writer.endObject()
    }
}
