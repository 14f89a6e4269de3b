/*
 * Serializes PostTenantVaultAlertsSearchV1Body as a JSON object with the single key "vault_ids".
 * It also parses that object back, using a Moshi List<String> adapter for the value and ignoring
 * other keys. The property has no default, so parsing fails unless the key is present with a
 * non-null list.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class PostTenantVaultAlertsSearchV1BodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<PostTenantVaultAlertsSearchV1Body>() {
  /**
   * Matched by index: 0 means vault_ids, and -1 means a key that fromJson skips.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("vault_ids")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "vaultIds")

  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("PostTenantVaultAlertsSearchV1Body").append(')')
  }


  public override fun fromJson(reader: JsonReader): PostTenantVaultAlertsSearchV1Body {
    var vaultIds: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for the list throws unexpectedNull. Duplicated keys leave the last value.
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
    // The null check runs after endObject, so a missing vault_ids surfaces only after the whole
    // object is consumed.
    return PostTenantVaultAlertsSearchV1Body(
        vaultIds = vaultIds ?: throw Util.missingProperty("vaultIds", "vault_ids", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PostTenantVaultAlertsSearchV1Body?) {
    requireNotNull(value_) {
      "value_ was null! Wrap in .nullSafe() to write nullable values."
    }
    writer.beginObject()
    writer.name("vault_ids")
    listOfStringAdapter.toJson(writer, value_.vaultIds)
    writer.endObject()
  }
}
