/*
 * Converts SelfData to and from a JSON object whose 23 snake_case keys map one-to-one onto its
 * properties: twenty-two are handled as strings and buy_list as a list. The name table drives
 * decoding. fromJson walks the object key by key, stores each recognised value in a local and
 * skips anything else. Only after the object closes does it build SelfData, failing if any key
 * never appeared. toJson writes the same keys in the same order, so its output reads back through
 * fromJson, and both nested adapters come once from the Moshi passed to the constructor.
 */
package com.ellerix.talvivex.pay.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Fields are all vals set at construction, so the adapter keeps no per-call state; each fromJson
 * holds its partial values in locals.
 */
class SelfDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SelfData>() {
    /**
     * Position in this list is the index selectName returns, and the when branches in fromJson
     * depend on it: "automatically_subscribe" is 0, "buy_list" 4, "use_num" 22. Inserting or
     * reordering a name without renumbering the branches would store values into the wrong
     * properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("automatically_subscribe",
            "available_text", "button_text", "button_type", "buy_list", "f_sku_id", "feature_code",
            "feature_id", "feature_type", "id", "is_mandatory", "last_pay_channel", "permissions_id",
            "permissions_name", "sku_id", "status", "surplus_num", "surplus_num_text", "temporary_num",
            "total_num", "total_num_text", "unit", "use_num")

    /**
     * One String adapter is looked up once and shared by all twenty-two String properties; the
     * name argument is just the first property that uses it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "automatically_subscribe")

    /**
     * The element type is Any, so the list holds whatever that adapter yields for untyped JSON;
     * this adapter applies no further check to the elements.
     */
    private val listOfAnyAdapter: JsonAdapter<List<Any>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(),
            "buy_list")

    /**
     * Capacity 30 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 8 for
     * "SelfData" and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("SelfData").append(')')
    }

    /**
     * Expects the reader at the start of an object and leaves it just past the matching end. A key
     * present with JSON null throws at once through unexpectedNull, while a key never seen throws
     * through missingProperty only after the whole object is read. A repeated key overwrites the
     * earlier value, so the last occurrence wins.
     */
    public override fun fromJson(reader: JsonReader): SelfData {
        // Each local stays null until its key is read, and a JSON null is never stored, so null
        // here later means the key was absent.
        var automaticallySubscribe: String? = null
        var availableText: String? = null
        var buttonText: String? = null
        var buttonType: String? = null
        var buyList: List<Any>? = null
        var fSkuId: String? = null
        var featureCode: String? = null
        var featureId: String? = null
        var featureType: String? = null
        var id: String? = null
        var isMandatory: String? = null
        var lastPayChannel: String? = null
        var permissionsId: String? = null
        var permissionsName: String? = null
        var skuId: String? = null
        var status: String? = null
        var surplusNum: String? = null
        var surplusNumText: String? = null
        var temporaryNum: String? = null
        var totalNum: String? = null
        var totalNumText: String? = null
        var unit: String? = null
        var useNum: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes the name only when it matches; a matched branch must then read
            // exactly one value so the next turn starts on a name.
            when (reader.selectName(options)) {
                // The elvis throw turns a JSON null into an error naming the property and the
                // reader path, e.g. {"automatically_subscribe": null} fails here before any later
                // key is examined.
                0 -> automaticallySubscribe = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("automatically_subscribe", "automatically_subscribe", reader)
                1 -> availableText = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("available_text", "available_text", reader)
                2 -> buttonText = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("button_text", "button_text", reader)
                3 -> buttonType = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("button_type", "button_type", reader)
                // Only a null list is refused; an empty array [] passes and yields an empty
                // buy_list.
                4 -> buyList = listOfAnyAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("buy_list", "buy_list", reader)
                5 -> fSkuId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("f_sku_id", "f_sku_id", reader)
                6 -> featureCode = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("feature_code", "feature_code", reader)
                7 -> featureId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("feature_id", "feature_id", reader)
                8 -> featureType = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("feature_type", "feature_type", reader)
                9 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                10 -> isMandatory = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("is_mandatory", "is_mandatory", reader)
                11 -> lastPayChannel = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("last_pay_channel", "last_pay_channel", reader)
                12 -> permissionsId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("permissions_id", "permissions_id", reader)
                13 -> permissionsName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("permissions_name", "permissions_name", reader)
                14 -> skuId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("sku_id", "sku_id", reader)
                15 -> status = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("status", "status", reader)
                16 -> surplusNum = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("surplus_num", "surplus_num", reader)
                17 -> surplusNumText = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("surplus_num_text", "surplus_num_text", reader)
                18 -> temporaryNum = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("temporary_num", "temporary_num", reader)
                19 -> totalNum = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("total_num", "total_num", reader)
                20 -> totalNumText = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("total_num_text", "total_num_text", reader)
                21 -> unit = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("unit", "unit", reader)
                22 -> useNum = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("use_num", "use_num", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName drops the unmatched key and skipValue drops
                    // its value however deeply nested, keeping the reader aligned on the next
                    // name.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so a caller's reader continues after this object, for example
        // with the next element of an enclosing array.
        reader.endObject()
        // Arguments are evaluated in the order written, so with several keys absent the error
        // names the first in this list; for {} that is automatically_subscribe. Input holding
        // every key except unit passes all other checks and fails on unit.
        return SelfData(
                automatically_subscribe = automaticallySubscribe ?: throw
                        Util.missingProperty("automatically_subscribe", "automatically_subscribe", reader),
                available_text = availableText ?: throw Util.missingProperty("available_text", "available_text",
                        reader),
                button_text = buttonText ?: throw Util.missingProperty("button_text", "button_text", reader),
                button_type = buttonType ?: throw Util.missingProperty("button_type", "button_type", reader),
                buy_list = buyList ?: throw Util.missingProperty("buy_list", "buy_list", reader),
                f_sku_id = fSkuId ?: throw Util.missingProperty("f_sku_id", "f_sku_id", reader),
                feature_code = featureCode ?: throw Util.missingProperty("feature_code", "feature_code", reader),
                feature_id = featureId ?: throw Util.missingProperty("feature_id", "feature_id", reader),
                feature_type = featureType ?: throw Util.missingProperty("feature_type", "feature_type", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                is_mandatory = isMandatory ?: throw Util.missingProperty("is_mandatory", "is_mandatory", reader),
                last_pay_channel = lastPayChannel ?: throw
                        Util.missingProperty("last_pay_channel", "last_pay_channel", reader),
                permissions_id = permissionsId ?: throw
                        Util.missingProperty("permissions_id", "permissions_id", reader),
                permissions_name = permissionsName ?: throw
                        Util.missingProperty("permissions_name", "permissions_name", reader),
                sku_id = skuId ?: throw Util.missingProperty("sku_id", "sku_id", reader),
                status = status ?: throw Util.missingProperty("status", "status", reader),
                surplus_num = surplusNum ?: throw Util.missingProperty("surplus_num", "surplus_num", reader),
                surplus_num_text = surplusNumText ?: throw
                        Util.missingProperty("surplus_num_text", "surplus_num_text", reader),
                temporary_num = temporaryNum ?: throw Util.missingProperty("temporary_num", "temporary_num",
                        reader),
                total_num = totalNum ?: throw Util.missingProperty("total_num", "total_num", reader),
                total_num_text = totalNumText ?: throw Util.missingProperty("total_num_text", "total_num_text",
                        reader),
                unit = unit ?: throw Util.missingProperty("unit", "unit", reader),
                use_num = useNum ?: throw Util.missingProperty("use_num", "use_num", reader)
            )
    }

    /**
     * Writes all 23 keys in the order of the options table, whatever the values are.
     */
    public override fun toJson(writer: JsonWriter, value_: SelfData?) {
        // A null SelfData is refused rather than written as JSON null; wrapping this adapter with
        // nullSafe() handles null before this method runs.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name call must be followed by exactly one value before the next name, otherwise
        // JsonWriter rejects the call.
        writer.beginObject()
        writer.name("automatically_subscribe")
        stringAdapter.toJson(writer, value_.automatically_subscribe)
        writer.name("available_text")
        stringAdapter.toJson(writer, value_.available_text)
        writer.name("button_text")
        stringAdapter.toJson(writer, value_.button_text)
        writer.name("button_type")
        stringAdapter.toJson(writer, value_.button_type)
        writer.name("buy_list")
        // buy_list goes through the same list adapter that reads it, so it is written as a JSON
        // array that fromJson accepts.
        listOfAnyAdapter.toJson(writer, value_.buy_list)
        writer.name("f_sku_id")
        stringAdapter.toJson(writer, value_.f_sku_id)
        writer.name("feature_code")
        stringAdapter.toJson(writer, value_.feature_code)
        writer.name("feature_id")
        stringAdapter.toJson(writer, value_.feature_id)
        writer.name("feature_type")
        stringAdapter.toJson(writer, value_.feature_type)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("is_mandatory")
        stringAdapter.toJson(writer, value_.is_mandatory)
        writer.name("last_pay_channel")
        stringAdapter.toJson(writer, value_.last_pay_channel)
        writer.name("permissions_id")
        stringAdapter.toJson(writer, value_.permissions_id)
        writer.name("permissions_name")
        stringAdapter.toJson(writer, value_.permissions_name)
        writer.name("sku_id")
        stringAdapter.toJson(writer, value_.sku_id)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("surplus_num")
        stringAdapter.toJson(writer, value_.surplus_num)
        writer.name("surplus_num_text")
        stringAdapter.toJson(writer, value_.surplus_num_text)
        writer.name("temporary_num")
        stringAdapter.toJson(writer, value_.temporary_num)
        writer.name("total_num")
        stringAdapter.toJson(writer, value_.total_num)
        writer.name("total_num_text")
        stringAdapter.toJson(writer, value_.total_num_text)
        writer.name("unit")
        stringAdapter.toJson(writer, value_.unit)
        writer.name("use_num")
        stringAdapter.toJson(writer, value_.use_num)
        writer.endObject()
    }
}
