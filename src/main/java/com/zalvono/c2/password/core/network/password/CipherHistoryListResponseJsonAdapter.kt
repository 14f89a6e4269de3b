/*
 * Converts a JSON object whose required "history" array holds CipherHistoryModel entries into
 * CipherHistoryListResponse, and writes it back the same way. A list adapter requested from Moshi
 * in the constructor handles each entry. This adapter only opens and closes the object and routes
 * the one known name. For example, {"history":[],"x":1} yields an empty list with "x" skipped,
 * while {} throws once the object has closed.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class CipherHistoryListResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CipherHistoryListResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("history")

  private val listOfCipherHistoryModelAdapter: JsonAdapter<List<CipherHistoryModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CipherHistoryModel::class.java),
      emptySet(), "history")

  /**
   * The capacity is 47: 21 for the prefix, 25 for the name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("CipherHistoryListResponse").append(')') }

  public override fun fromJson(reader: JsonReader): CipherHistoryListResponse {
    var history_: List<CipherHistoryModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null array throws here, with "history" named in the error.
        0 -> history_ = listOfCipherHistoryModelAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("history", "history", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CipherHistoryListResponse(
        history = history_ ?: throw Util.missingProperty("history", "history", reader)
    )
  }

  /**
   * A null input throws instead of writing a JSON null.
   */
  public override fun toJson(writer: JsonWriter, `value_`: CipherHistoryListResponse?) {
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("history")
    listOfCipherHistoryModelAdapter.toJson(writer, value_.history)
    writer.endObject()
  }
}
