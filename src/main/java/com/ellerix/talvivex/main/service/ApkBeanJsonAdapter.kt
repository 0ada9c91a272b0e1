/*
 * Converts ApkBean to and from a JSON object with Moshi. Reading matches each key against a fixed
 * name table and dispatches by its index. Unknown keys are skipped, explicit nulls are rejected at
 * once, and absent fields are reported only after the object closes. Writing emits the same four
 * names in the same order and never includes the decoded path.
 */
package com.ellerix.talvivex.main.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [ApkBean].
 */
class ApkBeanJsonAdapter(moshi: Moshi) : JsonAdapter<ApkBean>() {
  /**
   * The position of each name here is the index that selectName returns, so it must match the 0–3
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("downloadApkUrl", "fileMd5", "downloadApkSize", "version")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "downloadApkUrl")

  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter<Long>(Long::class.java, emptySet(), "downloadApkSize")

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("ApkBean").append(')')
    }

  override fun fromJson(reader: JsonReader): ApkBean {
    var downloadApkUrl: String? = null
    var fileMd5: String? = null
    var downloadApkSize: Long? = null
    var version: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a name not in options; the name and its value must then both be
      // skipped to keep the reader aligned.
      when (reader.selectName(options)) {
        0 -> downloadApkUrl = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("downloadApkUrl", "downloadApkUrl", reader)
        1 -> fileMd5 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileMd5",
            "fileMd5", reader)
        2 -> downloadApkSize = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("downloadApkSize", "downloadApkSize", reader)
        3 -> version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
            "version", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Missing fields are checked only after the whole object is consumed. If a key appears twice,
    // the later value wins because each branch just reassigns.
    reader.endObject()
    return ApkBean(
        downloadApkUrl = downloadApkUrl ?: throw Util.missingProperty("downloadApkUrl",
            "downloadApkUrl", reader),
        fileMd5 = fileMd5 ?: throw Util.missingProperty("fileMd5", "fileMd5", reader),
        downloadApkSize = downloadApkSize ?: throw Util.missingProperty("downloadApkSize",
            "downloadApkSize", reader),
        version = version ?: throw Util.missingProperty("version", "version", reader)
    )
  }

  /**
   * A null value throws rather than writing JSON null; callers needing null support must wrap the
   * adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: ApkBean?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("downloadApkUrl")
    stringAdapter.toJson(writer, value_.downloadApkUrl)
    writer.name("fileMd5")
    stringAdapter.toJson(writer, value_.fileMd5)
    writer.name("downloadApkSize")
    longAdapter.toJson(writer, value_.downloadApkSize)
    writer.name("version")
    stringAdapter.toJson(writer, value_.version)
    writer.endObject()
  }
}
