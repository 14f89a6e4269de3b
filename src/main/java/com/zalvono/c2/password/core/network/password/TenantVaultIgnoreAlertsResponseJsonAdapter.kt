/*
 * Converts TenantVaultIgnoreAlertsResponse to and from a JSON object with one recognised key,
 * "vaults". fromJson scans the object's names and passes the "vaults" value to a Moshi list
 * adapter that is fetched once at construction. It skips any other name, then builds the object.
 * toJson writes the same key back through that list adapter.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class TenantVaultIgnoreAlertsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TenantVaultIgnoreAlertsResponse>() {
  /**
   * selectName returns 0 for "vaults" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("vaults")

  private val listOfVaultId2TenantVaultIgnoreAlertsModelAdapter:
      JsonAdapter<List<VaultId2TenantVaultIgnoreAlertsModel>> =
      moshi.adapter<List<VaultId2TenantVaultIgnoreAlertsModel>>(Types.newParameterizedType(List::class.java,
      VaultId2TenantVaultIgnoreAlertsModel::class.java), emptySet(), "vaults")

  /**
   * Capacity 53 is exactly 21 characters for the prefix, 31 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("TenantVaultIgnoreAlertsResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): TenantVaultIgnoreAlertsResponse {
    var vaults: List<VaultId2TenantVaultIgnoreAlertsModel>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated "vaults" key overwrites the earlier list. An explicit JSON null fails here at
        // once, unlike an absent key.
        0 -> vaults = listOfVaultId2TenantVaultIgnoreAlertsModelAdapter.fromJson(reader) ?:
            throw unexpectedNull("vaults", "vaults", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key leaves vaults null and throws missingProperty here.
    return TenantVaultIgnoreAlertsResponse(
        vaults = vaults ?: throw missingProperty("vaults", "vaults", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TenantVaultIgnoreAlertsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("vaults")
    listOfVaultId2TenantVaultIgnoreAlertsModelAdapter.toJson(writer, value_.vaults)
    writer.endObject()
  }
}
