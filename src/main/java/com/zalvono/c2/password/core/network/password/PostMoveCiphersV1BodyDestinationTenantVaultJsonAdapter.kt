/*
 * Converts PostMoveCiphersV1BodyDestinationTenantVault to and from JSON, handing the cipher list
 * and the id to adapters fetched once from Moshi. Unlike the destination adapter, it uses no mask
 * or reflection, because both properties are required and have no defaults.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST", "USELESS_CAST")
public class PostMoveCiphersV1BodyDestinationTenantVaultJsonAdapter(moshi: Moshi) : JsonAdapter<PostMoveCiphersV1BodyDestinationTenantVault>() {
  /**
   * Index 0 is ciphers and 1 is id, matching the results of selectName below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ciphers", "id")

  private val listOfPostTenantVaultCipherModelAdapter: JsonAdapter<List<PostTenantVaultCipherModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PostTenantVaultCipherModel::class.java),
      emptySet(), "ciphers")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  override fun toString(): String = "GeneratedJsonAdapter(PostMoveCiphersV1BodyDestinationTenantVault)"

  override fun fromJson(reader: JsonReader): PostMoveCiphersV1BodyDestinationTenantVault {
    var ciphers: List<PostTenantVaultCipherModel>? = null
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for either field fails at once with unexpectedNull rather than
        // being stored.
        0 -> ciphers = listOfPostTenantVaultCipherModelAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("ciphers", "ciphers", reader)
        1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Fields that never appeared are still null at this point and raise missingProperty; unknown
    // names were skipped, and a repeated name keeps its last value.
    return PostMoveCiphersV1BodyDestinationTenantVault(
        ciphers = ciphers ?: throw Util.missingProperty("ciphers", "ciphers", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PostMoveCiphersV1BodyDestinationTenantVault?) {
    // Null values are rejected outright, so callers that need null output must wrap the adapter
    // with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ciphers")
    listOfPostTenantVaultCipherModelAdapter.toJson(writer, value_.ciphers)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
