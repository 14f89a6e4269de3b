/*
 * Converts TenantVaultCipherHistoryListResponse to and from a JSON object whose one key is
 * "history", and passes the array to a Moshi list adapter of TenantVaultCipherHistoryModel.
 * Reading tolerates extra keys and rejects a null or missing "history"; writing emits exactly that
 * key.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TenantVaultCipherHistoryListResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TenantVaultCipherHistoryListResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("history")

  private val listOfTenantVaultCipherHistoryModelAdapter:
      JsonAdapter<List<TenantVaultCipherHistoryModel>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      TenantVaultCipherHistoryModel::class.java), emptySet(), "history")

  /**
   * Capacity 58 matches the output: 21 characters of prefix, 36 of class name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("TenantVaultCipherHistoryListResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): TenantVaultCipherHistoryListResponse {
    var history: List<TenantVaultCipherHistoryModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          history = listOfTenantVaultCipherHistoryModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("history", "history", reader)
        }
        -1 -> {
          // An unrecognised name and its whole value, even a nested object, are skipped so the
          // loop stays aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // history is still null here only if the key never appeared, since a JSON null already threw
    // inside the loop.
    return TenantVaultCipherHistoryListResponse(
        history = history ?: throw Util.missingProperty("history", "history", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TenantVaultCipherHistoryListResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("history")
    listOfTenantVaultCipherHistoryModelAdapter.toJson(writer, value_.history)
    writer.endObject()
  }
}
