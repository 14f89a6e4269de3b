/*
 * Reads and writes TenantVaultAdminIgnoreAlertsResponse as a JSON object whose only recognised key
 * is vaults. fromJson skips any other key along with its value and passes the vaults array to a
 * list adapter resolved once from the Moshi instance. It builds the result after endObject, and a
 * null vaults value or an absent key throws. toJson refuses a null value and writes the single
 * key.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class TenantVaultAdminIgnoreAlertsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<TenantVaultAdminIgnoreAlertsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("vaults")

  private val listOfVaultId2AdminIgnoreAlertsModelAdapter:
      JsonAdapter<List<VaultId2AdminIgnoreAlertsModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      VaultId2AdminIgnoreAlertsModel::class.java), emptySet(), "vaults")

  /**
   * The capacity of 58 matches the 21 prefix characters, the 36-character class name and the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("TenantVaultAdminIgnoreAlertsResponse").append(')') }

  public override fun fromJson(reader: JsonReader): TenantVaultAdminIgnoreAlertsResponse {
    var vaults: List<VaultId2AdminIgnoreAlertsModel>? = null
    reader.beginObject()
    // If vaults appears more than once, each later occurrence overwrites the list read before it.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> vaults = listOfVaultId2AdminIgnoreAlertsModelAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("vaults", "vaults", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TenantVaultAdminIgnoreAlertsResponse(
        vaults = vaults ?: throw Util.missingProperty("vaults", "vaults", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TenantVaultAdminIgnoreAlertsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("vaults")
    listOfVaultId2AdminIgnoreAlertsModelAdapter.toJson(writer, value_.vaults)
    writer.endObject()
  }
}
