/*
 * Converts GetVaultIgnoreAlertResponse to and from JSON with Moshi. Element conversion goes to a
 * List<VaultIgnoreAlert> adapter that is taken from the Moshi instance at construction. Reading
 * walks the object once and matches keys against a prebuilt options table, skipping unknown keys.
 * The response is built only after endObject. Writing always emits the single ignores key in the
 * same shape.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class GetVaultIgnoreAlertResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<GetVaultIgnoreAlertResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ignores")

  private val listOfVaultIgnoreAlertAdapter: JsonAdapter<List<VaultIgnoreAlert>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, VaultIgnoreAlert::class.java),
      emptySet(), "ignores")

  override fun toString(): String =
      buildString(49) {
      append("GeneratedJsonAdapter(GetVaultIgnoreAlertResponse)")
      }

  override fun fromJson(reader: JsonReader): GetVaultIgnoreAlertResponse {
    var ignores: List<VaultIgnoreAlert>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for ignores fails here at once, and a repeated key overwrites the earlier
        // list.
        0 -> ignores = listOfVaultIgnoreAlertAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ignores", "ignores", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is reached without a value only if the key never appeared, so an empty object throws a
    // missing-property error.
    return GetVaultIgnoreAlertResponse(
        ignores = ignores ?: throw Util.missingProperty("ignores", "ignores", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetVaultIgnoreAlertResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ignores")
    listOfVaultIgnoreAlertAdapter.toJson(writer, value_.ignores)
    writer.endObject()
  }
}
