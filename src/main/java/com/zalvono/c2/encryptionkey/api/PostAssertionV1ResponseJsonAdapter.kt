/*
 * Converts PostAssertionV1Response to and from JSON through Moshi, using one shared String
 * delegate for all four properties. fromJson reads members in any order, matches names by index
 * and skips unknown ones. It builds the response only if every key was present with a non-null
 * value. toJson writes the four keys in a fixed order.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostAssertionV1ResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PostAssertionV1Response>() {
  private val options: JsonReader.Options = JsonReader.Options.of("c2_key_aes_key",
      "c2_key_private_key", "c2_key_public_key", "encrypted_c2_key")

  /**
   * One delegate serves all four fields, and the "c2KeyAesKey" name passed here only labels lookup
   * errors.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "c2KeyAesKey")

  override fun toString(): String = "GeneratedJsonAdapter(PostAssertionV1Response)"

  override fun fromJson(reader: JsonReader): PostAssertionV1Response {
    reader.beginObject()
    var c2KeyAesKey: String? = null
    var c2KeyPrivateKey: String? = null
    var c2KeyPublicKey: String? = null
    var encryptedC2Key: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails at once with an unexpected-null error that names both the
        // property and its key; for example, {"c2_key_aes_key":null} throws here rather than after
        // the loop.
        0 -> c2KeyAesKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("c2KeyAesKey",
            "c2_key_aes_key", reader)
        1 -> c2KeyPrivateKey = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("c2KeyPrivateKey", "c2_key_private_key", reader)
        2 -> c2KeyPublicKey = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("c2KeyPublicKey", "c2_key_public_key", reader)
        3 -> encryptedC2Key = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("encryptedC2Key", "encrypted_c2_key", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key leaves its local null, so construction throws a missing-property error for the
    // first such field in declaration order; for example, an object with only c2_key_aes_key fails
    // on c2KeyPrivateKey.
    return PostAssertionV1Response(
        c2KeyAesKey = c2KeyAesKey ?: throw Util.missingProperty("c2KeyAesKey", "c2_key_aes_key",
            reader),
        c2KeyPrivateKey = c2KeyPrivateKey ?: throw Util.missingProperty("c2KeyPrivateKey",
            "c2_key_private_key", reader),
        c2KeyPublicKey = c2KeyPublicKey ?: throw Util.missingProperty("c2KeyPublicKey",
            "c2_key_public_key", reader),
        encryptedC2Key = encryptedC2Key ?: throw Util.missingProperty("encryptedC2Key",
            "encrypted_c2_key", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PostAssertionV1Response?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("c2_key_aes_key")
    stringAdapter.toJson(writer, value.c2KeyAesKey)
    writer.name("c2_key_private_key")
    stringAdapter.toJson(writer, value.c2KeyPrivateKey)
    writer.name("c2_key_public_key")
    stringAdapter.toJson(writer, value.c2KeyPublicKey)
    writer.name("encrypted_c2_key")
    stringAdapter.toJson(writer, value.encryptedC2Key)
    writer.endObject()
  }
}
