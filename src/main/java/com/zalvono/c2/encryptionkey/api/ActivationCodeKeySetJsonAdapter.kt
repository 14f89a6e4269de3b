/*
 * Converts ActivationCodeKeySet to and from a JSON object with five string fields, all handled by
 * one shared String adapter. fromJson accepts the keys in any order, skips unknown names, and
 * keeps the last value if a key repeats. Every field must be present and non-null, or Moshi's
 * missing-property or unexpected-null exception is raised. toJson writes the five names in a fixed
 * order and rejects a null value.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ActivationCodeKeySetJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ActivationCodeKeySet>() {
  /**
   * selectName returns each name's position in this list, so the order must match the branches in
   * fromJson: 0 is aes_key through 4 for user_id, and -1 is a name not listed.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("aes_key", "private_key",
      "public_key", "top_level_aes_key", "user_id")

  /**
   * A single adapter serves all five fields because each of them is a String.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "aesKey")

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ActivationCodeKeySet").append(')') }

  public override fun fromJson(reader: JsonReader): ActivationCodeKeySet {
    var aesKey: String? = null
    var privateKey: String? = null
    var publicKey: String? = null
    var topLevelAesKey: String? = null
    var userId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails here at once and names the field; this is separate from the absent-key
        // check after the loop.
        0 -> aesKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aesKey",
            "aes_key", reader)
        1 -> privateKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("privateKey",
            "private_key", reader)
        2 -> publicKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publicKey",
            "public_key", reader)
        3 -> topLevelAesKey = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("topLevelAesKey", "top_level_aes_key", reader)
        4 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // A key that never appeared leaves its local null, so construction throws for the first
    // missing field in declaration order, e.g. aes_key is reported before user_id.
    return ActivationCodeKeySet(
        aesKey = aesKey ?: throw Util.missingProperty("aesKey", "aes_key", reader),
        privateKey = privateKey ?: throw Util.missingProperty("privateKey", "private_key",
            reader),
        publicKey = publicKey ?: throw Util.missingProperty("publicKey", "public_key", reader),
        topLevelAesKey = topLevelAesKey ?: throw Util.missingProperty("topLevelAesKey",
            "top_level_aes_key", reader),
        userId = userId ?: throw Util.missingProperty("userId", "user_id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: ActivationCodeKeySet?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("aes_key")
    stringAdapter.toJson(writer, value.aesKey)

    writer.name("private_key")
    stringAdapter.toJson(writer, value.privateKey)

    writer.name("public_key")
    stringAdapter.toJson(writer, value.publicKey)

    writer.name("top_level_aes_key")
    stringAdapter.toJson(writer, value.topLevelAesKey)

    writer.name("user_id")
    stringAdapter.toJson(writer, value.userId)

    writer.endObject()
  }
}
