/*
 * Converts TenantVaultCipherHistoriesResponse to and from a JSON object holding one "histories"
 * key, and hands the array itself to a list adapter built from Moshi. Reading accepts keys in any
 * order, skips unknown ones, and fails when "histories" is null or absent. Writing always emits
 * that one key.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TenantVaultCipherHistoriesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TenantVaultCipherHistoriesResponse>() {
  /**
   * selectName returns 0 for "histories" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("histories")

  private val listOfCipherId2HistoryModelAdapter: JsonAdapter<List<CipherId2HistoryModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CipherId2HistoryModel::class.java),
      emptySet(), "histories")

  /**
   * Capacity 56 is the exact output length: 21 for "GeneratedJsonAdapter(", 34 for the class name
   * and 1 for ")".
   */
  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("TenantVaultCipherHistoriesResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): TenantVaultCipherHistoriesResponse {
    var histories: List<CipherId2HistoryModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here, and a repeated key overwrites the earlier list.
          histories = listOfCipherId2HistoryModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("histories", "histories",
              reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TenantVaultCipherHistoriesResponse(
        histories = histories ?: throw Util.missingProperty("histories", "histories", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TenantVaultCipherHistoriesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("histories")
    listOfCipherId2HistoryModelAdapter.toJson(writer, value_.histories)
    writer.endObject()
  }
}
