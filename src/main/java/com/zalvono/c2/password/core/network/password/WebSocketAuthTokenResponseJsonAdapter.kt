/*
 * Converts WebSocketAuthTokenResponse to and from a JSON object holding a single auth_token
 * string, following the same read-then-build pattern as VaultModelJsonAdapter. fromJson skips
 * unknown keys, rejects a null token at once and throws missingProperty if the key never appears.
 * toJson writes just that key and throws on a null value.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [com.squareup.moshi.JsonAdapter] for [WebSocketAuthTokenResponse].
 */
internal class WebSocketAuthTokenResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WebSocketAuthTokenResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("auth_token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "authToken")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("WebSocketAuthTokenResponse").append(')') }

  override fun fromJson(reader: JsonReader): WebSocketAuthTokenResponse {
    var authToken: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is the only known name; for example, {"auth_token":"x","extra":1} sets authToken
      // to "x" and skips extra.
      when (reader.selectName(options)) {
        0 -> authToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authToken",
            "auth_token", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WebSocketAuthTokenResponse(
        authToken = authToken ?: throw Util.missingProperty("authToken", "auth_token", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: WebSocketAuthTokenResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("auth_token")
    stringAdapter.toJson(writer, value.authToken)
    writer.endObject()
  }
}
