/*
 * Converts TenantVaultMemberCreatedByAccountResponse to and from a JSON object with a single
 * recognised key, "members". fromJson loops over the object's names and parses "members" with a
 * list adapter fetched from Moshi at construction. It skips all other names, then requires that a
 * list was found. toJson emits the object with that one key.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class TenantVaultMemberCreatedByAccountResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TenantVaultMemberCreatedByAccountResponse>() {
  /**
   * Index 0 is "members"; -1 marks any other name and sends it to the skip branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("members")

  private val listOfTenantVaultMemberId2VaultIdModelAdapter:
      JsonAdapter<List<TenantVaultMemberId2VaultIdModel>> =
      moshi.adapter<List<TenantVaultMemberId2VaultIdModel>>(Types.newParameterizedType(List::class.java,
      TenantVaultMemberId2VaultIdModel::class.java), emptySet(), "members")

  /**
   * 63 = 21 for the prefix, 41 for the class name and 1 for ')'.
   */
  override fun toString(): String = buildString(63) {
      append("GeneratedJsonAdapter(").append("TenantVaultMemberCreatedByAccountResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): TenantVaultMemberCreatedByAccountResponse {
    var members: List<TenantVaultMemberId2VaultIdModel>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null under "members" throws here, before the missing-key check below.
        0 -> members = listOfTenantVaultMemberId2VaultIdModelAdapter.fromJson(reader) ?:
            throw unexpectedNull("members", "members", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TenantVaultMemberCreatedByAccountResponse(
        members = members ?: throw missingProperty("members", "members", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TenantVaultMemberCreatedByAccountResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("members")
    listOfTenantVaultMemberId2VaultIdModelAdapter.toJson(writer, value_.members)
    writer.endObject()
  }
}
