/*
 * Converts TenantVaultItemNameListResponse to and from a JSON object holding three arrays. Each
 * array goes through its own Moshi list adapter, fetched once at construction. fromJson accepts
 * the keys in any order, collects them into nullable locals and skips unknown keys; only after the
 * closing brace does it check that all three arrived. toJson always writes the keys in the order
 * ciphers, shared_tags, vaults.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class TenantVaultItemNameListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TenantVaultItemNameListResponse>() {
  /**
   * Indices 0, 1 and 2 follow this order and are matched by the when branches below; unlisted
   * names give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ciphers", "shared_tags", "vaults")

  private val listOfDeletedCipherModelAdapter: JsonAdapter<List<DeletedCipherModel>> =
      moshi.adapter<List<DeletedCipherModel>>(Types.newParameterizedType(List::class.java,
      DeletedCipherModel::class.java), emptySet(), "ciphers")

  private val listOfDeletedSharedTagModelAdapter: JsonAdapter<List<DeletedSharedTagModel>> =
      moshi.adapter<List<DeletedSharedTagModel>>(Types.newParameterizedType(List::class.java,
      DeletedSharedTagModel::class.java), emptySet(), "sharedTags")

  private val listOfTenantVaultNameModelAdapter: JsonAdapter<List<TenantVaultNameModel>> =
      moshi.adapter<List<TenantVaultNameModel>>(Types.newParameterizedType(List::class.java,
      TenantVaultNameModel::class.java), emptySet(), "vaults")

  /**
   * 53 = 21 for the prefix, 31 for the class name and 1 for ')'.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("TenantVaultItemNameListResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): TenantVaultItemNameListResponse {
    var ciphers: List<DeletedCipherModel>? = null
    var sharedTags: List<DeletedSharedTagModel>? = null
    var vaults: List<TenantVaultNameModel>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> ciphers = listOfDeletedCipherModelAdapter.fromJson(reader) ?:
            throw unexpectedNull("ciphers", "ciphers", reader)
        // An explicit null for any list fails at once; a repeated key keeps the last value read.
        1 -> sharedTags = listOfDeletedSharedTagModelAdapter.fromJson(reader) ?:
            throw unexpectedNull("sharedTags", "shared_tags", reader)
        2 -> vaults = listOfTenantVaultNameModelAdapter.fromJson(reader) ?:
            throw unexpectedNull("vaults", "vaults", reader)
        -1 -> {
          // Both the name and the value of an unknown key are skipped, so extra fields do not fail
          // the parse.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each absent key throws missingProperty. The checks run in argument order, so a response
    // missing both shared_tags and vaults reports shared_tags.
    return TenantVaultItemNameListResponse(
        ciphers = ciphers ?: throw missingProperty("ciphers", "ciphers", reader),
        sharedTags = sharedTags ?: throw missingProperty("sharedTags", "shared_tags", reader),
        vaults = vaults ?: throw missingProperty("vaults", "vaults", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TenantVaultItemNameListResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ciphers")
    listOfDeletedCipherModelAdapter.toJson(writer, value_.ciphers)
    writer.name("shared_tags")
    listOfDeletedSharedTagModelAdapter.toJson(writer, value_.sharedTags)
    writer.name("vaults")
    listOfTenantVaultNameModelAdapter.toJson(writer, value_.vaults)
    writer.endObject()
  }
}
