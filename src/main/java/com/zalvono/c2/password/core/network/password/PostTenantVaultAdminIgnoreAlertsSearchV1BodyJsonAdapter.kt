/*
 * Reads and writes PostTenantVaultAdminIgnoreAlertsSearchV1Body as a JSON object whose only key is
 * "vault_ids". fromJson scans the object, delegates the list to a Moshi adapter for List<String>,
 * skips unknown keys, and requires the list to be present and non-null. toJson writes the single
 * key back.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class PostTenantVaultAdminIgnoreAlertsSearchV1BodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<PostTenantVaultAdminIgnoreAlertsSearchV1Body>() {
  /**
   * Position 0 is the only match, so selectName returns 0 for vault_ids and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("vault_ids")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "vaultIds")

  public override fun toString(): String = buildString(66) {
      append("GeneratedJsonAdapter(").append("PostTenantVaultAdminIgnoreAlertsSearchV1Body").append(')')
  }


  public override fun fromJson(reader: JsonReader): PostTenantVaultAdminIgnoreAlertsSearchV1Body {
    var vaultIds: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Throws if vault_ids is JSON null. A repeated vault_ids key keeps the last list read.
          vaultIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vaultIds",
              "vault_ids", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without vault_ids, for example {}, throws missingProperty here instead of building
    // a body.
    return PostTenantVaultAdminIgnoreAlertsSearchV1Body(
        vaultIds = vaultIds ?: throw Util.missingProperty("vaultIds", "vault_ids", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PostTenantVaultAdminIgnoreAlertsSearchV1Body?) {
    requireNotNull(value_) {
      "value_ was null! Wrap in .nullSafe() to write nullable values."
    }
    writer.beginObject()
    writer.name("vault_ids")
    // The list is written through the same List<String> adapter used when reading.
    listOfStringAdapter.toJson(writer, value_.vaultIds)
    writer.endObject()
  }
}
