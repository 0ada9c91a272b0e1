/*
 * Moshi adapter that reads and writes DeviceBean as a JSON object with the keys devices and
 * can_bind_device_num. Reading matches each key against a precomputed Options table and hands the
 * value to a nested adapter for the device list or the boxed Int. Unknown keys are skipped.
 * Writing always emits both keys, with null values included.
 */
package com.ellerix.talvivex.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DeviceBeanJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceBean>() {
    private val options: JsonReader.Options = JsonReader.Options.of("devices",
            "can_bind_device_num")

    private val nullableListOfDeviceAdapter: JsonAdapter<List<Device>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Device::class.java),
            emptySet(), "devices")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "can_bind_device_num")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("DeviceBean").append(')')
    }

    override fun fromJson(reader: JsonReader): DeviceBean {
        var devices: List<Device>? = null
        var can_bind_device_num: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for devices, 1 for can_bind_device_num and -1 for any other
            // key. If a key appears twice, the later value wins.
            when (reader.selectName(options)) {
                0 -> devices = nullableListOfDeviceAdapter.fromJson(reader)
                1 -> can_bind_device_num = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeviceBean(
            devices = devices,
            can_bind_device_num = can_bind_device_num
        )
    }

    override fun toJson(writer: JsonWriter, value: DeviceBean?) {
        // A null DeviceBean at top level is rejected; the adapter must be wrapped with nullSafe to
        // write one.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("devices")
        nullableListOfDeviceAdapter.toJson(writer, value.devices)
        writer.name("can_bind_device_num")
        nullableIntAdapter.toJson(writer, value.can_bind_device_num)
        writer.endObject()
    }
}
