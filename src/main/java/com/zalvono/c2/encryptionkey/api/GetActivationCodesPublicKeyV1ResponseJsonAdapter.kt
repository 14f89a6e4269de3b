/*
 * Converts GetActivationCodesPublicKeyV1Response to and from a JSON object with one public_key
 * string field, passing the value through Moshi's String adapter. Reading needs a non-null
 * public_key and skips unknown keys, while writing rejects a null response.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GetActivationCodesPublicKeyV1ResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetActivationCodesPublicKeyV1Response>() {
  private val options: JsonReader.Options = JsonReader.Options.of("public_key")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "publicKey")

  /**
   * The capacity of 59 is the exact output length: 21 characters of prefix, 37 for the type name
   * and one closing parenthesis.
   */
  public override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("GetActivationCodesPublicKeyV1Response").append(')') }

  public override fun fromJson(reader: JsonReader): GetActivationCodesPublicKeyV1Response {
    var publicKey: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails here at once, before the missing-property check is reached, and if
        // public_key repeats, the last value read wins.
        0 -> publicKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publicKey",
            "public_key", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // publicKey can still be null here only when public_key never appeared in the object.
    return GetActivationCodesPublicKeyV1Response(
        publicKey ?: throw Util.missingProperty("publicKey", "public_key", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GetActivationCodesPublicKeyV1Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("public_key")
    stringAdapter.toJson(writer, value_.publicKey)
    writer.endObject()
  }
}
