/*
 * Converts WebauthnCredentialC2KeyPublicKeyResponse to and from a JSON object with two required
 * strings through Moshi. fromJson collects the values into nullable locals during a single pass
 * and builds the response only when both are present. toJson writes both names in a fixed order.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WebauthnCredentialC2KeyPublicKeyResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<WebauthnCredentialC2KeyPublicKeyResponse>() {
  /**
   * Index 0 maps to c2_key_public_key and index 1 to id, matching the when branches.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("c2_key_public_key", "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "c2KeyPublicKey")

  /**
   * 21 characters for the prefix, 40 for the class name and 1 for ')' give 62.
   */
  public override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("WebauthnCredentialC2KeyPublicKeyResponse").append(')')
       }

  public override fun fromJson(reader: JsonReader): WebauthnCredentialC2KeyPublicKeyResponse {
    var c2KeyPublicKey: String? = null
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          c2KeyPublicKey = stringAdapter.fromJson(reader)
          // Rejects an explicit JSON null at once, separately from the missing-key check after the
          // loop.
          if (c2KeyPublicKey == null) {
            throw Util.unexpectedNull("c2KeyPublicKey", "c2_key_public_key", reader)
          }
        }
        1 -> {
          id = stringAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value keeps the reader aligned when unrecognised fields
          // are present.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both keys are required, and a missing c2_key_public_key is reported before a missing id.
    return if (c2KeyPublicKey == null) {
      throw Util.missingProperty("c2KeyPublicKey", "c2_key_public_key", reader)
    } else if (id == null) {
      throw Util.missingProperty("id", "id", reader)
    } else {
      WebauthnCredentialC2KeyPublicKeyResponse(
          c2KeyPublicKey = c2KeyPublicKey,
          id = id
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: WebauthnCredentialC2KeyPublicKeyResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("c2_key_public_key")
    stringAdapter.toJson(writer, value_.c2KeyPublicKey)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
