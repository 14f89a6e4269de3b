/*
 * Converts TenantVaultMemberId2VaultIdModel to and from a two-key JSON object, "id" and
 * "vault_id", using one shared String adapter. fromJson reads the keys in any order and skips
 * unknown names. A repeated key keeps its last value. The model is built only when both keys held
 * non-null strings. toJson always writes id first and then vault_id.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TenantVaultMemberId2VaultIdModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TenantVaultMemberId2VaultIdModel>() {
  /**
   * Option indexes 0 and 1 drive the when branches in fromJson, so this order must match them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "vault_id")

  /**
   * The same String adapter decodes and encodes both id and vaultId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("TenantVaultMemberId2VaultIdModel").append(')') }

  public override fun fromJson(reader: JsonReader): TenantVaultMemberId2VaultIdModel {
    var id: String? = null
    var vaultId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // Error messages give the Kotlin name vaultId together with the JSON name vault_id.
        1 -> vaultId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vaultId",
            "vault_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in argument order, so an object that lacks both keys reports id
    // first.
    return TenantVaultMemberId2VaultIdModel(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        vaultId = vaultId ?: throw Util.missingProperty("vaultId", "vault_id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TenantVaultMemberId2VaultIdModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("vault_id")
    stringAdapter.toJson(writer, value_.vaultId)
    writer.endObject()
  }
}
