/*
 * Converts KeySetCipherText to and from a JSON object with the keys cipher_text and rsa_key_id,
 * using one Moshi String adapter for both values. Reading stores each known key in a local
 * variable and skips unknown keys. The object is built only after endObject, so a null or absent
 * value fails. Writing emits both keys in a fixed order.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KeySetCipherTextJsonAdapter(
  moshi: Moshi
) : JsonAdapter<KeySetCipherText>() {
  /**
   * The position of each name sets the index selectName returns: 0 for cipher_text, 1 for
   * rsa_key_id, and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cipher_text",
      "rsa_key_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cipherText")

  /**
   * The capacity of 38 equals the result length: 21 characters for the prefix, 16 for
   * KeySetCipherText and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("KeySetCipherText").append(')') }

  override fun fromJson(reader: JsonReader): KeySetCipherText {
    var cipherText: String? = null
    var rsaKeyId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> cipherText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cipherText",
            "cipher_text", reader)
        1 -> rsaKeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rsaKeyId",
            "rsa_key_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return KeySetCipherText(
        cipherText = cipherText ?: throw Util.missingProperty("cipherText", "cipher_text", reader),
        rsaKeyId = rsaKeyId ?: throw Util.missingProperty("rsaKeyId", "rsa_key_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: KeySetCipherText?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cipher_text")
    stringAdapter.toJson(writer, value_.cipherText)
    writer.name("rsa_key_id")
    stringAdapter.toJson(writer, value_.rsaKeyId)
    writer.endObject()
  }
}
