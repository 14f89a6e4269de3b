/*
 * Reads and writes PostTenantVaultGroupsByGroupV1Body as a JSON object whose single key, vaults,
 * holds a list of NewTenantVaultGroupByGroupModel, each handled by its own Moshi adapter. fromJson
 * skips unknown keys and fails when vaults is null or absent, while toJson rejects a null body.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class PostTenantVaultGroupsByGroupV1BodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PostTenantVaultGroupsByGroupV1Body>() {
  /**
   * Only vaults is matched, so selectName returns 0 for it and -1 for every other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("vaults")

  private val listOfNewTenantVaultGroupByGroupModelAdapter:
      JsonAdapter<List<NewTenantVaultGroupByGroupModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      NewTenantVaultGroupByGroupModel::class.java), emptySet(), "vaults")

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("PostTenantVaultGroupsByGroupV1Body").append(')')
    }

  /**
   * If vaults appears more than once, the last value read replaces the earlier ones.
   */
  override fun fromJson(reader: JsonReader): PostTenantVaultGroupsByGroupV1Body {
    var vaults: List<NewTenantVaultGroupByGroupModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          vaults = listOfNewTenantVaultGroupByGroupModelAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("vaults", "vaults", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty list is accepted here; only an absent key raises missingProperty.
    return PostTenantVaultGroupsByGroupV1Body(
      vaults = vaults ?: throw Util.missingProperty("vaults", "vaults", reader)
    )
  }

  /**
   * Null input throws rather than writing JSON null; wrapping this adapter with nullSafe() handles
   * nulls instead.
   */
  override fun toJson(writer: JsonWriter, value_: PostTenantVaultGroupsByGroupV1Body?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("vaults")
    listOfNewTenantVaultGroupByGroupModelAdapter.toJson(writer, value_.vaults)
    writer.endObject()
  }
}
