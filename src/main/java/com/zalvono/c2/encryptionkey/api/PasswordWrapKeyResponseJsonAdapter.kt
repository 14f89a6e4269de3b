/*
 * Converts PasswordWrapKeyResponse to and from JSON with the keys aes_key and last_retrieval_at.
 * Both properties are required, so fromJson uses no defaults constructor. It collects values into
 * nullable locals, skips unknown keys and builds the object directly.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PasswordWrapKeyResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PasswordWrapKeyResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("aes_key", "last_retrieval_at")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "aesKey")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "lastRetrievalAt")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("PasswordWrapKeyResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): PasswordWrapKeyResponse {
    var aesKey: String? = null
    var lastRetrievalAt: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for either key fails at once through Util.unexpectedNull, which
        // names both the Kotlin property and the JSON key.
        0 -> aesKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aesKey",
            "aes_key", reader)
        1 -> lastRetrievalAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "lastRetrievalAt", "last_retrieval_at", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, which Util.missingProperty reports. For
    // example, {"aes_key":"x"} alone fails on lastRetrievalAt.
    return PasswordWrapKeyResponse(
        aesKey = aesKey ?: throw Util.missingProperty("aesKey", "aes_key", reader),
        lastRetrievalAt = lastRetrievalAt ?: throw Util.missingProperty("lastRetrievalAt",
            "last_retrieval_at", reader)
    )
  }

  /**
   * Writes both keys in a fixed order. A null value throws unless the adapter is wrapped with
   * nullSafe.
   */
  override fun toJson(writer: JsonWriter, `value`: PasswordWrapKeyResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("aes_key")
    stringAdapter.toJson(writer, value.aesKey)
    writer.name("last_retrieval_at")
    longAdapter.toJson(writer, value.lastRetrievalAt)
    writer.endObject()
  }
}
