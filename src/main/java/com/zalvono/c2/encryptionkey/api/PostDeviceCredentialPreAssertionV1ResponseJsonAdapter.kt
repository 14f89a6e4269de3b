/*
 * Converts, in both directions, between a JSON object with a challenge string and a
 * string-to-string tokens map and PostDeviceCredentialPreAssertionV1Response. fromJson accepts the
 * two names in any order, skips unknown names, and fails if either field is null or absent. toJson
 * writes challenge and then tokens.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PostDeviceCredentialPreAssertionV1ResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PostDeviceCredentialPreAssertionV1Response>() {
  /**
   * Index 0 goes to challenge and index 1 to tokens in fromJson. Any other name gives -1 and is
   * skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("challenge", "tokens")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "challenge")

  /**
   * Requested with a parameterized Map<String, String> type because Map::class.java alone would
   * carry no key or value types.
   */
  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "tokens")

  override fun toString(): String =
      "GeneratedJsonAdapter(PostDeviceCredentialPreAssertionV1Response)"

  override fun fromJson(reader: JsonReader): PostDeviceCredentialPreAssertionV1Response {
    var challenge: String? = null
    var tokens: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> challenge = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("challenge",
            "challenge", reader)

        // Only a null for the whole map is rejected here; the entries themselves are read by the
        // map delegate.
        1 -> tokens = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokens",
            "tokens", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both fields are required. If both are absent, challenge is reported, because it is checked
    // first.
    return PostDeviceCredentialPreAssertionV1Response(
        challenge = challenge ?: throw Util.missingProperty("challenge", "challenge", reader),
        tokens = tokens ?: throw Util.missingProperty("tokens", "tokens", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PostDeviceCredentialPreAssertionV1Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("challenge")
    stringAdapter.toJson(writer, value_.challenge)
    writer.name("tokens")
    mapOfStringStringAdapter.toJson(writer, value_.tokens)
    writer.endObject()
  }
}
