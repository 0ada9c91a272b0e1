/*
 * Converts ProductBean to and from a JSON object whose only known key, product_data, holds an
 * array. The list adapter resolved from Moshi handles the array itself, and each element goes
 * through the PayItemBean adapter. Any other keys are skipped.
 */
package com.ellerix.talvivex.pay.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ProductBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductBean>() {
  private val options: JsonReader.Options = JsonReader.Options.of("product_data")

  /**
   * newParameterizedType builds the type MutableList<PayItemBean> at runtime, because a Class
   * object alone cannot carry the element type.
   */
  private val mutableListOfPayItemBeanAdapter: JsonAdapter<MutableList<PayItemBean>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, PayItemBean::class.java),
      emptySet(), "product_data")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ProductBean").append(')') }

  override fun fromJson(reader: JsonReader): ProductBean {
    var productData: MutableList<PayItemBean>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for product_data fails here; a missing key fails later, at
        // construction.
        0 -> productData = mutableListOfPayItemBeanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("product_data", "product_data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty array is accepted and gives an empty list; only an absent key throws.
    return ProductBean(
        product_data = productData ?: throw Util.missingProperty("product_data", "product_data",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProductBean?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("product_data")
    mutableListOfPayItemBeanAdapter.toJson(writer, value_.product_data)
    writer.endObject()
  }
}
