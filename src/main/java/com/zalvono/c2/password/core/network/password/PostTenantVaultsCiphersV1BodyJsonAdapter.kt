/*
 * Reads and writes PostTenantVaultsCiphersV1Body as a JSON object with one ciphers array, and the
 * PostTenantVaultCipherModel list adapter handles each element. fromJson skips unknown keys and
 * fails if ciphers is null or absent. toJson rejects a null body instead of writing JSON null.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class PostTenantVaultsCiphersV1BodyJsonAdapter(moshi: Moshi) : JsonAdapter<PostTenantVaultsCiphersV1Body>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ciphers")

  private val listOfPostTenantVaultCipherModelAdapter: JsonAdapter<List<PostTenantVaultCipherModel>>
      = moshi.adapter(Types.newParameterizedType(List::class.java,
      PostTenantVaultCipherModel::class.java), emptySet(), "ciphers")

  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("PostTenantVaultsCiphersV1Body").append(')') }

  public override fun fromJson(reader: JsonReader): PostTenantVaultsCiphersV1Body {
    var ciphers: List<PostTenantVaultCipherModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here, while a missing key is caught after the loop; if the
        // key repeats, the last value wins.
        0 -> ciphers = listOfPostTenantVaultCipherModelAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("ciphers", "ciphers", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No parameter has a default, so the constructor is called directly, without reflection or a
    // mask.
    return PostTenantVaultsCiphersV1Body(
        ciphers = ciphers ?: throw Util.missingProperty("ciphers", "ciphers", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PostTenantVaultsCiphersV1Body?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ciphers")
    listOfPostTenantVaultCipherModelAdapter.toJson(writer, value_.ciphers)
    writer.endObject()
  }
}
