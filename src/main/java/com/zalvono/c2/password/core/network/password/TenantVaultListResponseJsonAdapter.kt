/*
 * Converts TenantVaultListResponse to and from a JSON object whose only recognised key is
 * "vaults". fromJson reads that value through a Moshi list adapter created once in the constructor
 * and skips other keys. It throws when the list is null or absent. toJson writes the list back
 * under the same key.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class TenantVaultListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TenantVaultListResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("vaults")

  private val listOfTenantVaultModelAdapter: JsonAdapter<List<TenantVaultModel>> =
      moshi.adapter<List<TenantVaultModel>>(Types.newParameterizedType(List::class.java,
      TenantVaultModel::class.java), emptySet(), "vaults")

  /**
   * 45 = 21 for the prefix, 23 for the class name and 1 for ')'.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("TenantVaultListResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): TenantVaultListResponse {
    var vaults: List<TenantVaultModel>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null throws unexpectedNull; a duplicate key keeps the last list.
        0 -> vaults = listOfTenantVaultModelAdapter.fromJson(reader) ?:
            throw unexpectedNull("vaults", "vaults", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TenantVaultListResponse(
        vaults = vaults ?: throw missingProperty("vaults", "vaults", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TenantVaultListResponse?) {
    // Null values are rejected; callers that need them must use the nullSafe() wrapper named in
    // the message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("vaults")
    listOfTenantVaultModelAdapter.toJson(writer, value_.vaults)
    writer.endObject()
  }
}
