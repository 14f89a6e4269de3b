/*
 * Converts TenantVaultAlertsResponse to and from a one-key JSON object and passes the vaults array
 * to a list adapter built once from Moshi for VaultId2TenantVaultAlertsModel elements. Reading
 * ignores unknown keys and creates the response only after the object closes, throwing if vaults
 * is null or absent. Writing rejects a null response and emits just the vaults key.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class TenantVaultAlertsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TenantVaultAlertsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("vaults")

  private val listOfVaultId2TenantVaultAlertsModelAdapter:
      JsonAdapter<List<VaultId2TenantVaultAlertsModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      VaultId2TenantVaultAlertsModel::class.java), emptySet(), "vaults")

  /**
   * 47 is the 21-character prefix plus the 25-character class name plus the closing parenthesis.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("TenantVaultAlertsResponse").append(')') }

  public override fun fromJson(reader: JsonReader): TenantVaultAlertsResponse {
    var vaults: List<VaultId2TenantVaultAlertsModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> vaults = listOfVaultId2TenantVaultAlertsModelAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("vaults", "vaults", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TenantVaultAlertsResponse(
        vaults = vaults ?: throw Util.missingProperty("vaults", "vaults", reader)
    )
  }

  /**
   * A null value throws instead of being written as JSON null; the message points callers to
   * nullSafe for nullable use.
   */
  public override fun toJson(writer: JsonWriter, value_: TenantVaultAlertsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("vaults")
    listOfVaultId2TenantVaultAlertsModelAdapter.toJson(writer, value_.vaults)
    writer.endObject()
  }
}
