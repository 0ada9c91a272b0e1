/*
 * Converts LocationBean to and from JSON, reading and writing the date under the key "time".
 * fromJson collects the values into nullable locals while it walks the keys and builds the bean
 * only after the whole object has been read. Address, latitude and longitude are required: an
 * explicit JSON null fails at once through unexpectedNull, and a key that is absent fails at the
 * end through missingProperty. The date is optional, so both null and absence leave it null.
 */
package com.ellerix.talvivex.map.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [LocationBean].
 */
@Suppress("DefaultLocale")
class LocationBeanJsonAdapter(moshi: Moshi) : JsonAdapter<LocationBean>() {
    /**
     * The order here sets the indices 0 to 3 that the when branches below rely on.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("address", "time", "latitude", "longitude")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "address")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "date")

    /**
     * One adapter serves both latitude and longitude.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
        emptySet(), "latitude")

    /**
     * The capacity of 34 is 21 characters for "GeneratedJsonAdapter(", plus 12 for "LocationBean",
     * plus 1 for ")".
     */
    override fun toString(): String = StringBuilder(34)
            .append("GeneratedJsonAdapter(").append("LocationBean").append(')').toString()

    override fun fromJson(reader: JsonReader): LocationBean {
        reader.beginObject()
        // These start as null so that a key which never appears can be told apart once the loop
        // ends.
        var address: String? = null
        var date: String? = null
        var latitude: Double? = null
        var longitude: Double? = null

        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                0 -> {
                    address = stringAdapter.fromJson(reader)
                    // Reached when the JSON holds an explicit null, for example "address": null.
                    if (address == null) {
                        throw Util.unexpectedNull("address", "address", reader)
                    }
                }
                1 -> date = nullableStringAdapter.fromJson(reader)
                2 -> {
                    latitude = doubleAdapter.fromJson(reader)
                    if (latitude == null) {
                        throw Util.unexpectedNull("latitude", "latitude", reader)
                    }
                }
                3 -> {
                    longitude = doubleAdapter.fromJson(reader)
                    if (longitude == null) {
                        throw Util.unexpectedNull("longitude", "longitude", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"address":"x","latitude":1.0} the longitude local is still null here, so
        // missingProperty is thrown for longitude.
        return LocationBean(
            address = address ?: throw Util.missingProperty("address", "address", reader),
            date = date,
            latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
            longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader)
        )
    }

    /**
     * Writes all four keys in the order they are read, using "time" for the date so the output can
     * be read back by fromJson.
     */
    override fun toJson(writer: JsonWriter, value: LocationBean?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("address")
        stringAdapter.toJson(writer, value.address)
        writer.name("time")
        nullableStringAdapter.toJson(writer, value.date)
        writer.name("latitude")
        doubleAdapter.toJson(writer, value.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value.longitude)
        writer.endObject()
    }
}
