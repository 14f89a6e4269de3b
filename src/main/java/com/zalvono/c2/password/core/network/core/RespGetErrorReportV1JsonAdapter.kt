/*
 * Converts RespGetErrorReportV1 to and from a JSON object with a single data key, and hands the
 * list elements to a Moshi list adapter for ErrorReport. fromJson accepts keys in any order, skips
 * unknown ones, and checks for the required list only after the object closes.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RespGetErrorReportV1JsonAdapter(
  moshi: Moshi
) : JsonAdapter<RespGetErrorReportV1>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val listOfErrorReportAdapter: JsonAdapter<List<ErrorReport>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ErrorReport::class.java),
      emptySet(), "data")

  /**
   * The capacity of 42 matches the result's length: 21 characters of prefix, 20 of class name and
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("RespGetErrorReportV1").append(')') }

  override fun fromJson(reader: JsonReader): RespGetErrorReportV1 {
    var data_: List<ErrorReport>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here fails at once. If the data key appears twice, the later list
          // overwrites the earlier one.
          data_ = listOfErrorReportAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
              "data", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, data_ is still null, so this throws only after the whole object
    // has been consumed.
    return RespGetErrorReportV1(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RespGetErrorReportV1?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listOfErrorReportAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
