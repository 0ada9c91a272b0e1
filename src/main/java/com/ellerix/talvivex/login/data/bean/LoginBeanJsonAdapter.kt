/*
 * Converts LoginBean to and from JSON with Moshi, delegating each field to a nullable adapter
 * obtained once in the constructor. Reading matches names against a prebuilt option list, keeps
 * the last value seen for each key and accepts absent keys and nulls, so any subset of the three
 * fields yields a LoginBean.
 */
package com.ellerix.talvivex.login.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LoginBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginBean>() {
    /**
     * The order here fixes the indices matched in fromJson: 0 token, 1 user_info, 2
     * isShowScoreTalvivex.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "user_info",
            "isShowScoreTalvivex")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "token")
    private val nullableUserInfoAdapter: JsonAdapter<UserInfo?> = moshi.adapter<UserInfo?>(UserInfo::class.java,
            emptySet(), "user_info")
    /**
     * javaObjectType requests the boxed Integer adapter, so a JSON null can become a null Int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "isShowScoreTalvivex")

    /**
     * 31 is the exact length of the appended text.
     */
    override fun toString(): String = StringBuilder(31).append("GeneratedJsonAdapter(LoginBean)").toString()

    override fun fromJson(reader: JsonReader): LoginBean {
        var token: String? = null
        var user_info: UserInfo? = null
        var isShowScoreTalvivex: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Each recognized name yields its index in options; a repeated key simply overwrites
            // the earlier value.
            when (reader.selectName(this.options)) {
                0 -> token = nullableStringAdapter.fromJson(reader)
                1 -> user_info = nullableUserInfoAdapter.fromJson(reader)
                2 -> isShowScoreTalvivex = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so the name is skipped before
                    // its value to keep the reader aligned.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // There are no required-field checks: for example, {} gives LoginBean(null, null, null).
        return LoginBean(
                token = token,
                user_info = user_info,
                isShowScoreTalvivex = isShowScoreTalvivex
        )
    }

    /**
     * All three names are always written, in the same order as the options list.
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
        writer.name("isShowScoreTalvivex")
        nullableIntAdapter.toJson(writer, value_.isShowScoreTalvivex)
        writer.endObject()
    }

}
