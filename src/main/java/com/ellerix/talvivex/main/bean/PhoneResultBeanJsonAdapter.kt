/*
 * Converts PhoneResultBean to and from a JSON object with the keys id, name and number. fromJson
 * reads keys in any order and skips unknown ones. It records in a bit mask which fields that have
 * defaults were seen, and that mask chooses the constructor. toJson always writes all three keys
 * in a fixed order. The key options and item adapters are built once in the constructor and shared
 * by every call, and the reflected default constructor is kept in a volatile field after its first
 * use.
 */
package com.ellerix.talvivex.main.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PhoneResultBeanJsonAdapter: JsonAdapter<PhoneResultBean> {
    private val options: JsonReader.Options
    
    private val nullableIntAdapter: com.squareup.moshi.JsonAdapter<kotlin.Int?>
    
    private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<kotlin.String?>
    
    @Volatile
    private var constructorRef: java.lang.reflect.Constructor<PhoneResultBean>? = null
    
    constructor(moshi: Moshi) {
      val options: JsonReader.Options = JsonReader.Options.of("id", "name", "number")
      
      val nullableIntType: java.lang.reflect.Type = kotlin.Int::class.javaObjectType
      val nullableStringType: java.lang.reflect.Type = kotlin.String::class.java
      
      val nullableIntAdapter: JsonAdapter<kotlin.Int?> = moshi.adapter(nullableIntType, kotlin.collections.emptySet(), "id")
      
      val nullableStringAdapter: JsonAdapter<kotlin.String?> = moshi.adapter(nullableStringType, kotlin.collections.emptySet(), "name")
      
      this.options = options
      this.nullableIntAdapter = nullableIntAdapter
      this.nullableStringAdapter = nullableStringAdapter
    }
    
    public override fun toString(): String {
      val builder = StringBuilder(37)
      return builder.append("GeneratedJsonAdapter(").append("PhoneResultBean").append(')').toString()
    }
    @Throws(java.io.IOException::class)
    
    public override fun fromJson(reader: com.squareup.moshi.JsonReader): PhoneResultBean {
      var id: Int? = null
      var name: String? = null
      var number: String? = null
      // Each set bit means "use the default": bit 0 is for id and bit 1 for name, while number has
      // no default and no bit. A key present with JSON null still clears its bit, so id becomes
      // null, not 0.
      var mask0 = -1
      
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(this.options)) {
          // id
          0 -> {
              id = nullableIntAdapter.fromJson(reader)
              mask0 = mask0 and 1.inv()
            }
          // name
          1 -> {
              name = nullableStringAdapter.fromJson(reader)
              mask0 = mask0 and 2.inv()
            }
          // number
          2 -> {
              number = nullableStringAdapter.fromJson(reader)
            }
          -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
        }
      }
      reader.endObject()
      // 0xFFFFFFFC is -1 with bits 0 and 1 cleared, which means both id and name were read, so the
      // plain constructor is enough. Example: if only name is present the mask is 0xFFFFFFFD, bit
      // 0 stays set, and the constructor below sets id to 0.
      return if (mask0 == 0xFFFFFFFC.toInt()) {
        PhoneResultBean(
          id = id,
          name = name,
          number = number
        )
      } else {
        val localConstructor = this.constructorRef ?: 
          PhoneResultBean::class.java.getDeclaredConstructor(
          kotlin.Int::class.javaObjectType,
          kotlin.String::class.java,
          kotlin.String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the marker parameter that tells this constructor apart from the
        // primary one; number is passed as read, or as null if it was absent.
        localConstructor.newInstance(
          id,
          name,
          number,
          mask0,
          null
        )
      }
    }
    @Throws(java.io.IOException::class)
    
    public override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: PhoneResultBean?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("id")
      nullableIntAdapter.toJson(writer, value_.id)
      writer.name("name")
      nullableStringAdapter.toJson(writer, value_.name)
      writer.name("number")
      nullableStringAdapter.toJson(writer, value_.number)
      writer.endObject()
    }
}
