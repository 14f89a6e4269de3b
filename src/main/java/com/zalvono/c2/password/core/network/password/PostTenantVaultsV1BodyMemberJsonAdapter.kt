/*
 * Converts PostTenantVaultsV1BodyMember to and from a JSON object with two required string keys,
 * encryption_key_id and vault_key, using Moshi. fromJson scans the object once and collects each
 * key into a nullable local. It builds the value only after both keys are present. toJson writes
 * the same two keys in a fixed order through one shared String adapter.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PostTenantVaultsV1BodyMemberJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PostTenantVaultsV1BodyMember>() {
  /**
   * The position of each name matters: selectName returns 0 for encryption_key_id and 1 for
   * vault_key, and the when branches in fromJson depend on those numbers.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("encryption_key_id",
      "vault_key")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "encryptionKeyId")

  /**
   * A capacity of 50 is the exact length: 21 characters for the prefix, 28 for the class name and
   * 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("PostTenantVaultsV1BodyMember").append(')')
    }

  public override fun fromJson(reader: JsonReader): PostTenantVaultsV1BodyMember {
    var encryptionKeyId: String? = null
    var vaultKey: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A repeated key overwrites the earlier value, so the last one wins. A null from the
          // String adapter throws here at once instead of waiting for the missing-property check.
          encryptionKeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "encryptionKeyId", "encryption_key_id", reader)
        }
        1 -> {
          vaultKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "vaultKey", "vault_key", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PostTenantVaultsV1BodyMember(
        encryptionKeyId = encryptionKeyId ?: throw Util.missingProperty("encryptionKeyId", "encryption_key_id", reader),
        vaultKey = vaultKey ?: throw Util.missingProperty("vaultKey", "vault_key", reader)
        )
  }

  public override fun toJson(writer: JsonWriter, value_: PostTenantVaultsV1BodyMember?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("encryption_key_id")
    stringAdapter.toJson(writer, value_.encryptionKeyId)
    writer.name("vault_key")
    stringAdapter.toJson(writer, value_.vaultKey)
    writer.endObject()
  }
}
