/*
 * Reads and writes PreVerifyV1Response as a JSON object with one required string field,
 * cipher_text, using a string adapter from the Moshi instance. Any other keys are skipped on read.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PreVerifyV1ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PreVerifyV1Response>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cipher_text")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cipherText")

  /**
   * Capacity 41 is the exact length: 21 for the prefix, 19 for the type name and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("PreVerifyV1Response") .append(')') }

  public override fun fromJson(reader: JsonReader): PreVerifyV1Response {
    var cipherText: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null cipher_text throws here, and if the key repeats, the last value wins.
          cipherText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cipherText",
              "cipher_text", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object with no cipher_text key, such as {}, throws missingProperty here.
    return PreVerifyV1Response(
        cipherText = cipherText ?: throw Util.missingProperty("cipherText", "cipher_text", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PreVerifyV1Response?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cipher_text")
    stringAdapter.toJson(writer, value_.cipherText)
    writer.endObject()
  }
}
