/*
 * Reads and writes PlusKeyDetails as a JSON object of four string fields, using one shared String
 * adapter for all of them. Reading accepts keys in any order and skips unknown ones. A JSON null
 * on any field is rejected at once, while a field that never appears is reported only after the
 * whole object has been consumed. Writing emits all four names in a fixed order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlusKeyDetailsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PlusKeyDetails>() {
  /**
   * Index order here matches the when branches below, from 0 for aes_key through 3 for public_key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("aes_key", "encryption_key_id",
      "private_key", "public_key")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "aesKey")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("PlusKeyDetails").append(')') }

  override fun fromJson(reader: JsonReader): PlusKeyDetails {
    var aesKey: String? = null
    var encryptionKeyId: String? = null
    var privateKey: String? = null
    var publicKey: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a key repeats, the later value overwrites the earlier one.
        0 -> aesKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aesKey",
            "aes_key", reader)
        1 -> encryptionKeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("encryptionKeyId", "encryption_key_id", reader)

        2 -> privateKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("privateKey",
            "private_key", reader)
        3 -> publicKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publicKey",
            "public_key", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object with only aes_key, encryption_key_id and private_key passes the loop but
    // throws missingProperty for publicKey here.
    return PlusKeyDetails(
        aesKey = aesKey ?: throw Util.missingProperty("aesKey", "aes_key", reader),
        encryptionKeyId = encryptionKeyId ?: throw Util.missingProperty("encryptionKeyId", "encryption_key_id", reader),
        privateKey = privateKey ?: throw Util.missingProperty("privateKey", "private_key", reader),
        publicKey = publicKey ?: throw Util.missingProperty("publicKey", "public_key", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PlusKeyDetails?) {
    // The parameter is nullable because of the JsonAdapter signature, but null is rejected here
    // rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("aes_key")
    stringAdapter.toJson(writer, value.aesKey)
    writer.name("encryption_key_id")
    stringAdapter.toJson(writer, value.encryptionKeyId)
    writer.name("private_key")
    stringAdapter.toJson(writer, value.privateKey)
    writer.name("public_key")
    stringAdapter.toJson(writer, value.publicKey)
    writer.endObject()
  }
}
