/*
 * Maps OrderConfirmBean to and from a JSON object using the String and Int adapters from the given
 * Moshi. fromJson stores each of the six keys in a nullable local as it meets them, in whatever
 * order they arrive. After endObject it builds the bean and fails on any key that never appeared.
 * Unknown keys are skipped, and an explicit null for any known key fails. toJson emits the six
 * keys in a fixed order.
 */
package com.ellerix.talvivex.pay.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderConfirmBeanJsonAdapter(moshi: Moshi) : JsonAdapter<OrderConfirmBean>() {

    /**
     * Positions in this list are the numbers the when in fromJson tests: "is_subscribe" is 1 and
     * "status" is 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("currency_code",
        "is_subscribe", "order_no", "order_price", "sku_name", "status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "currency_code")

    /**
     * Shared by is_subscribe and status; the name given is only the field name for the lookup.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "is_subscribe")

    override fun toString(): String = "GeneratedJsonAdapter(OrderConfirmBean)"

    override fun fromJson(reader: JsonReader): OrderConfirmBean {
        reader.beginObject()
        var currencyCode: String? = null
        var isSubscribe: Int? = null
        var orderNo: String? = null
        var orderPrice: String? = null
        var skuName: String? = null
        var status: Int? = null

        while (reader.hasNext()) {
            // For {"status":2,"foo":true}, "status" selects 5 and "foo" gives -1, and both the
            // name and the value of "foo" are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                // The locals use camelCase, but the keys stay as written in options; a repeated
                // key keeps its last value.
                0 -> currencyCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "currency_code", "currency_code", reader)

                1 -> isSubscribe = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "is_subscribe", "is_subscribe", reader)

                2 -> orderNo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "order_no", "order_no", reader)

                3 -> orderPrice = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "order_price", "order_price", reader)

                4 -> skuName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "sku_name", "sku_name", reader)

                5 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "status", "status", reader)
            }
        }
        // endObject must come before the checks so that the whole object is read; after it, each
        // local that is still null raises missingProperty.
        reader.endObject()
        return OrderConfirmBean(
            currency_code = currencyCode ?: throw Util.missingProperty("currency_code",
                "currency_code", reader),
            is_subscribe = isSubscribe ?: throw Util.missingProperty("is_subscribe",
                "is_subscribe", reader),
            order_no = orderNo ?: throw Util.missingProperty("order_no", "order_no", reader),
            order_price = orderPrice ?: throw Util.missingProperty("order_price", "order_price",
                reader),
            sku_name = skuName ?: throw Util.missingProperty("sku_name", "sku_name", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    /**
     * A null bean throws; writing a null requires wrapping this adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: OrderConfirmBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currency_code")
        stringAdapter.toJson(writer, value_.currency_code)
        writer.name("is_subscribe")
        intAdapter.toJson(writer, value_.is_subscribe)
        writer.name("order_no")
        stringAdapter.toJson(writer, value_.order_no)
        writer.name("order_price")
        stringAdapter.toJson(writer, value_.order_price)
        writer.name("sku_name")
        stringAdapter.toJson(writer, value_.sku_name)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
