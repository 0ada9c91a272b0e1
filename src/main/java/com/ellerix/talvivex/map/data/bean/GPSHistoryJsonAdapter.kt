/*
 * Converts GPSHistory to and from a JSON object with a single "list" key, handing each element to
 * the LocationBean adapter it gets from Moshi. fromJson walks the object's keys, keeps the list,
 * and skips any other key together with its value. If the key is absent, the list stays null.
 * toJson always writes the "list" key.
 */
package com.ellerix.talvivex.map.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * JsonAdapter for [GPSHistory].
 */
@Suppress("DefaultLocale")
class GPSHistoryJsonAdapter(moshi: Moshi) : JsonAdapter<GPSHistory>() {
    /**
     * Index 0 in the when branch below stands for "list".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    /**
     * The element adapter is looked up once here and then reused for every call.
     */
    private val nullableListOfLocationBeanAdapter: JsonAdapter<List<LocationBean>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, LocationBean::class.java),
            emptySet(), "list")

    /**
     * The capacity of 32 matches "GeneratedJsonAdapter(" (21 characters) plus "GPSHistory" (10)
     * plus ")" (1).
     */
    override fun toString(): String = StringBuilder(32)
            .append("GeneratedJsonAdapter(").append("GPSHistory").append(')').toString()

    override fun fromJson(reader: JsonReader): GPSHistory {
        reader.beginObject()
        var list: List<LocationBean>? = null

        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                // If "list" appears twice, the later value replaces the earlier one.
                0 -> list = nullableListOfLocationBeanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GPSHistory(
            list = list)
    }

    override fun toJson(writer: JsonWriter, value: GPSHistory?) {
        // Non-null only; a nullable use must go through nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        nullableListOfLocationBeanAdapter.toJson(writer, value.list)
        writer.endObject()
    }
}
