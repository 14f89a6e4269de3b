/*
 * Converts GetVaultAlertResponse to and from JSON with Moshi, using one adapter for the two Long
 * fields and another for the data string. Keys may arrive in any order. fromJson collects them
 * into nullable locals and constructs the response only once the object is closed. It fails if any
 * of the three keys is absent or null.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetVaultAlertResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetVaultAlertResponse>() {
  /**
   * Indexes 0 to 2 map to created_at, data and updated_at in the when below, so reordering this
   * list means reordering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("created_at", "data", "updated_at")

  /**
   * Shared by createdAt and updatedAt.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "createdAt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "data")

  override fun toString(): String = "GeneratedJsonAdapter(GetVaultAlertResponse)"

  override fun fromJson(reader: JsonReader): GetVaultAlertResponse {
    var createdAt: Long? = null
    var data: String? = null
    var updatedAt: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> createdAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
            "created_at", reader)
        // Errors for this field report the property as data_, not data.
        1 -> data = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        2 -> updatedAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt",
            "updated_at", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object with only created_at and data set reaches this point with updatedAt
    // still null, and fails on updated_at.
    return GetVaultAlertResponse(
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
        data = data ?: throw Util.missingProperty("data_", "data", reader),
        updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetVaultAlertResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("created_at")
    longAdapter.toJson(writer, value_.createdAt)
    writer.name("data")
    stringAdapter.toJson(writer, value_.data)
    writer.name("updated_at")
    longAdapter.toJson(writer, value_.updatedAt)
    writer.endObject()
  }
}
