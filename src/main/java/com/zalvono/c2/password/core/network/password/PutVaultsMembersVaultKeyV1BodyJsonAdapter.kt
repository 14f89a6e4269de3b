/*
 * Converts PutVaultsMembersVaultKeyV1Body to and from a JSON object whose two string fields share
 * a single string adapter. fromJson accepts keys in any order and skips unknown ones, then
 * requires both values before building the body. toJson writes encryption_key_id and then
 * vault_key.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PutVaultsMembersVaultKeyV1BodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PutVaultsMembersVaultKeyV1Body>() {
  /**
   * The index order, 0 for encryption_key_id and 1 for vault_key, must match the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("encryption_key_id", "vault_key")

  /**
   * One adapter serves both string fields, even though it is requested under the name
   * encryptionKeyId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "encryptionKeyId")

  public override fun toString(): String = "GeneratedJsonAdapter(PutVaultsMembersVaultKeyV1Body)"

  public override fun fromJson(reader: JsonReader): PutVaultsMembersVaultKeyV1Body {
    var encryptionKeyId: String? = null
    var vaultKey: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either key throws at once through unexpectedNull instead of leaving the
        // local null.
        0 -> encryptionKeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("encryptionKeyId",
            "encryption_key_id", reader)
        1 -> vaultKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vaultKey",
            "vault_key", reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both keys are required; {"vault_key":"k"} alone throws a missing-property error for
    // encryptionKeyId.
    return PutVaultsMembersVaultKeyV1Body(
        encryptionKeyId = encryptionKeyId ?: throw Util.missingProperty("encryptionKeyId",
            "encryption_key_id", reader),
        vaultKey = vaultKey ?: throw Util.missingProperty("vaultKey", "vault_key", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PutVaultsMembersVaultKeyV1Body?) {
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
