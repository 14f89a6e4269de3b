/*
 * Converts a WebauthnCredentialC2Key to and from a JSON object with three string fields, using
 * Moshi. fromJson reads the object once, matches each name by index against a prebuilt options
 * table and keeps each value in a nullable local. It builds the object only after the whole object
 * has been read, and it throws on explicit nulls and on absent keys. toJson writes the same three
 * names in a fixed order.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WebauthnCredentialC2KeyJsonAdapter(moshi: Moshi) : JsonAdapter<WebauthnCredentialC2Key>() {
  /**
   * The position of each name here is the index that selectName returns, so it must match the
   * branches 0, 1 and 2 below.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("c2_key_aes_key", "encrypted_c2_key", "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "c2KeyAesKey")

  /**
   * The capacity is the exact length: 21 characters for "GeneratedJsonAdapter(", 23 for the class
   * name and 1 for ')' make 45.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("WebauthnCredentialC2Key").append(')') }

  public override fun fromJson(reader: JsonReader): WebauthnCredentialC2Key {
    var c2KeyAesKey: String? = null
    var encryptedC2Key: String? = null
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> {
          c2KeyAesKey = stringAdapter.fromJson(reader)
          // A JSON null throws here, so the error reports an unexpected null rather than a missing
          // property.
          if (c2KeyAesKey == null) {
            throw Util.unexpectedNull("c2KeyAesKey", "c2_key_aes_key", reader)
          }
        }
        1 -> {
          encryptedC2Key = stringAdapter.fromJson(reader)
          if (encryptedC2Key == null) {
            throw Util.unexpectedNull("encryptedC2Key", "encrypted_c2_key", reader)
          }
        }
        2 -> {
          id = stringAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including any nested object or array, so unknown
          // fields are tolerated and the loop resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in field order, so with several keys absent the first is reported: {"id":"x"}
    // fails on c2_key_aes_key.
    return if (c2KeyAesKey == null) {
      throw Util.missingProperty("c2KeyAesKey", "c2_key_aes_key", reader)
    } else if (encryptedC2Key == null) {
      throw Util.missingProperty("encryptedC2Key", "encrypted_c2_key", reader)
    } else if (id == null) {
      throw Util.missingProperty("id", "id", reader)
    } else {
      WebauthnCredentialC2Key(
        c2KeyAesKey = c2KeyAesKey,
        encryptedC2Key = encryptedC2Key,
        id = id
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: WebauthnCredentialC2Key?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written each time, because none of the properties can be null.
    writer.beginObject()
    writer.name("c2_key_aes_key")
    stringAdapter.toJson(writer, value_.c2KeyAesKey)
    writer.name("encrypted_c2_key")
    stringAdapter.toJson(writer, value_.encryptedC2Key)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
