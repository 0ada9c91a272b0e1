/*
 * Converts between JSON objects and UserInfo for Moshi, reading and writing 21 keys by name.
 * fromJson matches each key against options by index, decodes its value with one of five delegate
 * adapters built once in the constructor, and keeps it in a nullable local. Only after the object
 * is closed does it check that every required property arrived and build the UserInfo. toJson
 * writes the same keys in the same order from a non-null value, so options, the when branches and
 * the constructor arguments must stay aligned with UserInfo.
 */
package com.ellerix.talvivex.pay.data.bean

import com.ellerix.talvivex.data.bean.Device
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [UserInfo].
 */
public class UserInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserInfo>() {
  /**
   * selectName returns a key's position in this list, so the order here fixes the when branch
   * numbers: "coin" is fourth and lands in branch 3, and "remainder_screenshot" is last and lands
   * in branch 20. Inserting a key shifts every later index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("avatar", "balance", "birthday",
      "coin", "is_registered_behavior", "create_time", "devices", "last_login_time", "mobile",
      "score", "sex", "signature", "subscription", "user_email", "user_id", "user_login",
      "user_nickname", "user_status", "user_url", "distance_unit_type", "remainder_screenshot")

  /**
   * One String adapter serves all ten String properties; the trailing name only labels the
   * property in Moshi's messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "avatar")

  /**
   * The primitive int type yields the adapter for the seven required Int properties, while the two
   * nullable ones go through nullableIntAdapter.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "birthday")

  /**
   * The boxed Integer type yields an adapter that reads JSON null as null, so
   * is_registered_behavior and remainder_screenshot skip the unexpectedNull check.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "is_registered_behavior")

  /**
   * Built from the parameterized List<Device> type, so each array element is decoded by Moshi's
   * adapter for Device.
   */
  private val listOfDeviceAdapter: JsonAdapter<List<Device>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Device::class.java), emptySet(),
      "devices")

  /**
   * Delegates the nested subscription object to Moshi's adapter for Subscription.
   */
  private val subscriptionAdapter: JsonAdapter<Subscription> = moshi.adapter(Subscription::class.java, emptySet(), "subscription")

  /**
   * Gives a fixed label when the adapter is printed; it reads no state.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("UserInfo").append(')') }

  /**
   * Every local starts as null, so after the loop null means the key never appeared. A key seen
   * twice keeps its last value. A required key present with JSON null fails at once through
   * unexpectedNull, while a required key that is absent fails only after the whole object is read,
   * through missingProperty.
   */
  override fun fromJson(reader: JsonReader): UserInfo {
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

    // The reader must be at the start of an object; any other token makes beginObject throw.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> avatar = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("avatar", "avatar", reader)

        1 -> balance = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("balance", "balance", reader)

        2 -> birthday = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("birthday", "birthday", reader)

        3 -> coin = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("coin", "coin", reader)

        // No null check: JSON null and a missing key both leave is_registered_behavior null.
        4 -> is_registered_behavior = nullableIntAdapter.fromJson(reader)

        5 -> create_time = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("create_time", "create_time", reader)

        6 -> devices = listOfDeviceAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("devices", "devices", reader)

        7 -> last_login_time = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("last_login_time", "last_login_time", reader)

        8 -> mobile = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("mobile", "mobile", reader)

        9 -> score = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("score", "score", reader)

        10 -> sex = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("sex", "sex", reader)

        11 -> signature = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("signature", "signature", reader)

        12 -> subscription = subscriptionAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("subscription", "subscription", reader)

        13 -> user_email = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("user_email", "user_email", reader)

        14 -> user_id = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("user_id", "user_id", reader)

        15 -> user_login = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("user_login", "user_login", reader)

        16 -> user_nickname = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("user_nickname", "user_nickname", reader)

        17 -> user_status = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("user_status", "user_status", reader)

        18 -> user_url = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("user_url", "user_url", reader)

        19 -> distance_unit_type = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("distance_unit_type", "distance_unit_type", reader)

        // As in branch 4, remainder_screenshot may end up null either way.
        20 -> remainder_screenshot = nullableIntAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName does not consume an unmatched name, so skipName and skipValue are both
          // needed to move past the key and its whole value, nested objects or arrays included.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, leaving the reader just past this object before the result is
    // built.
    reader.endObject()
    // Required locals are checked in this argument order, so when several keys are missing the
    // error names the earliest one here, e.g. avatar before coin.
    return UserInfo(
        avatar = avatar ?: throw Util.missingProperty("avatar", "avatar", reader),
        balance = balance ?: throw Util.missingProperty("balance", "balance", reader),
        birthday = birthday ?: throw Util.missingProperty("birthday", "birthday", reader),
        coin = coin ?: throw Util.missingProperty("coin", "coin", reader),
        is_registered_behavior = is_registered_behavior,
        create_time = create_time ?: throw Util.missingProperty("create_time", "create_time",
            reader),
        devices = devices ?: throw Util.missingProperty("devices", "devices", reader),
        last_login_time = last_login_time ?: throw Util.missingProperty("last_login_time",
            "last_login_time", reader),
        mobile = mobile ?: throw Util.missingProperty("mobile", "mobile", reader),
        score = score ?: throw Util.missingProperty("score", "score", reader),
        sex = sex ?: throw Util.missingProperty("sex", "sex", reader),
        signature = signature ?: throw Util.missingProperty("signature", "signature", reader),
        subscription = subscription ?: throw Util.missingProperty("subscription", "subscription", reader),
        user_email = user_email ?: throw Util.missingProperty("user_email", "user_email", reader),
        user_id = user_id ?: throw Util.missingProperty("user_id", "user_id", reader),
        user_login = user_login ?: throw Util.missingProperty("user_login", "user_login", reader),
        user_nickname = user_nickname ?: throw Util.missingProperty("user_nickname",
            "user_nickname", reader),
        user_status = user_status ?: throw Util.missingProperty("user_status", "user_status", reader),
        user_url = user_url ?: throw Util.missingProperty("user_url", "user_url", reader),
        distance_unit_type = distance_unit_type ?: throw Util.missingProperty("distance_unit_type", "distance_unit_type", reader),
        remainder_screenshot = remainder_screenshot
    )
  }

  /**
   * Keys are written in the fixed order of options, whatever order they were read in.
   */
  override fun toJson(writer: JsonWriter, value: UserInfo?) {
    // A null UserInfo is refused; callers that may pass null must wrap this adapter with
    // nullSafe(), as the message says.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("avatar")
    stringAdapter.toJson(writer, value.avatar)
    writer.name("balance")
    stringAdapter.toJson(writer, value.balance)
    writer.name("birthday")
    intAdapter.toJson(writer, value.birthday)
    writer.name("coin")
    intAdapter.toJson(writer, value.coin)
    writer.name("is_registered_behavior")
    nullableIntAdapter.toJson(writer, value.is_registered_behavior)
    writer.name("create_time")
    stringAdapter.toJson(writer, value.create_time)
    writer.name("devices")
    listOfDeviceAdapter.toJson(writer, value.devices)
    writer.name("last_login_time")
    stringAdapter.toJson(writer, value.last_login_time)
    writer.name("mobile")
    stringAdapter.toJson(writer, value.mobile)
    writer.name("score")
    intAdapter.toJson(writer, value.score)
    writer.name("sex")
    intAdapter.toJson(writer, value.sex)
    writer.name("signature")
    stringAdapter.toJson(writer, value.signature)
    writer.name("subscription")
    subscriptionAdapter.toJson(writer, value.subscription)
    writer.name("user_email")
    stringAdapter.toJson(writer, value.user_email)
    writer.name("user_id")
    intAdapter.toJson(writer, value.user_id)
    writer.name("user_login")
    stringAdapter.toJson(writer, value.user_login)
    writer.name("user_nickname")
    stringAdapter.toJson(writer, value.user_nickname)
    writer.name("user_status")
    intAdapter.toJson(writer, value.user_status)
    writer.name("user_url")
    stringAdapter.toJson(writer, value.user_url)
    writer.name("distance_unit_type")
    intAdapter.toJson(writer, value.distance_unit_type)
    writer.name("remainder_screenshot")
    // For the two nullable Int properties a null is written as JSON null, or its key is dropped
    // when the writer does not serialize nulls.
    nullableIntAdapter.toJson(writer, value.remainder_screenshot)
    writer.endObject()
  }
}
