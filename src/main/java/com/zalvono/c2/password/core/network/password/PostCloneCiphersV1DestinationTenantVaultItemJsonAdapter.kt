/*
 * Reads and writes PostCloneCiphersV1DestinationTenantVaultItem as a JSON object with "ciphers"
 * and "id". Both properties are required. fromJson throws when either key holds JSON null or never
 * appears, and otherwise calls the constructor directly, with no mask or reflection. toJson writes
 * both names in a fixed order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class PostCloneCiphersV1DestinationTenantVaultItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PostCloneCiphersV1DestinationTenantVaultItem>() {
  /**
   * Index 0 selects ciphers and index 1 selects id in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ciphers", "id")

  private val listOfPostTenantVaultCipherModelAdapter:
      JsonAdapter<List<PostTenantVaultCipherModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PostTenantVaultCipherModel::class.java), emptySet(), "ciphers")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  public override fun toString(): String = buildString(66) {
      append("GeneratedJsonAdapter(").append("PostCloneCiphersV1DestinationTenantVaultItem")
      append(')')
    }

  public override fun fromJson(reader: JsonReader): PostCloneCiphersV1DestinationTenantVaultItem {
    var ciphers: List<PostTenantVaultCipherModel>? = null
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown keys are dropped together with their values.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null fails right at this key, before the rest of the object is read.
          ciphers = listOfPostTenantVaultCipherModelAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("ciphers", "ciphers", reader)
        }
        1 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        else -> {
          // Unknown name, skip it.
        }
      }
    }
    reader.endObject()
    // These checks run after endObject, so they catch only keys that never appeared. A repeated
    // key simply overwrites the earlier value.
    if (ciphers == null) {
      throw Util.missingProperty("ciphers", "ciphers", reader)
    }
    if (id == null) {
      throw Util.missingProperty("id", "id", reader)
    }
    return PostCloneCiphersV1DestinationTenantVaultItem(
      ciphers,
      id
    )
  }

  public override fun toJson(writer: JsonWriter, value: PostCloneCiphersV1DestinationTenantVaultItem?) {
    // Null input throws; a nullSafe wrapper is needed to write null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ciphers")
    listOfPostTenantVaultCipherModelAdapter.toJson(writer, value.ciphers)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.endObject()
  }
}
