/*
 * Converts between a JSON object with the keys created_at, public_key and rsa_key_id and
 * PublicKeySetResponse using Moshi. A Long adapter and one shared String adapter come from the
 * Moshi instance. fromJson fills nullable locals in any key order and checks that each one is
 * present only after the object closes. toJson always writes all three keys in a fixed order.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PublicKeySetResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PublicKeySetResponse>() {
  /**
   * The index that selectName returns follows this order: 0 created_at, 1 public_key, 2
   * rsa_key_id. The when branches below rely on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("created_at", "public_key",
      "rsa_key_id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "createdAt")

  /**
   * This one String adapter serves both public_key and rsa_key_id.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "publicKey")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("PublicKeySetResponse").append(')') }

  override fun fromJson(reader: JsonReader): PublicKeySetResponse {
    var createdAt: Long? = null
    var publicKey: String? = null
    var rsaKeyId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Each error passes both the Kotlin property name and the JSON key, so a failure points at
        // both.
        0 -> createdAt = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("createdAt", "created_at", reader)
        1 -> publicKey = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("publicKey", "public_key", reader)
        // {"rsa_key_id": null} throws here at the key itself, whereas leaving the key out throws
        // only in the missing-property check after endObject.
        2 -> rsaKeyId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("rsaKeyId", "rsa_key_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The presence checks run in argument order, so when several keys are missing, the error names
    // createdAt first.
    return PublicKeySetResponse(
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
        publicKey = publicKey ?: throw Util.missingProperty("publicKey", "public_key", reader),
        rsaKeyId = rsaKeyId ?: throw Util.missingProperty("rsaKeyId", "rsa_key_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PublicKeySetResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options table.
    writer.beginObject()
    writer.name("created_at")
    longAdapter.toJson(writer, value.createdAt)
    writer.name("public_key")
    stringAdapter.toJson(writer, value.publicKey)
    writer.name("rsa_key_id")
    stringAdapter.toJson(writer, value.rsaKeyId)
    writer.endObject()
  }
}
