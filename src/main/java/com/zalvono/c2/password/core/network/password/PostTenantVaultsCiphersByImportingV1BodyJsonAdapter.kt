/*
 * Converts PostTenantVaultsCiphersByImportingV1Body to and from a JSON object with one required
 * "ciphers" array. Each element goes to the list adapter that Moshi builds for
 * PostTenantVaultCipherModel. Unrecognized keys are skipped, and the body is constructed only
 * after the whole object has been read.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class PostTenantVaultsCiphersByImportingV1BodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PostTenantVaultsCiphersByImportingV1Body>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ciphers")

  private val listOfPostTenantVaultCipherModelAdapter: JsonAdapter<List<PostTenantVaultCipherModel>>
      = moshi.adapter(Types.newParameterizedType(List::class.java,
      PostTenantVaultCipherModel::class.java), emptySet(), "ciphers")

  /**
   * 62 = 21 for the prefix + 40 for the type name + 1 for ")".
   */
  public override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("PostTenantVaultsCiphersByImportingV1Body")
      append(')') }

  public override fun fromJson(reader: JsonReader): PostTenantVaultsCiphersByImportingV1Body {
    var ciphers: List<PostTenantVaultCipherModel>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array is accepted and only a JSON null throws. If "ciphers" occurs twice, the
        // second list replaces the first.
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
    return PostTenantVaultsCiphersByImportingV1Body(
        ciphers = ciphers ?: throw Util.missingProperty("ciphers", "ciphers", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: PostTenantVaultsCiphersByImportingV1Body?): Unit {
    // Throws rather than writing JSON null. Wrap the adapter with nullSafe() to accept a null
    // body.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ciphers")
    listOfPostTenantVaultCipherModelAdapter.toJson(writer, value_.ciphers)
    writer.endObject()
  }
}
