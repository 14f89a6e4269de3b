/*
 * Reads and writes GetVaultAdminIgnoreAlertResponse with Moshi and hands the list contents to an
 * adapter for List of VaultAdminIgnoreAlert. The ignores key is required and may not be null. An
 * empty array is accepted and yields an empty list.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetVaultAdminIgnoreAlertResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetVaultAdminIgnoreAlertResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ignores")

  /**
   * Built from a parameterized List type, so each element is decoded by whatever adapter Moshi
   * holds for VaultAdminIgnoreAlert.
   */
  private val listOfVaultAdminIgnoreAlertAdapter:
      JsonAdapter<List<VaultAdminIgnoreAlert>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, VaultAdminIgnoreAlert::class.java), emptySet(), "ignores")

  override fun toString(): String = "GeneratedJsonAdapter(GetVaultAdminIgnoreAlertResponse)"

  override fun fromJson(reader: JsonReader): GetVaultAdminIgnoreAlertResponse {
    var ignores: List<VaultAdminIgnoreAlert>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Only ignores matches, as index 0; every other key returns -1 and is skipped.
      when (reader.selectName(options)) {
        0 -> ignores = listOfVaultAdminIgnoreAlertAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("ignores", "ignores", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without the ignores key fails here, after the whole object has already been
    // consumed.
    return GetVaultAdminIgnoreAlertResponse(
        ignores = ignores ?: throw Util.missingProperty("ignores", "ignores",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetVaultAdminIgnoreAlertResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ignores")
    listOfVaultAdminIgnoreAlertAdapter.toJson(writer, value_.ignores)
    writer.endObject()
  }
}
