/*
 * Converts C2UserPreSharedKeyWithEncryptionKeyIdAndKeyId to and from a JSON object with six
 * required string fields. fromJson scans the object once and stores each recognised field in a
 * nullable local. Only after endObject does it check that every field arrived, and then it calls
 * the constructor. toJson writes the same six names in a fixed order, so fromJson can read its
 * output back.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class C2UserPreSharedKeyWithEncryptionKeyIdAndKeyIdJsonAdapter(
  moshi: Moshi
) : JsonAdapter<C2UserPreSharedKeyWithEncryptionKeyIdAndKeyId>() {
  public override fun toString(): String = "GeneratedJsonAdapter(C2UserPreSharedKeyWithEncryptionKeyIdAndKeyId)"

  /**
   * A name's position in this list is the index that selectName returns, from 0 for aes_key to 5
   * for rsa_key_id. Adding or reordering names requires matching when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("aes_key", "aes_key_id",
      "encryption_key_id", "private_key", "public_key", "rsa_key_id")

  /**
   * One String adapter serves all six fields. The "aesKey" argument only labels the lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "aesKey")

  public override fun fromJson(reader: JsonReader): C2UserPreSharedKeyWithEncryptionKeyIdAndKeyId {
    var aesKey: String? = null
    var aesKeyId: String? = null
    var encryptionKeyId: String? = null
    var privateKey: String? = null
    var publicKey: String? = null
    var rsaKeyId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown names return -1 and are skipped along with their value. A repeated name overwrites
      // the earlier value.
      when (reader.selectName(options)) {
        // A key that is present with a JSON null value fails here through unexpectedNull, which
        // names both the Kotlin property and the JSON key.
        0 -> aesKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aesKey",
            "aes_key", reader)
        1 -> aesKeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aesKeyId",
            "aes_key_id", reader)
        2 -> encryptionKeyId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("encryptionKeyId", "encryption_key_id", reader)
        3 -> privateKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("privateKey",
            "private_key", reader)
        4 -> publicKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publicKey",
            "public_key", reader)
        5 -> rsaKeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rsaKeyId",
            "rsa_key_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are reported in constructor-argument order. For example, an object containing
    // only aes_key fails on aes_key_id first.
    return C2UserPreSharedKeyWithEncryptionKeyIdAndKeyId(
        aesKey = aesKey ?: throw Util.missingProperty("aesKey", "aes_key", reader),
        aesKeyId = aesKeyId ?: throw Util.missingProperty("aesKeyId", "aes_key_id", reader),
        encryptionKeyId = encryptionKeyId ?: throw
            Util.missingProperty("encryptionKeyId", "encryption_key_id", reader),
        privateKey = privateKey ?: throw Util.missingProperty("privateKey", "private_key", reader),
        publicKey = publicKey ?: throw Util.missingProperty("publicKey", "public_key", reader),
        rsaKeyId = rsaKeyId ?: throw Util.missingProperty("rsaKeyId", "rsa_key_id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: C2UserPreSharedKeyWithEncryptionKeyIdAndKeyId?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is non-null in the model, so all six keys are always written and never omitted.
    writer.beginObject()
    writer.name("aes_key")
    stringAdapter.toJson(writer, value_.aesKey)
    writer.name("aes_key_id")
    stringAdapter.toJson(writer, value_.aesKeyId)
    writer.name("encryption_key_id")
    stringAdapter.toJson(writer, value_.encryptionKeyId)
    writer.name("private_key")
    stringAdapter.toJson(writer, value_.privateKey)
    writer.name("public_key")
    stringAdapter.toJson(writer, value_.publicKey)
    writer.name("rsa_key_id")
    stringAdapter.toJson(writer, value_.rsaKeyId)
    writer.endObject()
  }
}
