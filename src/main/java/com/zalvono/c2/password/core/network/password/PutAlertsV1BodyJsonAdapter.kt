/*
 * Converts PutAlertsV1Body, an encrypted alert payload with its key ID and a ciphers timestamp, to
 * and from JSON. fromJson accepts the three keys in any order, skips unknown ones and builds the
 * body only after the object closes. It raises an error if any key was absent or null. toJson
 * writes the keys back in a fixed order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PutAlertsV1BodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PutAlertsV1Body>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ciphers_last_modified_at", "data",
      "encryption_key_id")

  /**
   * This is a primitive long adapter, so ciphers_last_modified_at must hold a whole number that
   * fits a Long, and a fractional value such as 1.5 fails to read.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
      emptySet(), "ciphersLastModifiedAt")

  /**
   * Shared by data and encryption_key_id, both of which must be non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "data")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("PutAlertsV1Body")
      append(')') }

  override fun fromJson(reader: JsonReader): PutAlertsV1Body? {
    var ciphersLastModifiedAt: Long? = null
    var `data`: String? = null
    var encryptionKeyId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The timestamp is held in a nullable Long so that null can mean the key has not been seen
        // yet, which keeps it apart from a real value of 0.
        0 -> {
          // ciphersLastModifiedAt
          ciphersLastModifiedAt = longAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("ciphersLastModifiedAt", "ciphers_last_modified_at",
              reader)
        }
        1 -> {
          // data_
          `data` = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("data_", "data", reader)
        }
        2 -> {
          // encryptionKeyId
          encryptionKeyId = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("encryptionKeyId", "encryption_key_id", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PutAlertsV1Body(
        ciphersLastModifiedAt = ciphersLastModifiedAt ?: throw
            Util.missingProperty("ciphersLastModifiedAt", "ciphers_last_modified_at", reader),
        `data` = `data` ?: throw Util.missingProperty("data_", "data", reader),
        encryptionKeyId = encryptionKeyId ?: throw
            Util.missingProperty("encryptionKeyId", "encryption_key_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PutAlertsV1Body?) {
    // Null input is rejected outright, so callers that may pass null need the nullSafe() wrapper
    // named in the message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ciphers_last_modified_at")
    longAdapter.toJson(writer, value_.ciphersLastModifiedAt)
    writer.name("data")
    stringAdapter.toJson(writer, value_.`data`)
    writer.name("encryption_key_id")
    stringAdapter.toJson(writer, value_.encryptionKeyId)
    writer.endObject()
  }
}
