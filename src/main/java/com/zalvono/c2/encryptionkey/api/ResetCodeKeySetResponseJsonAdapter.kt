/*
 * Converts ResetCodeKeySetResponse to and from JSON objects with Moshi, mapping seven snake_case
 * keys to its properties. fromJson collects fields in any order into nullable locals through the
 * options table and builds the object only after the closing brace. Because of that, an explicit
 * JSON null fails at once with unexpectedNull, while an absent key fails afterwards with
 * missingProperty. toJson writes all seven keys in a fixed order. One string adapter and one long
 * adapter serve every field of their type.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResetCodeKeySetResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ResetCodeKeySetResponse>() {
  /**
   * The position of each name fixes the index selectName returns in fromJson; for example
   * "created_at" is index 2, so inserting a name earlier would shift every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("aes_key",
      "aes_key_id",
      "created_at",
      "last_modified_at",
      "private_key",
      "public_key",
      "rsa_key_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "aesKey")

  /**
   * The primitive long class means created_at and last_modified_at must be JSON numbers, not
   * strings.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "createdAt")

  override fun toString(): String = "GeneratedJsonAdapter(ResetCodeKeySetResponse)"

  override fun fromJson(reader: JsonReader): ResetCodeKeySetResponse {
    // Each local starts null so that, after the loop, null means the key never appeared; a
    // duplicate key simply overwrites the earlier value.
    var aesKey: String? = null
    var aesKeyId: String? = null
    var createdAt: Long? = null
    var lastModifiedAt: Long? = null
    var privateKey: String? = null
    var publicKey: String? = null
    var rsaKeyId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> aesKey = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("aesKey", "aes_key", reader)
        1 -> aesKeyId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("aesKeyId", "aes_key_id", reader)
        2 -> createdAt = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("createdAt", "created_at", reader)
        3 -> lastModifiedAt = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("lastModifiedAt", "last_modified_at", reader)
        4 -> privateKey = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("privateKey", "private_key", reader)
        5 -> publicKey = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("publicKey", "public_key", reader)
        6 -> rsaKeyId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("rsaKeyId", "rsa_key_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader on the next key, so unknown
          // server fields are ignored instead of failing the parse.
          reader.skipValue()
        }
      }
    }
    // The object is fully consumed before any required-field check runs.
    reader.endObject()
    // Every property is required: a payload lacking "rsa_key_id" throws missingProperty naming
    // both rsaKeyId and rsa_key_id.
    return ResetCodeKeySetResponse(
        aesKey = aesKey ?: throw Util.missingProperty("aesKey", "aes_key", reader),
        aesKeyId = aesKeyId ?: throw Util.missingProperty("aesKeyId", "aes_key_id", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
        lastModifiedAt = lastModifiedAt ?: throw Util.missingProperty("lastModifiedAt",
            "last_modified_at", reader),
        privateKey = privateKey ?: throw Util.missingProperty("privateKey", "private_key", reader),
        publicKey = publicKey ?: throw Util.missingProperty("publicKey", "public_key", reader),
        rsaKeyId = rsaKeyId ?: throw Util.missingProperty("rsaKeyId", "rsa_key_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ResetCodeKeySetResponse?) {
    // A null value is rejected here; a nullable result needs this adapter wrapped with nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys go out in the same order as the options table, and all seven are always written.
    writer.beginObject()
    writer.name("aes_key")
    stringAdapter.toJson(writer, value.aesKey)
    writer.name("aes_key_id")
    stringAdapter.toJson(writer, value.aesKeyId)
    writer.name("created_at")
    longAdapter.toJson(writer, value.createdAt)
    writer.name("last_modified_at")
    longAdapter.toJson(writer, value.lastModifiedAt)
    writer.name("private_key")
    stringAdapter.toJson(writer, value.privateKey)
    writer.name("public_key")
    stringAdapter.toJson(writer, value.publicKey)
    writer.name("rsa_key_id")
    stringAdapter.toJson(writer, value.rsaKeyId)
    writer.endObject()
  }
}
