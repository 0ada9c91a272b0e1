/*
 * Converts an OrderBean to and from a JSON object with Moshi. fromJson reads keys in any order
 * into nullable local variables by matching each name against the options table. It builds the
 * bean only after the whole object has been consumed. toJson writes the six keys in a fixed order.
 * Both directions share one String adapter and one Int adapter, both taken from the Moshi instance
 * passed to the constructor.
 */
package com.ellerix.talvivex.pay.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderBeanJsonAdapter(moshi: Moshi) : JsonAdapter<OrderBean>() {
    /**
     * The index of each name here must match the when branches in fromJson: "amount" is 0 and
     * "redirect_url" is 5. Reordering this list without reordering the branches would store values
     * in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "channel_code",
        "currency", "order_no", "order_type", "redirect_url")
    /**
     * One adapter serves all five String fields; "amount" is only the field name handed to the
     * lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
         "amount")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
         emptySet(), "order_type")
    override fun toString(): String = StringBuilder(31)
            .append("GeneratedJsonAdapter(").append("OrderBean").append(')').toString()
    override fun fromJson(reader: JsonReader): OrderBean {
        reader.beginObject()
        var amount: String? = null
        var channel_code: String? = null
        var currency: String? = null
        var order_no: String? = null
        var order_type: Int? = null
        var redirect_url: String? = null
        while (reader.hasNext()) {
            // selectName returns the option index of the next key, or -1 without consuming the
            // name. The -1 branch then drops both the name and the value, so
            // {"x":[1,2],"amount":"5"} skips the array and goes on to read amount.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a key that is present fails here with unexpectedNull rather
                    // than later as missing; a repeated key simply overwrites the earlier value.
                    amount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
                            "amount", reader)
                }
                1 -> {
                    channel_code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel_code",
                            "channel_code", reader)
                }
                2 -> {
                    currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
                            "currency", reader)
                }
                3 -> {
                    order_no = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order_no",
                            "order_no", reader)
                }
                4 -> {
                    order_type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order_type",
                            "order_type", reader)
                }
                5 -> {
                    redirect_url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("redirect_url",
                            "redirect_url", reader)
                }
            }
        }
        // Required fields are checked only after endObject, so a key absent from the object raises
        // missingProperty once the whole object has been read.
        reader.endObject()
        return OrderBean(
                amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
                channel_code = channel_code ?: throw Util.missingProperty("channel_code",
                        "channel_code", reader),
                currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
                order_no = order_no ?: throw Util.missingProperty("order_no", "order_no", reader),
                order_type = order_type ?: throw Util.missingProperty("order_type", "order_type",
                        reader),
                redirect_url = redirect_url ?: throw Util.missingProperty("redirect_url",
                        "redirect_url", reader)
        )
    }
    override fun toJson(writer: JsonWriter, value: OrderBean?) {
        if (value == null) {
            // A null bean is rejected outright; writing a nullable value needs the nullSafe
            // wrapper named in the message.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        stringAdapter.toJson(writer, value.amount)
        writer.name("channel_code")
        stringAdapter.toJson(writer, value.channel_code)
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.name("order_no")
        stringAdapter.toJson(writer, value.order_no)
        writer.name("order_type")
        intAdapter.toJson(writer, value.order_type)
        writer.name("redirect_url")
        stringAdapter.toJson(writer, value.redirect_url)
        writer.endObject()
    }
}
