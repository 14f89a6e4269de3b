/*
 * Converts PostTenantVaultsCiphersSearchV1Body to and from a JSON object whose single required
 * "vaults" key holds an array. The array is parsed element by element by the Moshi list adapter
 * for PostTenantVaultsCiphersSearchV1BodyVault. Reading tolerates extra keys, and the result is
 * built only after endObject.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class PostTenantVaultsCiphersSearchV1BodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PostTenantVaultsCiphersSearchV1Body>() {
  private val options: JsonReader.Options = JsonReader.Options.of("vaults")

  private val listOfPostTenantVaultsCiphersSearchV1BodyVaultAdapter:
      JsonAdapter<List<PostTenantVaultsCiphersSearchV1BodyVault>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PostTenantVaultsCiphersSearchV1BodyVault::class.java), emptySet(), "vaults")

  /**
   * 57 = 21 for the prefix + 35 for the type name + 1 for ")".
   */
  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("PostTenantVaultsCiphersSearchV1Body").append(')') }

  public override fun fromJson(reader: JsonReader): PostTenantVaultsCiphersSearchV1Body {
    var vaults: List<PostTenantVaultsCiphersSearchV1BodyVault>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // selectName returns 0 for "vaults" and -1 for any other name. The -1 branch skips both
        // the name and its value, so the reader lands on the next key.
        0 -> vaults = listOfPostTenantVaultsCiphersSearchV1BodyVaultAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("vaults", "vaults", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PostTenantVaultsCiphersSearchV1Body(
        vaults = vaults ?: throw Util.missingProperty("vaults", "vaults", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PostTenantVaultsCiphersSearchV1Body?):
      Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("vaults")
    listOfPostTenantVaultsCiphersSearchV1BodyVaultAdapter.toJson(writer, value_.vaults)
    writer.endObject()
  }
}
