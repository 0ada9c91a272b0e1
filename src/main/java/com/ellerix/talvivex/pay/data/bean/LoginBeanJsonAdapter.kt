/*
 * Converts between JSON objects and LoginBean with Moshi. It passes token to a nullable String
 * adapter and user_info to whatever adapter Moshi supplies for UserInfo. Unlike the Data adapter,
 * it never reports missing or null keys; they simply become null.
 */
package com.ellerix.talvivex.pay.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LoginBeanJsonAdapter(moshi: Moshi) : JsonAdapter<LoginBean>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token", "user_info")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "token")

  private val nullableUserInfoAdapter: JsonAdapter<UserInfo?> = moshi.adapter(UserInfo::class.java,
      emptySet(), "user_info")

  /**
   * Capacity 31 matches the length of GeneratedJsonAdapter(LoginBean) exactly.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("LoginBean").append(')') }

  override fun fromJson(reader: JsonReader): LoginBean {
    reader.beginObject()
    var token: String? = null
    var user_info: UserInfo? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null and an absent key both leave token null, and no error is raised.
        0 -> token = nullableStringAdapter.fromJson(reader)
        1 -> user_info = nullableUserInfoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A body with neither key, {}, yields LoginBean(null, null).
    return LoginBean(
        token = token,
        user_info = user_info
    )
  }

  override fun toJson(writer: JsonWriter, value_: LoginBean?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    // A null token is passed to the writer, whose serializeNulls setting decides whether the pair
    // is emitted.
    nullableStringAdapter.toJson(writer, value_.token)
    writer.name("user_info")
    nullableUserInfoAdapter.toJson(writer, value_.user_info)
    writer.endObject()
  }
}
