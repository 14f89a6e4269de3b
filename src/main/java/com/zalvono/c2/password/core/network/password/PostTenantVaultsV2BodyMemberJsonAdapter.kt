/*
 * Moshi adapter for PostTenantVaultsV2BodyMember, mapping a JSON object with the required string
 * keys encryption_key_id and vault_key. Reading gathers both into nullable locals and skips any
 * other key along with its value. It builds the instance only after endObject. Writing emits the
 * two keys in a fixed order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PostTenantVaultsV2BodyMemberJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PostTenantVaultsV2BodyMember>() {
  private val options: JsonReader.Options = JsonReader.Options.of("encryption_key_id",
      "vault_key")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "encryptionKeyId")

  /**
   * 50 = 21 for the prefix + 28 for the class name + 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("PostTenantVaultsV2BodyMember").append(')')
    }

  public override fun fromJson(reader: JsonReader): PostTenantVaultsV2BodyMember {
    var encryptionKeyId: String? = null
    var vaultKey: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName maps encryption_key_id to 0 and vault_key to 1 by their position in options;
      // any other name gives -1.
      when (reader.selectName(options)) {
        0 -> {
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
    // endObject runs before the required-key checks, so a missing key is reported only after the
    // whole object has been consumed.
    reader.endObject()
    return PostTenantVaultsV2BodyMember(
        encryptionKeyId = encryptionKeyId ?: throw Util.missingProperty("encryptionKeyId", "encryption_key_id", reader),
        vaultKey = vaultKey ?: throw Util.missingProperty("vaultKey", "vault_key", reader)
        )
  }

  public override fun toJson(writer: JsonWriter, value_: PostTenantVaultsV2BodyMember?): Unit {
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
