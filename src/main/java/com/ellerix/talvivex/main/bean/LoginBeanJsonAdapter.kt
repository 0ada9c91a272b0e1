/*
 * Converts LoginBean to and from a JSON object with "token" and "user_info" keys. Both fields are
 * nullable, so fromJson never reports a missing or null property itself. Any failure comes from
 * the String or UserInfo adapters resolved in the constructor.
 */
package com.ellerix.talvivex.main.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LoginBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginBean>() {

    private val options: JsonReader.Options = JsonReader.Options.of("token", "user_info")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "token")

    /**
     * The nested object is handled entirely by whatever adapter Moshi resolves for UserInfo.
     */
    private val nullableUserInfoAdapter: JsonAdapter<UserInfo?> = moshi.adapter(UserInfo::class.java,
            emptySet(), "user_info")

    /**
     * The capacity 31 is 21 characters of prefix, 9 of "LoginBean" and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("LoginBean").append(')')
    }

    /**
     * An empty object {} is valid and yields LoginBean(null, null); a repeated key keeps its last
     * value.
     */
    override fun fromJson(reader: JsonReader): LoginBean {
        var token: String? = null
        var user_info: UserInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> token = nullableStringAdapter.fromJson(reader)
                1 -> user_info = nullableUserInfoAdapter.fromJson(reader)
                -1 -> {
                    // The unmatched name must be skipped before its value, since selectName leaves
                    // it unread.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LoginBean(
                token = token,
                user_info = user_info
        )
    }

    /**
     * Both keys are always named, even for null values; this method rejects only a null LoginBean
     * itself.
     */
    override fun toJson(writer: JsonWriter, value_: LoginBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        nullableStringAdapter.toJson(writer, value_.token)
        writer.name("user_info")
        nullableUserInfoAdapter.toJson(writer, value_.user_info)
        writer.endObject()
    }
}
