/*
 * Converts between JSON objects and EncryptionInfo. It accepts the four keys in any order and
 * skips unknown names. Each field is held in a nullable local while reading, and an explicit JSON
 * null fails at once through unexpectedNull. A key that never appeared fails only at the end
 * through missingProperty. Because no field has a default, there is no mask and no reflective
 * constructor.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EncryptionInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EncryptionInfo>() {
  /**
   * The order of these names sets the indexes 0 to 3 handled in fromJson, so reordering them
   * changes which field each value is stored in.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cipherkey", "ciphertoken",
      "public_key", "server_time")

  /**
   * One adapter serves all three string fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cipherkey")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "serverTime")

  /**
   * The capacity 36 matches the output length: 21 for the prefix, 14 for the class name and 1 for
   * the parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("EncryptionInfo").append(')') }

  override fun fromJson(reader: JsonReader): EncryptionInfo {
    reader.beginObject()
    var cipherkey: String? = null
    var ciphertoken: String? = null
    var publicKey: String? = null
    var serverTime: Long? = null
    // When a key appears twice, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          cipherkey = stringAdapter.fromJson(reader)
          if (cipherkey == null) {
            throw Util.unexpectedNull("cipherkey", "cipherkey", reader)
          }
        }
        1 -> {
          ciphertoken = stringAdapter.fromJson(reader)
          if (ciphertoken == null) {
            throw Util.unexpectedNull("ciphertoken", "ciphertoken", reader)
          }
        }
        2 -> {
          publicKey = stringAdapter.fromJson(reader)
          if (publicKey == null) {
            throw Util.unexpectedNull("publicKey", "public_key", reader)
          }
        }
        3 -> {
          serverTime = longAdapter.fromJson(reader)
          if (serverTime == null) {
            throw Util.unexpectedNull("serverTime", "server_time", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in argument order, so when several keys are missing, the error names
    // cipherkey first.
    return EncryptionInfo(
        cipherkey = cipherkey ?: throw Util.missingProperty("cipherkey", "cipherkey", reader),
        ciphertoken = ciphertoken ?: throw Util.missingProperty("ciphertoken", "ciphertoken",
            reader),
        publicKey = publicKey ?: throw Util.missingProperty("publicKey", "public_key", reader),
        serverTime = serverTime ?: throw Util.missingProperty("serverTime", "server_time", reader)
    )
  }

  /**
   * A null value is rejected, and each of the four keys is always written in a fixed order.
   */
  override fun toJson(writer: JsonWriter, value_: EncryptionInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cipherkey")
    stringAdapter.toJson(writer, value_.cipherkey)
    writer.name("ciphertoken")
    stringAdapter.toJson(writer, value_.ciphertoken)
    writer.name("public_key")
    stringAdapter.toJson(writer, value_.publicKey)
    writer.name("server_time")
    longAdapter.toJson(writer, value_.serverTime)
    writer.endObject()
  }
}
