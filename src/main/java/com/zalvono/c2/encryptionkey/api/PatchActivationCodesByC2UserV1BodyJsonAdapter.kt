/*
 * Converts PatchActivationCodesByC2UserV1Body to and from a JSON object with four string members:
 * aes_key, private_key, public_key and top_level_aes_key. When reading, each member goes into a
 * local nullable variable as its key appears, and the body is built only after the object closes
 * and all four have been seen. When writing, all four are emitted in a fixed order. A single
 * string adapter handles every member because all four are plain strings.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PatchActivationCodesByC2UserV1BodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<PatchActivationCodesByC2UserV1Body>() {
  /**
   * selectName returns the position of the matched key in this list, so the branches 0 to 3 in
   * fromJson must stay in the same order as these names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("aes_key", "private_key",
      "public_key", "top_level_aes_key")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "aesKey")

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("PatchActivationCodesByC2UserV1Body").append(')')
  }

  override fun fromJson(reader: JsonReader): PatchActivationCodesByC2UserV1Body {
    var aesKey: String? = null
    var privateKey: String? = null
    var publicKey: String? = null
    var topLevelAesKey: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one; a JSON null for any
      // key throws at once, before the missing-property checks run.
      when (reader.selectName(options)) {
        0 -> aesKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aesKey",
            "aes_key", reader)
        1 -> privateKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("privateKey",
            "private_key", reader)
        2 -> publicKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publicKey",
            "public_key", reader)
        3 -> topLevelAesKey = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("topLevelAesKey", "top_level_aes_key", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key absent from the object throws here, so an empty object {} fails on aes_key first.
    return PatchActivationCodesByC2UserV1Body(
        aesKey = aesKey ?: throw Util.missingProperty("aesKey", "aes_key", reader),
        privateKey = privateKey ?: throw Util.missingProperty("privateKey", "private_key", reader),
        publicKey = publicKey ?: throw Util.missingProperty("publicKey", "public_key", reader),
        topLevelAesKey = topLevelAesKey ?: throw Util.missingProperty("topLevelAesKey",
            "top_level_aes_key", reader)
    )
  }

  /**
   * A null body is rejected, so every successful write produces the full four-key object.
   */
  override fun toJson(writer: JsonWriter, value_: PatchActivationCodesByC2UserV1Body?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("aes_key")
    stringAdapter.toJson(writer, value_.aesKey)
    writer.name("private_key")
    stringAdapter.toJson(writer, value_.privateKey)
    writer.name("public_key")
    stringAdapter.toJson(writer, value_.publicKey)
    writer.name("top_level_aes_key")
    stringAdapter.toJson(writer, value_.topLevelAesKey)
    writer.endObject()
  }
}
