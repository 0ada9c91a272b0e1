/*
 * Converts PayItemBean to and from JSON using Moshi's streaming reader and writer. The constructor
 * gets one delegate adapter per value type from the given Moshi instance, and both directions
 * share these adapters. fromJson walks the object's keys once and holds each field in a nullable
 * local. It builds the bean only after the closing brace, while toJson writes every field in
 * declared order under its JSON key. Keys not listed in options are skipped, so extra server
 * fields do not break reading.
 */
package com.ellerix.talvivex.pay.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PayItemBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PayItemBean>() {
  /**
   * The position of each key here is the index selectName returns, so case 0 in fromJson is "id"
   * and case 14 is "created_at"; inserting a key shifts every later case.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "description",
      "is_open_renew", "is_recommend", "is_renew", "license_type", "average_price",
      "original_price", "price", "renew_price", "sort", "type", "updated_at", "created_at")

  /**
   * One adapter serves all seven Int fields; the trailing string is only the property name Moshi
   * uses in its error messages.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Typed as nullable so description can take a JSON null instead of failing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  /**
   * Serves all four price fields, including unitPrice, which is read from "average_price".
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "unitPrice")

  /**
   * javaObjectType requests the boxed Long, so updated_at and created_at can carry null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "updatedAt")

  /**
   * Capacity 33 exactly fits "GeneratedJsonAdapter(" (21) + "PayItemBean" (11) + ")" (1).
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("PayItemBean").append(')') }

  /**
   * The locals start as null, so after the loop a null means the key never appeared, and
   * missingProperty is thrown for a required field. An explicit JSON null for a required field
   * throws unexpectedNull at once instead.
   */
  override fun fromJson(reader: JsonReader): PayItemBean {
    var id: Int? = null
    var name: String? = null
    var description: String? = null
    var isOpenRenew: Int? = null
    var isRecommend: Int? = null
    var isRenew: Int? = null
    var licenseType: Int? = null
    var unitPrice: Float? = null
    var originalPrice: Float? = null
    var price: Float? = null
    var renewPrice: Float? = null
    var sort: Int? = null
    var type: Int? = null
    var updatedAt: Long? = null
    var createdAt: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName matches the next key against options and returns its index, or -1 for an
      // unknown key; a repeated key simply overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        // A JSON null or a missing key both leave description null.
        2 -> description = nullableStringAdapter.fromJson(reader)
        3 -> isOpenRenew = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isOpenRenew",
            "is_open_renew", reader)
        4 -> isRecommend = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRecommend",
            "is_recommend", reader)
        5 -> isRenew = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRenew",
            "is_renew", reader)
        6 -> licenseType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("licenseType",
            "license_type", reader)
        7 -> unitPrice = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unitPrice",
            "average_price", reader)
        8 -> originalPrice = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("originalPrice",
            "original_price", reader)
        9 -> price = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price",
            reader)
        10 -> renewPrice = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("renewPrice",
            "renew_price", reader)
        11 -> sort = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sort", "sort",
            reader)
        12 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        // The timestamps are optional like description: null or absent keys give a null Long.
        13 -> updatedAt = nullableLongAdapter.fromJson(reader)
        14 -> createdAt = nullableLongAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so the reader sits just past this object for whatever the caller
    // reads next.
    reader.endObject()
    // Required keys are checked in declaration order and the first missing one throws. With both
    // id and name absent, only id is reported.
    return PayItemBean(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        description = description,
        isOpenRenew = isOpenRenew ?: throw Util.missingProperty("isOpenRenew", "is_open_renew",
            reader),
        isRecommend = isRecommend ?: throw Util.missingProperty("isRecommend", "is_recommend",
            reader),
        isRenew = isRenew ?: throw Util.missingProperty("isRenew", "is_renew", reader),
        licenseType = licenseType ?: throw Util.missingProperty("licenseType", "license_type",
            reader),
        unitPrice = unitPrice ?: throw Util.missingProperty("unitPrice", "average_price", reader),
        originalPrice = originalPrice ?: throw Util.missingProperty("originalPrice",
            "original_price", reader),
        price = price ?: throw Util.missingProperty("price", "price", reader),
        renewPrice = renewPrice ?: throw Util.missingProperty("renewPrice", "renew_price", reader),
        sort = sort ?: throw Util.missingProperty("sort", "sort", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        updatedAt = updatedAt,
        createdAt = createdAt
    )
  }

  /**
   * Emits keys in the same order as options. The nullable fields go through their nullable
   * adapters, so a null description or timestamp is written as JSON null or dropped, depending on
   * the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: PayItemBean?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("is_open_renew")
    intAdapter.toJson(writer, value_.isOpenRenew)
    writer.name("is_recommend")
    intAdapter.toJson(writer, value_.isRecommend)
    writer.name("is_renew")
    intAdapter.toJson(writer, value_.isRenew)
    writer.name("license_type")
    intAdapter.toJson(writer, value_.licenseType)
    writer.name("average_price")
    // unitPrice goes back out under "average_price", so reading and writing use the same key.
    floatAdapter.toJson(writer, value_.unitPrice)
    writer.name("original_price")
    floatAdapter.toJson(writer, value_.originalPrice)
    writer.name("price")
    floatAdapter.toJson(writer, value_.price)
    writer.name("renew_price")
    floatAdapter.toJson(writer, value_.renewPrice)
    writer.name("sort")
    intAdapter.toJson(writer, value_.sort)
    writer.name("type")
    intAdapter.toJson(writer, value_.type)
    writer.name("updated_at")
    nullableLongAdapter.toJson(writer, value_.updatedAt)
    writer.name("created_at")
    nullableLongAdapter.toJson(writer, value_.createdAt)
    writer.endObject()
  }
}
