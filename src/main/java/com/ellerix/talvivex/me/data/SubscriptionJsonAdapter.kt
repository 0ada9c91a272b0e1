/*
 * Parses and writes Subscription JSON with Moshi. fromJson collects the seven fields into nullable
 * locals, and unknown names are skipped. An explicit JSON null throws at once through
 * Util.unexpectedNull. After the object ends, any field that was never seen throws through
 * Util.missingProperty, so only complete records are built. toJson writes all seven keys in
 * declaration order.
 */
package com.ellerix.talvivex.me.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubscriptionJsonAdapter(moshi: Moshi) : JsonAdapter<Subscription>() {
    /**
     * Positions here map to the when branches in fromJson: 0 is expired_time and 6 is
     * remaining_days.
     */
    private val options = JsonReader.Options.of("expired_time", "is_auto_renewal",
            "is_vip", "min_average_price", "product_id", "product_name", "remaining_days")

    /**
     * A single String adapter is shared by all four string fields. The name passed here only
     * labels lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "expired_time")

    /**
     * A single Int adapter is shared by the four integer fields. A JSON value that is not a number
     * fails inside that adapter.
     */
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.java, emptySet(), "is_auto_renewal")

    override fun toString(): String = StringBuilder(34)
            .append("GeneratedJsonAdapter(").append("Subscription").append(')')
            .toString()

    override fun fromJson(reader: JsonReader): Subscription {
        // Each local stays null until its key is read. That null is what lets the final
        // constructor call detect a missing key.
        var expiredTime: String? = null
        var isAutoRenewal: Int? = null
        var isVip: Int? = null
        var minAveragePrice: String? = null
        var productId: Int? = null
        var productName: String? = null
        var remainingDays: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present key with a null value fails right here, naming the field and the
                // reader's path. For example, "is_vip": null throws before the rest of the object
                // is read.
                0 -> expiredTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expired_time", "expired_time", reader)
                1 -> isAutoRenewal = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("is_auto_renewal", "is_auto_renewal", reader)
                2 -> isVip = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("is_vip", "is_vip", reader)
                3 -> minAveragePrice = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("min_average_price", "min_average_price", reader)
                4 -> productId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("product_id", "product_id", reader)
                5 -> productName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("product_name", "product_name", reader)
                // If a key repeats, the last value overwrites the earlier ones.
                6 -> remainingDays = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remaining_days", "remaining_days", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object that carries every key except remaining_days reaches this point
        // with remainingDays still null, so missingProperty throws for that field.
        return Subscription(
                expired_time = expiredTime ?: throw Util.missingProperty("expired_time", "expired_time", reader),
                is_auto_renewal = isAutoRenewal ?: throw Util.missingProperty("is_auto_renewal", "is_auto_renewal", reader),
                is_vip = isVip ?: throw Util.missingProperty("is_vip", "is_vip", reader),
                min_average_price = minAveragePrice ?: throw Util.missingProperty("min_average_price", "min_average_price", reader),
                product_id = productId ?: throw Util.missingProperty("product_id", "product_id", reader),
                product_name = productName ?: throw Util.missingProperty("product_name", "product_name", reader),
                remaining_days = remainingDays ?: throw Util.missingProperty("remaining_days", "remaining_days", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Subscription?) {
        // Nullable values must be written through nullSafe(), which handles null before this
        // adapter is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output key order is fixed and independent of input order. Because every property is
        // non-null, all seven keys always carry values.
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
