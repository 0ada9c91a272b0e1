/*
 * Converts LocalUserInfo to and from JSON, using the class's camelCase property names as keys.
 * Every key is optional: fromJson records what it reads, builds a LocalUserInfo with its defaults,
 * and then overwrites only the properties whose keys appeared. Nullable strings track presence
 * with separate flags so that an explicit null can clear a value. Int and Boolean keys reject null
 * and fall back to the default when missing. toJson writes all twelve properties.
 */
package com.ellerix.talvivex.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LocalUserInfoJsonAdapter(moshi: Moshi) : JsonAdapter<LocalUserInfo>() {
    /**
     * Names are in alphabetical order, and their positions are the indices used in fromJson's when
     * branches, so the two must be changed together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "expiredTime", "isAutoRenewal", "isVip",
            "minPrice", "needShowGrade", "nickName", "notificationEmail", "productName", "profile",
            "remainderScreenshot", "unitType")

    /**
     * Shared by all seven String properties, and it accepts JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<kotlin.String?> =
            moshi.adapter(kotlin.String::class.java, emptySet(), "email")

    /**
     * Shared by isAutoRenewal, isVip, remainderScreenshot and unitType. Callers turn a null result
     * into an error.
     */
    private val intAdapter: JsonAdapter<kotlin.Int> =
            moshi.adapter(kotlin.Int::class.java, emptySet(), "isAutoRenewal")

    private val booleanAdapter: JsonAdapter<kotlin.Boolean> =
            moshi.adapter(kotlin.Boolean::class.java, emptySet(), "needShowGrade")

    override fun toString(): kotlin.String = "GeneratedJsonAdapter(LocalUserInfo)"

    /**
     * An empty object yields plain defaults: isVip 0, unitType 1, needShowGrade false and all
     * strings null. Unknown keys are skipped, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): LocalUserInfo {
        var email: kotlin.String? = null
        var expiredTime: kotlin.String? = null
        var isAutoRenewal: kotlin.Int? = null
        var isVip: kotlin.Int? = null
        var minPrice: kotlin.String? = null
        var needShowGrade: kotlin.Boolean? = null
        var nickName: kotlin.String? = null
        var notificationEmail: kotlin.String? = null
        var productName: kotlin.String? = null
        var profile: kotlin.String? = null
        var remainderScreenshot: kotlin.Int? = null
        var unitType: kotlin.Int? = null
        // These flags separate a missing key from a key whose value is null, which a null local
        // variable alone cannot do.
        var emailSet = false
        var expiredTimeSet = false
        var minPriceSet = false
        var nickNameSet = false
        var notificationEmailSet = false
        var productNameSet = false
        var profileSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    emailSet = true
                }

                1 -> {
                    expiredTime = nullableStringAdapter.fromJson(reader)
                    expiredTimeSet = true
                }

                // Null is not allowed for Int and Boolean keys, even though those keys are
                // optional.
                2 -> isAutoRenewal = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("isAutoRenewal", "isAutoRenewal", reader)

                3 -> isVip = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("isVip", "isVip", reader)

                4 -> {
                    minPrice = nullableStringAdapter.fromJson(reader)
                    minPriceSet = true
                }

                5 -> needShowGrade = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("needShowGrade", "needShowGrade", reader)

                6 -> {
                    nickName = nullableStringAdapter.fromJson(reader)
                    nickNameSet = true
                }

                7 -> {
                    notificationEmail = nullableStringAdapter.fromJson(reader)
                    notificationEmailSet = true
                }

                8 -> {
                    productName = nullableStringAdapter.fromJson(reader)
                    productNameSet = true
                }

                9 -> {
                    profile = nullableStringAdapter.fromJson(reader)
                    profileSet = true
                }

                10 -> remainderScreenshot = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("remainderScreenshot", "remainderScreenshot", reader)

                11 -> unitType = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("unitType", "unitType", reader)

                -1 -> {
                    // With no match the name is left unread, so it is skipped first and then its
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Built with the no-arg constructor so that the property initializers supply defaults for
        // every key that was not read.
        val result = LocalUserInfo()
        // Assigned only when the key was present, so {"email":null} sets null while an absent
        // email keeps the default.
        if (emailSet) {
            result.email = email
        }
        if (expiredTimeSet) {
            result.expiredTime = expiredTime
        }
        // Null here can only mean absent, because a present null has already thrown. For example,
        // without isAutoRenewal the value stays 0.
        result.isAutoRenewal = isAutoRenewal ?: result.isAutoRenewal
        result.isVip = isVip ?: result.isVip
        if (minPriceSet) {
            result.minPrice = minPrice
        }
        // Without the key, needShowGrade keeps its default of false.
        result.needShowGrade = needShowGrade ?: result.needShowGrade
        if (nickNameSet) {
            result.nickName = nickName
        }
        if (notificationEmailSet) {
            result.notificationEmail = notificationEmail
        }
        if (productNameSet) {
            result.productName = productName
        }
        if (profileSet) {
            result.profile = profile
        }
        result.remainderScreenshot = remainderScreenshot ?: result.remainderScreenshot
        // {"unitType":2} gives 2, while without the key the initializer's 1 remains.
        result.unitType = unitType ?: result.unitType
        return result
    }

    /**
     * Writes all twelve keys in alphabetical order. Null strings pass through the nullable
     * adapter, so whether their keys appear depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: LocalUserInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("expiredTime")
        nullableStringAdapter.toJson(writer, value_.expiredTime)
        writer.name("isAutoRenewal")
        intAdapter.toJson(writer, value_.isAutoRenewal)
        writer.name("isVip")
        intAdapter.toJson(writer, value_.isVip)
        writer.name("minPrice")
        nullableStringAdapter.toJson(writer, value_.minPrice)
        writer.name("needShowGrade")
        booleanAdapter.toJson(writer, value_.needShowGrade)
        writer.name("nickName")
        nullableStringAdapter.toJson(writer, value_.nickName)
        writer.name("notificationEmail")
        nullableStringAdapter.toJson(writer, value_.notificationEmail)
        writer.name("productName")
        nullableStringAdapter.toJson(writer, value_.productName)
        writer.name("profile")
        nullableStringAdapter.toJson(writer, value_.profile)
        writer.name("remainderScreenshot")
        intAdapter.toJson(writer, value_.remainderScreenshot)
        writer.name("unitType")
        intAdapter.toJson(writer, value_.unitType)
        writer.endObject()
    }
}
