/*
 * Converts UserInfo to and from JSON through Moshi, one key per property. Construction looks up a
 * child adapter for each value type from the given Moshi instance, and both directions reuse those
 * adapters. fromJson streams the object's keys and matches each against a fixed name table. It
 * keeps each value in a local nullable variable until the object closes, then builds the UserInfo,
 * so required keys may arrive in any order. toJson writes every key in declaration order.
 */
package com.ellerix.talvivex.me.data

import com.ellerix.talvivex.data.bean.Device
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [UserInfo]; only is_registered_behavior and remainder_screenshot may be null or absent.
 */
class UserInfoJsonAdapter(moshi: Moshi) : JsonAdapter<UserInfo>() {
    /**
     * Key table for selectName: a key's position here is the number matched in fromJson's when,
     * e.g. "subscription" sits at position 12 and lands in branch 12, so inserting or reordering
     * entries means renumbering every branch after the change.
     */
    private val options = JsonReader.Options.of(
        "avatar", "balance", "birthday", "coin", "is_registered_behavior",
        "create_time", "devices", "last_login_time", "mobile", "score", "sex",
        "signature", "subscription", "user_email", "user_id", "user_login",
        "user_nickname", "user_status", "user_url", "distance_unit_type", "remainder_screenshot",
    )
    /**
     * Each child adapter is shared by all properties of its type, and the trailing name is only
     * the first property using it; this one serves every String property.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "avatar")
    /**
     * Looked up by the primitive int class and used for every required Int property.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "birthday")
    /**
     * Looked up by the boxed Integer class so it can carry null; used only for
     * is_registered_behavior and remainder_screenshot.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "is_registered_behavior")
    /**
     * The element type is passed as a parameterized type so Moshi resolves an adapter for a List
     * of Device rather than a raw List, whose element type is erased at runtime.
     */
    private val listOfDeviceAdapter: JsonAdapter<List<Device>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Device::class.java),
            emptySet(), "devices",
        )
    /**
     * Subscription objects are read and written entirely by this child adapter, so their JSON
     * shape is defined there.
     */
    private val subscriptionAdapter: JsonAdapter<Subscription> = moshi.adapter(Subscription::class.java, emptySet(), "subscription")

    override fun toString() = "GeneratedJsonAdapter(UserInfo)"

    /**
     * Reads exactly one JSON object; the reader must be positioned at its opening brace.
     */
    override fun fromJson(reader: JsonReader): UserInfo {
        // Every local starts null, so after the loop null means the key never appeared, or for the
        // two optional properties that it appeared as null.
        var avatar: String? = null
        var balance: String? = null
        var birthday: Int? = null
        var coin: Int? = null
        var is_registered_behavior: Int? = null
        var create_time: String? = null
        var devices: List<Device>? = null
        var last_login_time: String? = null
        var mobile: String? = null
        var score: Int? = null
        var sex: Int? = null
        var signature: String? = null
        var subscription: Subscription? = null
        var user_email: String? = null
        var user_id: Int? = null
        var user_login: String? = null
        var user_nickname: String? = null
        var user_status: Int? = null
        var user_url: String? = null
        var distance_unit_type: Int? = null
        var remainder_screenshot: Int? = null

        // beginObject consumes the opening brace before the key loop starts.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options, or -1 for an unknown key, whose
            // name and value are both skipped so extra keys are ignored; a key seen twice is read
            // twice and the later value wins.
            when (reader.selectName(options)) {
                // A JSON null in a required property throws here with that property's name while
                // reading, before the rest of the object is consumed.
                0 -> avatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar", "avatar", reader)
                1 -> balance = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("balance", "balance", reader)
                2 -> birthday = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("birthday", "birthday", reader)
                3 -> coin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coin", "coin", reader)
                // No null check: an absent key and an explicit null both leave this value null.
                4 -> is_registered_behavior = nullableIntAdapter.fromJson(reader)
                5 -> create_time = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("create_time", "create_time", reader)
                // The whole device array is read by the list adapter before the loop moves to the
                // next key.
                6 -> devices = listOfDeviceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("devices", "devices", reader)
                7 -> last_login_time = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("last_login_time", "last_login_time", reader)
                8 -> mobile = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobile", "mobile", reader)
                9 -> score = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("score", "score", reader)
                10 -> sex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sex", "sex", reader)
                11 -> signature = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("signature", "signature", reader)
                12 -> subscription = subscriptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscription", "subscription", reader)
                13 -> user_email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user_email", "user_email", reader)
                14 -> user_id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user_id", "user_id", reader)
                15 -> user_login = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user_login", "user_login", reader)
                16 -> user_nickname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user_nickname", "user_nickname", reader)
                17 -> user_status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user_status", "user_status", reader)
                18 -> user_url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user_url", "user_url", reader)
                19 -> distance_unit_type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("distance_unit_type", "distance_unit_type", reader)
                // Like is_registered_behavior, this optional value passes through without a null
                // check.
                20 -> remainder_screenshot = nullableIntAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        // endObject consumes the closing brace, leaving the reader just past this object for the
        // caller.
        reader.endObject()

        // A required local still null here means its key never arrived; missingProperty reports
        // the first such property in this argument order, e.g. an object lacking both coin and
        // mobile reports coin.
        return UserInfo(
            avatar = avatar ?: throw Util.missingProperty("avatar", "avatar", reader),
            balance = balance ?: throw Util.missingProperty("balance", "balance", reader),
            birthday = birthday ?: throw Util.missingProperty("birthday", "birthday", reader),
            coin = coin ?: throw Util.missingProperty("coin", "coin", reader),
            is_registered_behavior = is_registered_behavior,
            create_time = create_time ?: throw Util.missingProperty("create_time", "create_time", reader),
            devices = devices ?: throw Util.missingProperty("devices", "devices", reader),
            last_login_time = last_login_time ?: throw Util.missingProperty("last_login_time", "last_login_time", reader),
            mobile = mobile ?: throw Util.missingProperty("mobile", "mobile", reader),
            score = score ?: throw Util.missingProperty("score", "score", reader),
            sex = sex ?: throw Util.missingProperty("sex", "sex", reader),
            signature = signature ?: throw Util.missingProperty("signature", "signature", reader),
            subscription = subscription ?: throw Util.missingProperty("subscription", "subscription", reader),
            user_email = user_email ?: throw Util.missingProperty("user_email", "user_email", reader),
            user_id = user_id ?: throw Util.missingProperty("user_id", "user_id", reader),
            user_login = user_login ?: throw Util.missingProperty("user_login", "user_login", reader),
            user_nickname = user_nickname ?: throw Util.missingProperty("user_nickname", "user_nickname", reader),
            user_status = user_status ?: throw Util.missingProperty("user_status", "user_status", reader),
            user_url = user_url ?: throw Util.missingProperty("user_url", "user_url", reader),
            distance_unit_type = distance_unit_type ?: throw Util.missingProperty("distance_unit_type", "distance_unit_type", reader),
            remainder_screenshot = remainder_screenshot,
        )
    }

    /**
     * Writes one object holding every UserInfo property, keyed by the same names that fromJson
     * accepts, so its output can be read back by this adapter.
     */
    override fun toJson(writer: JsonWriter, value: UserInfo?) {
        // Null is rejected instead of being written as JSON null; callers that hold a possibly
        // null UserInfo must wrap the adapter with nullSafe() first.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("avatar"); stringAdapter.toJson(writer, value.avatar)
        writer.name("balance"); stringAdapter.toJson(writer, value.balance)
        writer.name("birthday"); intAdapter.toJson(writer, value.birthday)
        writer.name("coin"); intAdapter.toJson(writer, value.coin)
        // A null here goes out through nullableIntAdapter as a JSON null; whether the key itself
        // is kept then depends on the writer's serializeNulls setting.
        writer.name("is_registered_behavior"); nullableIntAdapter.toJson(writer, value.is_registered_behavior)
        writer.name("create_time"); stringAdapter.toJson(writer, value.create_time)
        // The list adapter writes the devices as a JSON array, one element per Device through the
        // Device adapter.
        writer.name("devices"); listOfDeviceAdapter.toJson(writer, value.devices)
        writer.name("last_login_time"); stringAdapter.toJson(writer, value.last_login_time)
        writer.name("mobile"); stringAdapter.toJson(writer, value.mobile)
        writer.name("score"); intAdapter.toJson(writer, value.score)
        writer.name("sex"); intAdapter.toJson(writer, value.sex)
        writer.name("signature"); stringAdapter.toJson(writer, value.signature)
        // subscriptionAdapter writes a nested object, whose fields are decided by the Subscription
        // adapter and not by this one.
        writer.name("subscription"); subscriptionAdapter.toJson(writer, value.subscription)
        writer.name("user_email"); stringAdapter.toJson(writer, value.user_email)
        writer.name("user_id"); intAdapter.toJson(writer, value.user_id)
        writer.name("user_login"); stringAdapter.toJson(writer, value.user_login)
        writer.name("user_nickname"); stringAdapter.toJson(writer, value.user_nickname)
        writer.name("user_status"); intAdapter.toJson(writer, value.user_status)
        writer.name("user_url"); stringAdapter.toJson(writer, value.user_url)
        writer.name("distance_unit_type"); intAdapter.toJson(writer, value.distance_unit_type)
        // The same null rule as is_registered_behavior applies to this optional value.
        writer.name("remainder_screenshot"); nullableIntAdapter.toJson(writer, value.remainder_screenshot)
        // endObject closes the object, so each call to toJson writes exactly one complete UserInfo
        // object.
        writer.endObject()
    }
}
