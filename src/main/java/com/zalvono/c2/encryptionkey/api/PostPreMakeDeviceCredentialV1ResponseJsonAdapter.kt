/*
 * Converts between JSON objects and PostPreMakeDeviceCredentialV1Response. fromJson matches keys
 * against a one-entry options table and passes the value to a String adapter. toJson writes the
 * single "challenge" field back.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostPreMakeDeviceCredentialV1ResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PostPreMakeDeviceCredentialV1Response>() {
  private val options: JsonReader.Options = JsonReader.Options.of("challenge")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "challenge")

  /**
   * Capacity 59 is the exact length: 21 characters of prefix, 37 of class name and 1 closing
   * parenthesis.
   */
  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("PostPreMakeDeviceCredentialV1Response").append(')')
  }

  override fun fromJson(reader: JsonReader): PostPreMakeDeviceCredentialV1Response {
    var challenge: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here, while a repeated key just overwrites the earlier
        // value.
        0 -> challenge = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("challenge",
            "challenge", reader)
        -1 -> {
          // Unknown keys are consumed along with their values, so objects with extra keys still
          // parse.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key throws missingProperty, which is reported apart from an explicit null.
    return PostPreMakeDeviceCredentialV1Response(
        challenge = challenge ?: throw Util.missingProperty("challenge", "challenge", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PostPreMakeDeviceCredentialV1Response?) {
    // Null input is rejected, so callers that must write null wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("challenge")
    stringAdapter.toJson(writer, value_.challenge)
    writer.endObject()
  }
}
