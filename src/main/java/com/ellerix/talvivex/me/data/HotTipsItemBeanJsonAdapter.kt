/*
 * Reads and writes HotTipsItemBean JSON field by field, using three delegate adapters from Moshi
 * (Int, String and nullable Boolean), each shared by every property of its type. fromJson collects
 * values into nullable locals while scanning the object, and rejects an explicit null for every
 * property except isSee. Only after endObject does it check that each required property was
 * present, and then it calls the constructor. toJson emits all fourteen properties in declaration
 * order, which is the same order the reader's options list uses.
 */
package com.ellerix.talvivex.me.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HotTipsItemBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HotTipsItemBean>() {
    /**
     * Order matters because each name's index here is the branch number used in fromJson, so
     * inserting a name shifts every later case; for example, "popup" is index 10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "is_install", "title",
            "description", "date", "fromdate", "todate", "image", "icon", "url", "popup",
            "update_time", "create_time", "isSee")

    /**
     * This adapter is shared by all seven Int properties (id, is_install, fromdate, todate, popup,
     * update_time, create_time), despite the "id" label passed in.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "id")

    /**
     * This non-null String adapter is shared by the six text properties, and a JSON null for any
     * of them is rejected in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    /**
     * The boxed Boolean type lets isSee hold null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSee")

    /**
     * Capacity 37 matches GeneratedJsonAdapter(HotTipsItemBean): 21 + 15 + 1 characters.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("HotTipsItemBean").append(')')
    }

    override fun fromJson(reader: JsonReader): HotTipsItemBean {
        // Each local starts as null, so after the scan a null means the name never appeared.
        var id: Int? = null
        var is_install: Int? = null
        var title: String? = null
        var description: String? = null
        var date: String? = null
        var fromdate: Int? = null
        var todate: Int? = null
        var image: String? = null
        var icon: String? = null
        var url: String? = null
        var popup: Int? = null
        var update_time: Int? = null
        var create_time: Int? = null
        var isSee: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Every required branch throws immediately on an explicit JSON null and names the
                // property, instead of deferring the error to the presence check.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> is_install = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("is_install",
                        "is_install", reader)
                2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                3 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
                        "description", reader)
                4 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date",
                        "date", reader)
                5 -> fromdate = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fromdate",
                        "fromdate", reader)
                6 -> todate = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("todate",
                        "todate", reader)
                7 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image",
                        "image", reader)
                8 -> icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon",
                        "icon", reader)
                9 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                        reader)
                10 -> popup = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("popup",
                        "popup", reader)
                11 -> update_time = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("update_time",
                        "update_time", reader)
                12 -> create_time = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("create_time",
                        "create_time", reader)
                // isSee is the only property where a null or an absent value is accepted; in
                // either case it stays null.
                13 -> isSee = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well keeps the reader at the next name, so unknown
                    // fields are ignored rather than causing a failure.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"id":1,"title":"x"} scans fine but fails here on is_install, the first
        // missing required property checked, before any bean is built.
        return HotTipsItemBean(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            is_install = is_install ?: throw Util.missingProperty("is_install", "is_install",
                    reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description ?: throw Util.missingProperty("description", "description",
                    reader),
            date = date ?: throw Util.missingProperty("date", "date", reader),
            fromdate = fromdate ?: throw Util.missingProperty("fromdate", "fromdate", reader),
            todate = todate ?: throw Util.missingProperty("todate", "todate", reader),
            image = image ?: throw Util.missingProperty("image", "image", reader),
            icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
            popup = popup ?: throw Util.missingProperty("popup", "popup", reader),
            update_time = update_time ?: throw Util.missingProperty("update_time", "update_time",
                    reader),
            create_time = create_time ?: throw Util.missingProperty("create_time", "create_time",
                    reader),
            isSee = isSee
    )
    }

    override fun toJson(writer: JsonWriter, value_: HotTipsItemBean?) {
        // A null bean is refused rather than written as JSON null, so callers who need that must
        // wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("is_install")
        intAdapter.toJson(writer, value_.is_install)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("date")
        stringAdapter.toJson(writer, value_.date)
        writer.name("fromdate")
        intAdapter.toJson(writer, value_.fromdate)
        writer.name("todate")
        intAdapter.toJson(writer, value_.todate)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("popup")
        intAdapter.toJson(writer, value_.popup)
        writer.name("update_time")
        intAdapter.toJson(writer, value_.update_time)
        writer.name("create_time")
        intAdapter.toJson(writer, value_.create_time)
        // isSee is written last; when it is null, whether the name appears depends on the writer's
        // serializeNulls setting.
        writer.name("isSee")
        nullableBooleanAdapter.toJson(writer, value_.isSee)
        writer.endObject()
    }
}
