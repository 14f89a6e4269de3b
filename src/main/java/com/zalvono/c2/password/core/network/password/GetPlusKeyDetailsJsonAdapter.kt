/*
 * Converts GetPlusKeyDetails to and from a JSON object with Moshi, reading all six keys through
 * one shared string adapter. fromJson walks the object's keys in any order and fills nullable
 * locals. It builds the data class only after endObject, so every key must appear with a non-null
 * string. toJson writes the six keys in a fixed order and rejects a null value unless the adapter
 * is wrapped with nullSafe().
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetPlusKeyDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<GetPlusKeyDetails>() {
  /**
   * The position in this list is what selectName returns, so the order must match the when
   * branches below: aes_key is 0 and rsa_key_id is 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("aes_key", "aes_key_id",
      "encryption_key_id", "private_key", "public_key", "rsa_key_id")

  /**
   * All six properties are non-null Strings, so this one adapter serves every field.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "aesKey")

  override fun toString(): String = "GeneratedJsonAdapter(GetPlusKeyDetails)"

  override fun fromJson(reader: JsonReader): GetPlusKeyDetails {
    var aesKey: String? = null
    var aesKeyId: String? = null
    var encryptionKeyId: String? = null
    var privateKey: String? = null
    var publicKey: String? = null
    var rsaKeyId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins. An explicit JSON
      // null raises an unexpected-null error that names both the property and the JSON key.
      when (reader.selectName(options)) {
        0 -> aesKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aesKey",
            "aes_key", reader)
        1 -> aesKeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aesKeyId",
            "aes_key_id", reader)
        2 -> encryptionKeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "encryptionKeyId", "encryption_key_id", reader)
        3 -> privateKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("privateKey",
            "private_key", reader)
        4 -> publicKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publicKey",
            "public_key", reader)
        5 -> rsaKeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rsaKeyId",
            "rsa_key_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped as well, or the next hasNext and selectName calls would land
          // on it instead of on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key that never appeared leaves its local null, which raises a missing-property error
    // instead of building a partial object.
    return GetPlusKeyDetails(
        aesKey = aesKey ?: throw Util.missingProperty("aesKey", "aes_key", reader),
        aesKeyId = aesKeyId ?: throw Util.missingProperty("aesKeyId", "aes_key_id", reader),
        encryptionKeyId = encryptionKeyId ?: throw Util.missingProperty("encryptionKeyId",
            "encryption_key_id", reader),
        privateKey = privateKey ?: throw Util.missingProperty("privateKey", "private_key", reader),
        publicKey = publicKey ?: throw Util.missingProperty("publicKey", "public_key", reader),
        rsaKeyId = rsaKeyId ?: throw Util.missingProperty("rsaKeyId", "rsa_key_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetPlusKeyDetails?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("aes_key")
    stringAdapter.toJson(writer, value_.aesKey)
    writer.name("aes_key_id")
    stringAdapter.toJson(writer, value_.aesKeyId)
    writer.name("encryption_key_id")
    stringAdapter.toJson(writer, value_.encryptionKeyId)
    writer.name("private_key")
    stringAdapter.toJson(writer, value_.privateKey)
    writer.name("public_key")
    stringAdapter.toJson(writer, value_.publicKey)
    writer.name("rsa_key_id")
    stringAdapter.toJson(writer, value_.rsaKeyId)
    writer.endObject()
  }
}
