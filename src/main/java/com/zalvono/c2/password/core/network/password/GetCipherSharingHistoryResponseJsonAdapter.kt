/*
 * Reads and writes GetCipherSharingHistoryResponse as a JSON object with a single "history" array.
 * Each element is handed to whatever adapter Moshi supplies for CipherSharingHistoryModel, and
 * other keys are skipped.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetCipherSharingHistoryResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetCipherSharingHistoryResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("history")

  /**
   * Built from a parameterized List type so that Moshi resolves a list adapter whose elements use
   * the model's own adapter.
   */
  private val listOfCipherSharingHistoryModelAdapter: JsonAdapter<List<CipherSharingHistoryModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CipherSharingHistoryModel::class.java),
      emptySet(), "history")

  /**
   * 53 is 21 for the prefix, plus 31 for the class name, plus 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("GetCipherSharingHistoryResponse").append(')') }

  override fun fromJson(reader: JsonReader): GetCipherSharingHistoryResponse {
    var history: List<CipherSharingHistoryModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array passes this check as an empty list; only a null result throws.
        0 -> history = listOfCipherSharingHistoryModelAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("history", "history", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The key is required: if it never appeared, Util.missingProperty throws.
    return GetCipherSharingHistoryResponse(
        history = history ?: throw Util.missingProperty("history", "history", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GetCipherSharingHistoryResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("history")
    listOfCipherSharingHistoryModelAdapter.toJson(writer, value.history)
    writer.endObject()
  }
}
