/*
 * Maps TenantVaultAlertModel to and from a JSON object with created_at, data and updated_at, and
 * one Long adapter serves both Long fields. fromJson collects values into nullable locals in
 * whatever order the keys arrive and skips unknown keys. Only after endObject does it check that
 * all three were seen, so a missing key throws a JsonDataException naming the first absent one in
 * constructor order: created_at, then data, then updated_at. toJson writes the keys in that same
 * order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class TenantVaultAlertModelJsonAdapter(moshi: Moshi) : JsonAdapter<TenantVaultAlertModel>() {
  /**
   * Indexes 0, 1 and 2 from selectName match these names in this order, and the when branches
   * depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("created_at", "data", "updated_at")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "createdAt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "data")

  /**
   * 43 equals the 21-character prefix, the 21-character class name and one parenthesis.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("TenantVaultAlertModel").append(')') }

  public override fun fromJson(reader: JsonReader): TenantVaultAlertModel {
    var createdAt: Long? = null
    var data: String? = null
    var updatedAt: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> createdAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
            "created_at", reader)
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
    return TenantVaultAlertModel(
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
        data = data ?: throw Util.missingProperty("data_", "data", reader),
        updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TenantVaultAlertModel?) {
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
