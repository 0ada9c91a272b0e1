/*
 * Converts Subscription to and from a JSON object with seven keys, four decoded as Int and three
 * as String. fromJson collects each known key into a nullable local and skips unknown keys. After
 * the object closes it builds Subscription, throwing if any key was null or absent. toJson writes
 * the same seven keys in options order, and the two nested adapters are fetched from the
 * constructor's Moshi once and reused for every call.
 */
package com.ellerix.talvivex.pay.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubscriptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Subscription>() {
    /**
     * Index order here is the numbering used by the when in fromJson, expired_time 0 through
     * remaining_days 6; both must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("expired_time", "is_auto_renewal",
            "is_vip", "min_average_price", "product_id", "product_name", "remaining_days")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "expired_time")

    /**
     * Shared by all four Int properties; is_auto_renewal is only the first of them.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "is_auto_renewal")

    /**
     * Capacity 34 equals the result length: 21 for "GeneratedJsonAdapter(", 12 for "Subscription"
     * and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("Subscription").append(')')
    }

    /**
     * JSON null for a known key throws immediately, an absent key throws after the object is read,
     * and a repeated key keeps its last value. For example {"is_vip": 1} alone fails on
     * expired_time, the first absent key in constructor order.
     */
    public override fun fromJson(reader: JsonReader): Subscription {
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
                0 -> expiredTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expired_time",
                        "expired_time", reader)
                1 -> isAutoRenewal = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("is_auto_renewal",
                        "is_auto_renewal", reader)
                2 -> isVip = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("is_vip", "is_vip", reader)
                3 -> minAveragePrice = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("min_average_price", "min_average_price", reader)
                4 -> productId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("product_id",
                        "product_id", reader)
                5 -> productName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("product_name",
                        "product_name", reader)
                6 -> remainingDays = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remaining_days",
                        "remaining_days", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName then skipValue drop an unrecognised key with its whole value, so
                    // extra fields do not stop decoding.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Subscription(
                expired_time = expiredTime ?: throw Util.missingProperty("expired_time", "expired_time", reader),
                is_auto_renewal = isAutoRenewal ?: throw Util.missingProperty("is_auto_renewal", "is_auto_renewal",
                        reader),
                is_vip = isVip ?: throw Util.missingProperty("is_vip", "is_vip", reader),
                min_average_price = minAveragePrice ?: throw
                        Util.missingProperty("min_average_price", "min_average_price", reader),
                product_id = productId ?: throw Util.missingProperty("product_id", "product_id", reader),
                product_name = productName ?: throw Util.missingProperty("product_name", "product_name", reader),
                remaining_days = remainingDays ?: throw
                        Util.missingProperty("remaining_days", "remaining_days", reader)
            )
    }

    /**
     * Refuses null unless wrapped with nullSafe() and writes all seven keys in options order, so
     * its output decodes back through fromJson.
     */
    public override fun toJson(writer: JsonWriter, value_: Subscription?) {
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
