/*
 * Reads and writes PostTenantVaultIgnoreAlertsSearchV1Body as a JSON object with one key,
 * vault_ids, holding a list of strings. fromJson skips any other key and raises a Moshi error when
 * vault_ids is null or missing, while toJson refuses a null body.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class PostTenantVaultIgnoreAlertsSearchV1BodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PostTenantVaultIgnoreAlertsSearchV1Body>() {
  /**
   * selectName returns 0 for vault_ids and -1 for anything else, which sends the unknown key to
   * the skip branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("vault_ids")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "vaultIds")

  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("PostTenantVaultIgnoreAlertsSearchV1Body").append(')')
    }

  /**
   * A repeated vault_ids key overwrites the earlier list, so the last occurrence is kept.
   */
  override fun fromJson(reader: JsonReader): PostTenantVaultIgnoreAlertsSearchV1Body {
    var vaultIds: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          vaultIds = listOfStringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("vaultIds", "vault_ids", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty array yields an empty list and succeeds; only an absent key ends in
    // missingProperty.
    return PostTenantVaultIgnoreAlertsSearchV1Body(
      vaultIds = vaultIds ?: throw Util.missingProperty("vaultIds", "vault_ids", reader)
    )
  }

  /**
   * A null body throws NullPointerException; callers needing JSON null must wrap the adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: PostTenantVaultIgnoreAlertsSearchV1Body?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("vault_ids")
    listOfStringAdapter.toJson(writer, value_.vaultIds)
    writer.endObject()
  }
}
