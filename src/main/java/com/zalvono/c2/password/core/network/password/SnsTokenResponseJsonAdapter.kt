/*
 * Converts SnsTokenResponse to and from a JSON object with the keys oauth_id, site and token. It
 * uses one Long adapter and one String adapter, and the String adapter serves both site and token.
 * Reading collects each field into a nullable local, skips unknown keys, and builds the object
 * only after the closing brace, so all three keys must be present and non-null. If a key is
 * repeated, the last value wins. Writing emits the three keys in a fixed order and throws on a
 * null value.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SnsTokenResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SnsTokenResponse>() {
  /**
   * The order here drives the when branches below: oauth_id is 0, site is 1 and token is 2, and
   * selectName returns -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("oauth_id", "site", "token")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "oauthId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "site")

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SnsTokenResponse").append(')') }

  public override fun fromJson(reader: JsonReader): SnsTokenResponse {
    var oauthId: Long? = null
    var site: String? = null
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once, while an absent key is caught only after
        // endObject, by missingProperty.
        0 -> oauthId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oauthId",
            "oauth_id", reader)

        1 -> site = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("site", "site",
            reader)

        2 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the unknown name and its whole value must be consumed so the reader is positioned
          // at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SnsTokenResponse(
        oauthId = oauthId ?: throw Util.missingProperty("oauthId", "oauth_id", reader),
        site = site ?: throw Util.missingProperty("site", "site", reader),
        token = token ?: throw Util.missingProperty("token", "token", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: SnsTokenResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("oauth_id")
    longAdapter.toJson(writer, value.oauthId)
    writer.name("site")
    stringAdapter.toJson(writer, value.site)
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.endObject()
  }
}
