/*
 * Converts ResetCodeKeySetWithoutId to and from JSON with Moshi, handling only aes_key,
 * private_key and public_key. fromJson gathers them in any order into nullable locals and skips
 * unknown keys. After endObject it requires all three. toJson writes them back in the options
 * order.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResetCodeKeySetWithoutIdJsonAdapter(moshi: Moshi) :
    JsonAdapter<ResetCodeKeySetWithoutId>() {
  /**
   * Index order here must match the when branches in fromJson: 0 aes_key, 1 private_key, 2
   * public_key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("aes_key",
      "private_key",
      "public_key")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "aesKey")

  override fun toString(): String = "GeneratedJsonAdapter(ResetCodeKeySetWithoutId)"

  override fun fromJson(reader: JsonReader): ResetCodeKeySetWithoutId {
    var aesKey: String? = null
    var privateKey: String? = null
    var publicKey: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails at once with unexpectedNull, even though the local itself is
        // nullable.
        0 -> aesKey = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("aesKey", "aes_key", reader)
        1 -> privateKey = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("privateKey", "private_key", reader)
        2 -> publicKey = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("publicKey", "public_key", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null and throws missingProperty here.
    return ResetCodeKeySetWithoutId(
        aesKey = aesKey ?: throw Util.missingProperty("aesKey", "aes_key", reader),
        privateKey = privateKey ?: throw Util.missingProperty("privateKey", "private_key", reader),
        publicKey = publicKey ?: throw Util.missingProperty("publicKey", "public_key", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ResetCodeKeySetWithoutId?) {
    // Null input is rejected; use nullSafe for nullable writes.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("aes_key")
    stringAdapter.toJson(writer, value.aesKey)
    writer.name("private_key")
    stringAdapter.toJson(writer, value.privateKey)
    writer.name("public_key")
    stringAdapter.toJson(writer, value.publicKey)
    writer.endObject()
  }
}
