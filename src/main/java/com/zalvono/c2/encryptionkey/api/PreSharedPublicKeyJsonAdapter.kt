/*
 * Converts PreSharedPublicKey to and from a JSON object with two string members. fromJson matches
 * each key against options and keeps decoded values in nullable locals. It builds the result only
 * after endObject, so both keys must be present and non-null. toJson writes public_key first and
 * then rsa_key_id.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PreSharedPublicKeyJsonAdapter(moshi: Moshi) : JsonAdapter<PreSharedPublicKey>() {
  /**
   * Index 0 is public_key and index 1 is rsa_key_id; the when branches depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("public_key", "rsa_key_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "publicKey")

  /**
   * The capacity of 40 equals the label length: 21 + 18 + 1.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PreSharedPublicKey").append(')') }

  override fun fromJson(reader: JsonReader): PreSharedPublicKey {
    var publicKey: String? = null
    var rsaKeyId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A JSON null for a known key throws through Util.unexpectedNull, and a repeated key keeps
      // its last value.
      when (reader.selectName(options)) {
        0 -> publicKey =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publicKey", "public_key",
                reader)
        1 -> rsaKeyId =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rsaKeyId", "rsa_key_id",
                reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value too keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the object throws Util.missingProperty, checked publicKey first.
    return PreSharedPublicKey(
        publicKey = publicKey ?: throw Util.missingProperty("publicKey", "public_key", reader),
        rsaKeyId = rsaKeyId ?: throw Util.missingProperty("rsaKeyId", "rsa_key_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PreSharedPublicKey?) {
    // A null value is rejected, since this adapter always emits an object.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("public_key")
    stringAdapter.toJson(writer, value_.publicKey)
    writer.name("rsa_key_id")
    stringAdapter.toJson(writer, value_.rsaKeyId)
    writer.endObject()
  }
}
