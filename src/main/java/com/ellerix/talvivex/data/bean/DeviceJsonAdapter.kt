/*
 * Converts Device objects to and from JSON objects with ten snake_case keys, every one of which is
 * required and must be non-null. One Int adapter and one String adapter, both obtained from the
 * Moshi instance at construction, serve all the fields. fromJson collects values into local
 * nullable variables while keys arrive in any order, and it builds the Device only after the
 * object closes. toJson writes all ten keys in a fixed order.
 */
package com.ellerix.talvivex.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceJsonAdapter(moshi: Moshi) : JsonAdapter<Device>() {
    /**
     * Key table for selectName. The position of each name is the index matched in fromJson's when
     * branches, so reordering or inserting a name means renumbering those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("app_type", "app_version", "device_code",
            "device_id", "device_name", "monitor_age", "monitor_birthday", "monitor_name",
            "monitor_sex", "status")

    /**
     * Shared by all five Int fields. The field name passed is only that of the first field using
     * it.
     */
    private val intAdapter: JsonAdapter<kotlin.Int> =
            moshi.adapter(kotlin.Int::class.java, emptySet(), "app_type")

    /**
     * Shared by all five String fields in the same way as the Int adapter.
     */
    private val stringAdapter: JsonAdapter<kotlin.String> =
            moshi.adapter(kotlin.String::class.java, emptySet(), "app_version")

    override fun toString(): kotlin.String = "GeneratedJsonAdapter(Device)"

    /**
     * Throws if any of the ten keys is missing or holds null, and skips unknown keys. For an input
     * holding only {"app_type":1}, the loop succeeds but construction then fails at app_version.
     */
    override fun fromJson(reader: JsonReader): Device {
        // Null in these locals means the key has not been seen yet. A repeated key overwrites the
        // earlier value, so the last one wins.
        var app_type: kotlin.Int? = null
        var app_version: kotlin.String? = null
        var device_code: kotlin.String? = null
        var device_id: kotlin.Int? = null
        var device_name: kotlin.String? = null
        var monitor_age: kotlin.Int? = null
        var monitor_birthday: kotlin.String? = null
        var monitor_name: kotlin.String? = null
        var monitor_sex: kotlin.Int? = null
        var status: kotlin.Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a known key and consumes that key. On no match it
            // returns -1 and leaves the name unconsumed.
            when (reader.selectName(options)) {
                // A JSON null for a required field fails at once instead of being treated as an
                // absent key.
                0 -> app_type = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("app_type", "app_type", reader)

                1 -> app_version = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("app_version", "app_version", reader)

                2 -> device_code = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("device_code", "device_code", reader)

                3 -> device_id = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("device_id", "device_id", reader)

                4 -> device_name = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("device_name", "device_name", reader)

                5 -> monitor_age = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("monitor_age", "monitor_age", reader)

                6 -> monitor_birthday = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("monitor_birthday", "monitor_birthday", reader)

                7 -> monitor_name = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("monitor_name", "monitor_name", reader)

                8 -> monitor_sex = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("monitor_sex", "monitor_sex", reader)

                9 -> status = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("status", "status", reader)

                -1 -> {
                    // The unmatched name is still pending, so it must be skipped before its value
                    // can be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Named arguments are evaluated top to bottom, so the first missing key in this order is
        // the one reported.
        return Device(
                app_type = app_type ?: throw Util.missingProperty("app_type", "app_type", reader),
                app_version = app_version ?:
                        throw Util.missingProperty("app_version", "app_version", reader),
                device_code = device_code ?:
                        throw Util.missingProperty("device_code", "device_code", reader),
                device_id = device_id ?:
                        throw Util.missingProperty("device_id", "device_id", reader),
                device_name = device_name ?:
                        throw Util.missingProperty("device_name", "device_name", reader),
                monitor_age = monitor_age ?:
                        throw Util.missingProperty("monitor_age", "monitor_age", reader),
                monitor_birthday = monitor_birthday ?:
                        throw Util.missingProperty("monitor_birthday", "monitor_birthday", reader),
                monitor_name = monitor_name ?:
                        throw Util.missingProperty("monitor_name", "monitor_name", reader),
                monitor_sex = monitor_sex ?:
                        throw Util.missingProperty("monitor_sex", "monitor_sex", reader),
                status = status ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    /**
     * Writes every field because none can be null. The key order is fixed and does not depend on
     * the order in which keys were read.
     */
    override fun toJson(writer: JsonWriter, value_: Device?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("app_type")
        intAdapter.toJson(writer, value_.app_type)
        writer.name("app_version")
        stringAdapter.toJson(writer, value_.app_version)
        writer.name("device_code")
        stringAdapter.toJson(writer, value_.device_code)
        writer.name("device_id")
        intAdapter.toJson(writer, value_.device_id)
        writer.name("device_name")
        stringAdapter.toJson(writer, value_.device_name)
        writer.name("monitor_age")
        intAdapter.toJson(writer, value_.monitor_age)
        writer.name("monitor_birthday")
        stringAdapter.toJson(writer, value_.monitor_birthday)
        writer.name("monitor_name")
        stringAdapter.toJson(writer, value_.monitor_name)
        writer.name("monitor_sex")
        intAdapter.toJson(writer, value_.monitor_sex)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
