/*
 * Converts ReportSystemErrorContent to and from a JSON object with Moshi. fromJson reads keys in
 * any order into nullable locals and skips unknown names. It builds the data class only after the
 * object closes, so a null value or an absent key both throw. toJson writes both keys in a fixed
 * order and rejects a null argument.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReportSystemErrorContentJsonAdapter(moshi: Moshi) : JsonAdapter<ReportSystemErrorContent>() {
  /**
   * selectName returns the position in this list, or -1 for any other name. The when branches
   * below rely on service being 0 and trace_id being 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("service", "trace_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "service")

  /**
   * Capacity 46 is the exact length of the result: 21 + 24 + 1 characters.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ReportSystemErrorContent").append(')') }

  override fun fromJson(reader: JsonReader): ReportSystemErrorContent {
    var _reader: JsonReader = reader
    var service: String? = null
    var traceId: String? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        0 -> {
          service = stringAdapter.fromJson(_reader)
          // A JSON null for a key that is present fails here at once, before the rest of the
          // object is read.
          if (service == null) {
              throw Util.unexpectedNull("service", "service", _reader)
          }
        }
        1 -> {
          traceId = stringAdapter.fromJson(_reader)
          if (traceId == null) {
              throw Util.unexpectedNull("traceId", "trace_id", _reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          // The value is skipped as well, even a nested object or array, so that the next hasNext
          // sees a name again.
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // Keys that never appeared are still null here, so {"service":"a"} fails on traceId. A
    // repeated key keeps its last value.
    var result = ReportSystemErrorContent(
        service = service ?: throw Util.missingProperty("service", "service", _reader),
        traceId = traceId ?: throw Util.missingProperty("traceId", "trace_id", _reader)
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value_: ReportSystemErrorContent?) {
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    var _writer: JsonWriter = writer
    _writer.beginObject()
    _writer.name("service")
    stringAdapter.toJson(_writer, value_.service)
    _writer.name("trace_id")
    stringAdapter.toJson(_writer, value_.traceId)
    _writer.endObject()
  }
}
