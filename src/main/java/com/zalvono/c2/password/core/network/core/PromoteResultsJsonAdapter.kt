/*
 * Moshi adapter for PromoteResults that reads only the "data" key and skips every other key with
 * its value. The list itself is handed to an adapter for List<PromoteResult>, which in turn uses
 * the PromoteResult adapter for each element. A missing or null "data" throws instead of producing
 * an empty list.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PromoteResultsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PromoteResults>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * The parameterized type makes Moshi build a list adapter whose element adapter is resolved for
   * PromoteResult.
   */
  private val listOfPromoteResultAdapter: JsonAdapter<List<PromoteResult>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PromoteResult::class.java),
      emptySet(), "data")

  override fun toString(): String = "GeneratedJsonAdapter(PromoteResults)"

  override fun fromJson(reader: JsonReader): PromoteResults {
    var data_: List<PromoteResult>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // When "data" appears more than once, the last value wins.
        0 -> data_ = listOfPromoteResultAdapter.fromJson(reader) ?: throw unexpectedNull("data_",
            "data", reader)
      }
    }
    reader.endObject()
    return PromoteResults(
        data = data_ ?: throw missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PromoteResults?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listOfPromoteResultAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
