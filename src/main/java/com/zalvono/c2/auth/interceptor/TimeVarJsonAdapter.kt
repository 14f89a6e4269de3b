/*
 * Reads and writes TimeVar as a JSON object with "value" and "expiredAt". Fields may come in any
 * order, unknown names are skipped, and a null or missing field throws.
 */
package com.zalvono.c2.auth.interceptor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class TimeVarJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TimeVar>() {
  /**
   * selectName returns 0 for "value", 1 for "expiredAt" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("value", "expiredAt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "value")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "expiredAt")

  public override fun fromJson(reader: JsonReader): TimeVar {
    var value_: String? = null
    var expiredAt: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected rather than left unset.
        0 -> value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
            reader)
        1 -> expiredAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiredAt",
            "expiredAt", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing fields are only detected after the whole object is read.
    return TimeVar(
        value = value_ ?: throw Util.missingProperty("value__", "value", reader),
        expiredAt = expiredAt ?: throw Util.missingProperty("expiredAt", "expiredAt", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TimeVar?) {
    if (value_ == null) {
      // Null is not written; callers needing it must use nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.name("expiredAt")
    longAdapter.toJson(writer, value_.expiredAt)
    writer.endObject()
  }

  /**
   * The capacity is 29, the length of "GeneratedJsonAdapter(" (21) plus "TimeVar" (7) plus ")"
   * (1).
   */
  public override fun toString(): String = buildString(29) {
    append("GeneratedJsonAdapter(").append("TimeVar").append(')')
  }
}
