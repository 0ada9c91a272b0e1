/*
 * Reads and writes LoginBean JSON with Moshi. The option indexes that selectName returns choose
 * which nullable adapter parses each value, and those adapters are resolved once in the
 * constructor. Unknown names are skipped. Absent or null keys leave the matching property null, so
 * parsing never fails for missing data.
 */
package com.ellerix.talvivex.me.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LoginBeanJsonAdapter(moshi: Moshi) : JsonAdapter<LoginBean>() {
    /**
     * Index order here must match the when branches in fromJson: 0 is token and 1 is user_info.
     */
    private val options = JsonReader.Options.of("token", "user_info")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "token")

    /**
     * Nested user_info parsing is delegated to the adapter Moshi resolves for UserInfo.
     */
    private val nullableUserInfoAdapter: JsonAdapter<UserInfo?> =
            moshi.adapter(UserInfo::class.java, emptySet(), "user_info")

    override fun toString(): String = StringBuilder(31)
            .append("GeneratedJsonAdapter(").append("LoginBean").append(')')
            .toString()

    override fun fromJson(reader: JsonReader): LoginBean {
        var token: String? = null
        var userInfo: UserInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> token = nullableStringAdapter.fromJson(reader)
                // For a duplicate key, the last occurrence overwrites earlier ones.
                1 -> userInfo = nullableUserInfoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both properties are nullable, so no missing-property check is needed here, unlike the
        // Subscription adapter.
        return LoginBean(
                token = token,
                user_info = userInfo
        )
    }

    override fun toJson(writer: JsonWriter, value_: LoginBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in a fixed order, token first, regardless of their order on input.
        writer.beginObject()
        writer.name("token")
        nullableStringAdapter.toJson(writer, value_.token)
        writer.name("user_info")
        nullableUserInfoAdapter.toJson(writer, value_.user_info)
        writer.endObject()
    }
}
