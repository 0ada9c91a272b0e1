/*
 * Converts Subscription to and from JSON with Moshi, using one shared String adapter and one
 * shared Int adapter for all seven fields. fromJson collects values into nullable locals while
 * walking the object, then builds the Subscription only once the object is closed, so each field
 * is checked twice: a key present with a JSON null fails immediately, and a key never seen fails
 * at construction. toJson writes every field back under the same names and order used for reading.
 */
package com.ellerix.talvivex.login.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubscriptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Subscription>() {
    /**
     * Positions in this list are the indices matched in fromJson, 0 expired_time through 6
     * remaining_days; reordering it requires renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("expired_time", "is_auto_renewal",
            "is_vip", "min_average_price", "product_id", "product_name",
            "remaining_days")
    /**
     * Shared by expired_time, min_average_price and product_name.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "expired_time")
    /**
     * Int::class.java is the primitive int type; this adapter is shared by all four Int fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "is_auto_renewal")

    /**
     * 34 is the exact length of the appended text.
     */
    override fun toString(): String = StringBuilder(34).append("GeneratedJsonAdapter(Subscription)").toString()

    override fun fromJson(reader: JsonReader): Subscription {
        // Nullable locals mark a field as not yet seen; each becomes non-null only when its key is
        // read with a non-null value.
        var expired_time: String? = null
        var is_auto_renewal: Int? = null
        var is_vip: Int? = null
        var min_average_price: String? = null
        var product_id: Int? = null
        var product_name: String? = null
        var remaining_days: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Duplicate keys overwrite earlier values; an unknown name returns -1 and, because
            // selectName leaves it unread, is skipped together with its value.
            when (reader.selectName(this.options)) {
                // A present but null value is rejected here with Util.unexpectedNull, which names
                // the field and reader path; the other six branches repeat this check.
                0 -> {
                    expired_time = stringAdapter.fromJson(reader)
                    if (expired_time == null) {
                        throw Util.unexpectedNull("expired_time", "expired_time", reader)
                    }
                }
                1 -> {
                    is_auto_renewal = intAdapter.fromJson(reader)
                    if (is_auto_renewal == null) {
                        throw Util.unexpectedNull("is_auto_renewal", "is_auto_renewal",
                                reader)
                    }
                }
                2 -> {
                    is_vip = intAdapter.fromJson(reader)
                    if (is_vip == null) {
                        throw Util.unexpectedNull("is_vip", "is_vip", reader)
                    }
                }
                3 -> {
                    min_average_price = stringAdapter.fromJson(reader)
                    if (min_average_price == null) {
                        throw Util.unexpectedNull("min_average_price", "min_average_price",
                                reader)
                    }
                }
                4 -> {
                    product_id = intAdapter.fromJson(reader)
                    if (product_id == null) {
                        throw Util.unexpectedNull("product_id", "product_id", reader)
                    }
                }
                5 -> {
                    product_name = stringAdapter.fromJson(reader)
                    if (product_name == null) {
                        throw Util.unexpectedNull("product_name", "product_name", reader)
                    }
                }
                6 -> {
                    remaining_days = intAdapter.fromJson(reader)
                    if (remaining_days == null) {
                        throw Util.unexpectedNull("remaining_days", "remaining_days", reader)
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
        // Each absent key throws Util.missingProperty, checked in declaration order, so an object
        // with every key except is_vip and product_id reports is_vip.
        return Subscription(
                expired_time = expired_time ?: throw Util.missingProperty("expired_time", "expired_time", reader),
                is_auto_renewal = is_auto_renewal ?: throw Util.missingProperty("is_auto_renewal", "is_auto_renewal", reader),
                is_vip = is_vip ?: throw Util.missingProperty("is_vip", "is_vip", reader),
                min_average_price = min_average_price ?: throw Util.missingProperty("min_average_price", "min_average_price", reader),
                product_id = product_id ?: throw Util.missingProperty("product_id", "product_id", reader),
                product_name = product_name ?: throw Util.missingProperty("product_name", "product_name", reader),
                remaining_days = remaining_days ?: throw Util.missingProperty("remaining_days", "remaining_days", reader)
        )
    }

    /**
     * Fields are non-null, so unlike reading there are no per-field checks; output uses the same
     * key names and order as options.
     */
    override fun toJson(writer: JsonWriter, value_: Subscription?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("expired_time")
        stringAdapter.toJson(writer, value_.expired_time)
        writer.name("is_auto_renewal")
        intAdapter.toJson(writer, value_.is_auto_renewal)
        writer.name("is_vip")
        intAdapter.toJson(writer, value_.is_vip)
        writer.name("min_average_price")
        stringAdapter.toJson(writer, value_.min_average_price)
        writer.name("product_id")
        intAdapter.toJson(writer, value_.product_id)
        writer.name("product_name")
        stringAdapter.toJson(writer, value_.product_name)
        writer.name("remaining_days")
        intAdapter.toJson(writer, value_.remaining_days)
        writer.endObject()
    }

}
