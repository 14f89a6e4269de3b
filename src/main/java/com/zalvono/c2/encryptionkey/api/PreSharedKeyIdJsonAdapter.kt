/*
 * Converts PreSharedKeyId to and from a JSON object with two string members. fromJson matches each
 * key against options and keeps decoded values in nullable locals. It builds the result only after
 * the whole object is read, so both keys are required. toJson writes aes_key_id first and then
 * rsa_key_id.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PreSharedKeyIdJsonAdapter(moshi: Moshi) : JsonAdapter<PreSharedKeyId>() {
  /**
   * Index 0 is aes_key_id and index 1 is rsa_key_id, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("aes_key_id", "rsa_key_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "aesKeyId")

  /**
   * The capacity of 36 equals the label length: 21 + 14 + 1.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("PreSharedKeyId").append(')') }

  override fun fromJson(reader: JsonReader): PreSharedKeyId {
    var aesKeyId: String? = null
    var rsaKeyId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A JSON null for either key throws at once, and a repeated key keeps its last value.
      when (reader.selectName(options)) {
        0 -> aesKeyId =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aesKeyId", "aes_key_id",
                reader)
        1 -> rsaKeyId =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rsaKeyId", "rsa_key_id",
                reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped by skipping both the name and its value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Either key missing from the object throws Util.missingProperty here, checked in the order
    // aesKeyId, then rsaKeyId.
    return PreSharedKeyId(
        aesKeyId = aesKeyId ?: throw Util.missingProperty("aesKeyId", "aes_key_id", reader),
        rsaKeyId = rsaKeyId ?: throw Util.missingProperty("rsaKeyId", "rsa_key_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PreSharedKeyId?) {
    // Only non-null values can be written; callers with nullable values wrap the adapter in
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("aes_key_id")
    stringAdapter.toJson(writer, value_.aesKeyId)
    writer.name("rsa_key_id")
    stringAdapter.toJson(writer, value_.rsaKeyId)
    writer.endObject()
  }
}
