/*
 * Converts Subscription to and from a JSON object whose keys match the property names. fromJson
 * collects each known key into a nullable local and skips unknown keys. It builds the object only
 * after endObject, so all seven keys must appear with non-null values. One string adapter and one
 * int adapter, built in the constructor, serve all fields in both directions, and toJson writes
 * all seven keys in a fixed order.
 */
package com.ellerix.talvivex.main.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubscriptionJsonAdapter: JsonAdapter<Subscription> {
    private val options: JsonReader.Options
    
    private val stringAdapter: JsonAdapter<String>
    
    private val intAdapter: JsonAdapter<Int>
    
    constructor(moshi: Moshi) {
      val options: JsonReader.Options = JsonReader.Options.of("expired_time", "is_auto_renewal",
          "is_vip", "min_average_price", "product_id", "product_name", "remaining_days")
      
      // Integer.TYPE is the primitive int class; the one adapter built for it serves all four Int
      // fields.
      val intType: java.lang.reflect.Type = Integer.TYPE
      
      val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
          kotlin.collections.emptySet(), "expired_time")
      
      val intAdapter: JsonAdapter<Int> = moshi.adapter(intType, kotlin.collections.emptySet(),
          "is_auto_renewal")
      
      this.options = options
      this.stringAdapter = stringAdapter
      this.intAdapter = intAdapter
    }
    
    public override fun toString(): String {
      // Capacity 34 is the exact length of the result, GeneratedJsonAdapter(Subscription).
      val builder = StringBuilder(34)
      return builder.append("GeneratedJsonAdapter(").append("Subscription").append(')').toString()
    }
    @Throws(java.io.IOException::class)
    
    public override fun fromJson(reader: com.squareup.moshi.JsonReader): Subscription {
      // Locals are nullable so that null marks a key not yet seen; if a key repeats, the later
      // value overwrites the earlier one.
      var expired_time: String? = null
      var is_auto_renewal: Int? = null
      var is_vip: Int? = null
      var min_average_price: String? = null
      var product_id: Int? = null
      var product_name: String? = null
      var remaining_days: Int? = null
      
      reader.beginObject()
      while (reader.hasNext()) {
        // selectName returns the key's index in options, or -1 for a name not listed there.
        when (reader.selectName(this.options)) {
          // expired_time
          0 -> {
              // If the adapter yields null for a present key, unexpectedNull is thrown at once,
              // which is a different error from the missing-key one raised after the loop.
              expired_time = stringAdapter.fromJson(reader) ?: throw
                  Util.unexpectedNull("expired_time", "expired_time", reader)
            }
          // is_auto_renewal
          1 -> {
              is_auto_renewal = intAdapter.fromJson(reader) ?: throw
                  Util.unexpectedNull("is_auto_renewal", "is_auto_renewal", reader)
            }
          // is_vip
          2 -> {
              is_vip = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("is_vip", "is_vip",
                  reader)
            }
          // min_average_price
          3 -> {
              min_average_price = stringAdapter.fromJson(reader) ?: throw
                  Util.unexpectedNull("min_average_price", "min_average_price", reader)
            }
          // product_id
          4 -> {
              product_id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("product_id",
                  "product_id", reader)
            }
          // product_name
          5 -> {
              product_name = stringAdapter.fromJson(reader) ?: throw
                  Util.unexpectedNull("product_name", "product_name", reader)
            }
          // remaining_days
          6 -> {
              remaining_days = intAdapter.fromJson(reader) ?: throw
                  Util.unexpectedNull("remaining_days", "remaining_days", reader)
            }
          -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              // Both calls are needed: skipName consumes the key and skipValue the whole value,
              // nested objects included, so the loop resumes at the next key.
              reader.skipValue()
            }
        }
      }
      reader.endObject()
      // Absent keys are caught here. Arguments are checked in written order, so when several keys
      // are missing the error names expired_time first, then is_auto_renewal, and so on.
      return Subscription(
          expired_time = expired_time ?: throw Util.missingProperty("expired_time", "expired_time",
              reader),
          is_auto_renewal = is_auto_renewal ?: throw Util.missingProperty("is_auto_renewal",
              "is_auto_renewal", reader),
          is_vip = is_vip ?: throw Util.missingProperty("is_vip", "is_vip", reader),
          min_average_price = min_average_price ?: throw Util.missingProperty("min_average_price",
              "min_average_price", reader),
          product_id = product_id ?: throw Util.missingProperty("product_id", "product_id", reader),
          product_name = product_name ?: throw Util.missingProperty("product_name", "product_name",
              reader),
          remaining_days = remaining_days ?: throw Util.missingProperty("remaining_days",
              "remaining_days", reader)
      )
    }
    @Throws(java.io.IOException::class)
    
    public override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: Subscription?) {
      // A null Subscription is refused rather than written as JSON null; callers who need that
      // must wrap the adapter with nullSafe.
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // Keys are written in declaration order, the same order that options lists them, though
      // fromJson accepts them in any order.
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
