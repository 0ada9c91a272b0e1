/*
 * Converts between JSON objects and Data using Moshi's streaming reader and writer. The
 * constructor fetches one String adapter and one Int adapter from the given Moshi instance, and
 * both conversion methods hand each value to them. Reading accepts keys in any order, skips
 * unknown ones, and fails if any of the eleven properties is null or missing. Writing always emits
 * all eleven in declaration order.
 */
package com.ellerix.talvivex.pay.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DataJsonAdapter(moshi: Moshi) : JsonAdapter<Data>() {
  /**
   * Key table matched by selectName. Each name's position is its branch number in fromJson, so
   * inserting or reordering a name here shifts every case below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("failure_time",
      "failure_time_text", "id", "is_unsubscribe", "license_id", "logo_url", "pay_channel",
      "permissions_name", "product_name", "sku_id", "status")

  /**
   * One adapter, shared by all ten string properties.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "failure_time")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "status")

  /**
   * Capacity 26 is the exact length of GeneratedJsonAdapter(Data): 21 characters of prefix, 4 for
   * Data and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Data").append(')') }

  override fun fromJson(reader: JsonReader): Data {
    reader.beginObject()
    // The locals start as null so that a property absent from the JSON can be detected after the
    // loop. A repeated key simply overwrites the earlier value.
    var failure_time: String? = null
    var failure_time_text: String? = null
    var id: String? = null
    var is_unsubscribe: String? = null
    var license_id: String? = null
    var logo_url: String? = null
    var pay_channel: String? = null
    var permissions_name: String? = null
    var product_name: String? = null
    var sku_id: String? = null
    var status: Int? = null
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a key that is not listed.
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once, before the rest of the object is read, rather
        // than being stored.
        0 -> failure_time = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("failure_time", "failure_time", reader)
        1 -> failure_time_text = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("failure_time_text", "failure_time_text", reader)
        2 -> id = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("id", "id", reader)
        3 -> is_unsubscribe = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("is_unsubscribe", "is_unsubscribe", reader)
        4 -> license_id = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("license_id", "license_id", reader)
        5 -> logo_url = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("logo_url", "logo_url", reader)
        6 -> pay_channel = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("pay_channel", "pay_channel", reader)
        7 -> permissions_name = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("permissions_name", "permissions_name", reader)
        8 -> product_name = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("product_name", "product_name", reader)
        9 -> sku_id = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("sku_id", "sku_id", reader)
        10 -> status = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("status", "status", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value, including nested objects, leaves the reader on
          // the next key.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace. The required-field checks run only after this because keys can
    // arrive in any order.
    reader.endObject()
    // Any property that is still null was never present. For example, an object without status
    // throws here even if the other ten keys are valid.
    return Data(
        failure_time = failure_time ?:
            throw Util.missingProperty("failure_time", "failure_time", reader),
        failure_time_text = failure_time_text ?:
            throw Util.missingProperty("failure_time_text", "failure_time_text", reader),
        id = id ?:
            throw Util.missingProperty("id", "id", reader),
        is_unsubscribe = is_unsubscribe ?:
            throw Util.missingProperty("is_unsubscribe", "is_unsubscribe", reader),
        license_id = license_id ?:
            throw Util.missingProperty("license_id", "license_id", reader),
        logo_url = logo_url ?:
            throw Util.missingProperty("logo_url", "logo_url", reader),
        pay_channel = pay_channel ?:
            throw Util.missingProperty("pay_channel", "pay_channel", reader),
        permissions_name = permissions_name ?:
            throw Util.missingProperty("permissions_name", "permissions_name", reader),
        product_name = product_name ?:
            throw Util.missingProperty("product_name", "product_name", reader),
        sku_id = sku_id ?:
            throw Util.missingProperty("sku_id", "sku_id", reader),
        status = status ?:
            throw Util.missingProperty("status", "status", reader)
    )
  }

  /**
   * Writes an object with a fixed shape. A null Data is refused instead of being written as JSON
   * null, and nullSafe() wraps the adapter to allow that.
   */
  override fun toJson(writer: JsonWriter, value_: Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("failure_time")
    stringAdapter.toJson(writer, value_.failure_time)
    writer.name("failure_time_text")
    stringAdapter.toJson(writer, value_.failure_time_text)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("is_unsubscribe")
    stringAdapter.toJson(writer, value_.is_unsubscribe)
    writer.name("license_id")
    stringAdapter.toJson(writer, value_.license_id)
    writer.name("logo_url")
    stringAdapter.toJson(writer, value_.logo_url)
    writer.name("pay_channel")
    stringAdapter.toJson(writer, value_.pay_channel)
    writer.name("permissions_name")
    stringAdapter.toJson(writer, value_.permissions_name)
    writer.name("product_name")
    stringAdapter.toJson(writer, value_.product_name)
    writer.name("sku_id")
    stringAdapter.toJson(writer, value_.sku_id)
    writer.name("status")
    // status goes through the Int adapter, so 1 is written as the number 1, not the string "1".
    intAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
