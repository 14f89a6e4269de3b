/*
 * Reads and writes PostCloneCiphersV1DestinationVault as a JSON object with "ciphers" and "id".
 * The list goes through a PostVaultCipherModel list adapter built from Moshi. fromJson requires
 * both keys with non-null values and builds the object directly. toJson writes both names in a
 * fixed order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class PostCloneCiphersV1DestinationVaultJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PostCloneCiphersV1DestinationVault>() {
  /**
   * Index 0 selects ciphers and index 1 selects id in the selectName branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ciphers", "id")

  private val listOfPostVaultCipherModelAdapter: JsonAdapter<List<PostVaultCipherModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PostVaultCipherModel::class.java),
      emptySet(), "ciphers")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("PostCloneCiphersV1DestinationVault").append(')')
    }

  public override
      fun fromJson(reader: JsonReader): PostCloneCiphersV1DestinationVault {
    var ciphers: List<PostVaultCipherModel>? = null
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Keys outside options are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for ciphers throws here instead of producing a null list.
          ciphers = listOfPostVaultCipherModelAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("ciphers", "ciphers", reader)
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
    // Reached only after the whole object is consumed; absence of either key throws, and a later
    // duplicate key replaces an earlier value.
    if (ciphers == null) {
      throw Util.missingProperty("ciphers", "ciphers", reader)
    }
    if (id == null) {
      throw Util.missingProperty("id", "id", reader)
    }
    return PostCloneCiphersV1DestinationVault(
      ciphers,
      id
    )
  }

  public override
      fun toJson(writer: JsonWriter, value: PostCloneCiphersV1DestinationVault?) {
    // Writing null is refused; callers must use nullSafe for nullable values.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ciphers")
    listOfPostVaultCipherModelAdapter.toJson(writer, value.ciphers)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.endObject()
  }
}
