/*
 * Converts UserInfo to and from a JSON object with snake_case keys by using Moshi's streaming
 * reader and writer directly. Decoding matches each key against a fixed name table and sends the
 * value to a shared per-type adapter, which stores the result in a nullable local. After the
 * object closes, the required fields are checked and UserInfo is built. Encoding writes the same
 * keys in the same order as the table. Only is_registered_behavior, remainder_screenshot and
 * brand_id may be null or missing. Every other key must be present with a non-null value.
 */
package com.ellerix.talvivex.login.data.bean

import com.ellerix.talvivex.data.bean.Device
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserInfoJsonAdapter(moshi: Moshi) : JsonAdapter<UserInfo>() {
    /**
     * selectName returns a position in this list, and the numbered branches in fromJson depend on
     * that position. Reordering, inserting or removing a name silently sends values into the wrong
     * fields unless the when branches are renumbered as well.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("avatar", "balance",
            "birthday", "coin", "is_registered_behavior", "create_time", "devices",
            "last_login_time", "mobile", "score", "sex", "signature", "subscription",
            "user_email", "user_id", "user_login", "user_nickname", "user_status",
            "user_url", "distance_unit_type", "remainder_screenshot", "brand_id")

    /**
     * This single String adapter is shared by every string field, not only avatar. The trailing
     * name is only the lookup label given to Moshi.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "avatar")

    /**
     * Int::class.java resolves to the primitive int type, so this adapter is for the required
     * integer fields. The nullable variant below uses the boxed type instead.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "birthday")

    /**
     * The boxed Integer type lets a JSON null through as Kotlin null. It is used only for
     * is_registered_behavior, remainder_screenshot and brand_id.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "is_registered_behavior")

    /**
     * Types.newParameterizedType builds List<Device> so that Moshi can find the element adapter
     * for Device. A raw List class would lose the element type.
     */
    private val listOfDeviceAdapter: JsonAdapter<List<Device>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Device::class.java), emptySet(), "devices")

    private val subscriptionAdapter: JsonAdapter<Subscription> =
            moshi.adapter(Subscription::class.java, emptySet(), "subscription")

    /**
     * The capacity of 30 matches the output exactly: "GeneratedJsonAdapter(" is 21 characters,
     * "UserInfo" is 8, and ")" is 1, giving "GeneratedJsonAdapter(UserInfo)".
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("UserInfo").append(')')
    }

    /**
     * Each field starts as null, meaning "not seen yet". A required field fails in one of two
     * ways: an explicit JSON null throws unexpectedNull right away inside the loop, while a
     * missing key throws missingProperty only after the whole object has been read. If a key
     * appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): UserInfo {
        var avatar: String? = null
        var balance: String? = null
        var birthday: Int? = null
        var coin: Int? = null
        var isRegisteredBehavior: Int? = null
        var createTime: String? = null
        var devices: List<Device>? = null
        var lastLoginTime: String? = null
        var mobile: String? = null
        var score: Int? = null
        var sex: Int? = null
        var signature: String? = null
        var subscription: Subscription? = null
        var userEmail: String? = null
        var userId: Int? = null
        var userLogin: String? = null
        var userNickname: String? = null
        var userStatus: Int? = null
        var userUrl: String? = null
        var distanceUnitType: Int? = null
        var remainderScreenshot: Int? = null
        var brandId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For input {"coin": 5, "foo": 1}, "coin" gives 3 and coin becomes 5, while "foo" is
            // not in options and gives -1. Because "birthday" and the other required keys never
            // appear, construction later fails with missingProperty.
            when (reader.selectName(this.options)) {
                // A reader positioned on {"avatar": null} makes the String adapter return null, so
                // the elvis throws at this point. The error names the JSON key.
                0 -> avatar = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("avatar", "avatar", reader)
                1 -> balance = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("balance", "balance", reader)
                2 -> birthday = this.intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("birthday", "birthday", reader)
                3 -> coin = this.intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("coin", "coin", reader)
                // There is no elvis here, so a JSON null and an absent key both leave this field
                // as null.
                4 -> isRegisteredBehavior =
                        this.nullableIntAdapter.fromJson(reader)
                5 -> createTime = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("create_time", "create_time",
                                reader)
                6 -> devices = this.listOfDeviceAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("devices", "devices", reader)
                7 -> lastLoginTime = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("last_login_time", "last_login_time",
                                reader)
                8 -> mobile = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("mobile", "mobile", reader)
                9 -> score = this.intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("score", "score", reader)
                10 -> sex = this.intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sex", "sex", reader)
                11 -> signature = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("signature", "signature", reader)
                12 -> subscription = this.subscriptionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("subscription", "subscription", reader)
                13 -> userEmail = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("user_email", "user_email", reader)
                14 -> userId = this.intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("user_id", "user_id", reader)
                15 -> userLogin = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("user_login", "user_login", reader)
                16 -> userNickname = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("user_nickname", "user_nickname",
                                reader)
                17 -> userStatus = this.intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("user_status", "user_status", reader)
                18 -> userUrl = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("user_url", "user_url", reader)
                19 -> distanceUnitType = this.intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("distance_unit_type",
                                "distance_unit_type", reader)
                20 -> remainderScreenshot = this.nullableIntAdapter.fromJson(reader)
                21 -> brandId = this.nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject must come after the loop has drained every name. Calling it earlier would fail
        // because the reader would not be at the closing brace.
        reader.endObject()
        // The arguments are positional, so their order must match the UserInfo constructor
        // parameters. Each required local that is still null here was never present in the JSON.
        // The three nullable ones are passed through unchecked.
        return UserInfo(
                avatar ?: throw Util.missingProperty("avatar", "avatar", reader),
                balance ?: throw Util.missingProperty("balance", "balance", reader),
                birthday ?: throw Util.missingProperty("birthday", "birthday", reader),
                coin ?: throw Util.missingProperty("coin", "coin", reader),
                isRegisteredBehavior,
                createTime ?: throw Util.missingProperty("create_time", "create_time",
                        reader),
                devices ?: throw Util.missingProperty("devices", "devices", reader),
                lastLoginTime
                        ?: throw Util.missingProperty("last_login_time", "last_login_time",
                                reader),
                mobile ?: throw Util.missingProperty("mobile", "mobile", reader),
                score
                        ?: throw Util.missingProperty("score", "score", reader),
                sex ?: throw Util.missingProperty("sex", "sex", reader),
                signature
                        ?: throw Util.missingProperty("signature", "signature", reader),
                subscription
                        ?: throw Util.missingProperty("subscription", "subscription", reader),
                userEmail
                        ?: throw Util.missingProperty("user_email", "user_email", reader),
                userId
                        ?: throw Util.missingProperty("user_id", "user_id", reader),
                userLogin
                        ?: throw Util.missingProperty("user_login", "user_login", reader),
                userNickname
                        ?: throw Util.missingProperty("user_nickname", "user_nickname",
                                reader),
                userStatus
                        ?: throw Util.missingProperty("user_status", "user_status", reader),
                userUrl
                        ?: throw Util.missingProperty("user_url", "user_url", reader),
                distanceUnitType
                        ?: throw Util.missingProperty("distance_unit_type",
                                "distance_unit_type", reader), remainderScreenshot, brandId
        )
    }

    /**
     * The field order and key spelling mirror options, so a value written here reads back through
     * fromJson onto the same fields.
     */
    override fun toJson(writer: JsonWriter, value_: UserInfo?) {
        if (value_ == null) {
            // A null top-level value is rejected because this adapter always writes an object.
            // Callers wanting nullable output use nullSafe(), as the message says.
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("avatar")
        this.stringAdapter.toJson(writer, value_.avatar)
        writer.name("balance")
        this.stringAdapter.toJson(writer, value_.balance)
        writer.name("birthday")
        this.intAdapter.toJson(writer, value_.birthday)
        writer.name("coin")
        this.intAdapter.toJson(writer, value_.coin)
        writer.name("is_registered_behavior")
        // Nullable properties go through nullableIntAdapter so that a null value can be handed to
        // the writer. Whether the key then appears as null depends on the writer's own null
        // settings.
        this.nullableIntAdapter.toJson(writer, value_.is_registered_behavior)
        writer.name("create_time")
        this.stringAdapter.toJson(writer, value_.create_time)
        writer.name("devices")
        this.listOfDeviceAdapter.toJson(writer, value_.devices)
        writer.name("last_login_time")
        this.stringAdapter.toJson(writer, value_.last_login_time)
        writer.name("mobile")
        this.stringAdapter.toJson(writer, value_.mobile)
        writer.name("score")
        this.intAdapter.toJson(writer, value_.score)
        writer.name("sex")
        this.intAdapter.toJson(writer, value_.sex)
        writer.name("signature")
        this.stringAdapter.toJson(writer, value_.signature)
        writer.name("subscription")
        // Subscription values are delegated whole to the adapter Moshi supplied for that class.
        this.subscriptionAdapter.toJson(writer, value_.subscription)
        writer.name("user_email")
        this.stringAdapter.toJson(writer, value_.user_email)
        writer.name("user_id")
        this.intAdapter.toJson(writer, value_.user_id)
        writer.name("user_login")
        this.stringAdapter.toJson(writer, value_.user_login)
        writer.name("user_nickname")
        this.stringAdapter.toJson(writer, value_.user_nickname)
        writer.name("user_status")
        this.intAdapter.toJson(writer, value_.user_status)
        writer.name("user_url")
        this.stringAdapter.toJson(writer, value_.user_url)
        writer.name("distance_unit_type")
        this.intAdapter.toJson(writer, value_.distance_unit_type)
        writer.name("remainder_screenshot")
        // Like is_registered_behavior, remainder_screenshot and brand_id are the only other
        // properties written through the nullable adapter.
        this.nullableIntAdapter.toJson(writer, value_.remainder_screenshot)
        writer.name("brand_id")
        this.nullableIntAdapter.toJson(writer, value_.brand_id)
        // endObject closes the object opened by beginObject above. The two calls must stay paired,
        // or the writer's nesting state is left inconsistent.
        writer.endObject()
    }
}
