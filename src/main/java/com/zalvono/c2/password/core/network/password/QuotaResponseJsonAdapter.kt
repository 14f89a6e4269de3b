/*
 * Converts QuotaResponse to and from a one-key JSON object holding count. fromJson scans the
 * object, keeps the value under count, skips every other key, and builds the response only after
 * the object closes. toJson writes the single key back.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class QuotaResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<QuotaResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("count")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "count")

  public override fun toString(): String = "GeneratedJsonAdapter(QuotaResponse)"

  public override fun fromJson(reader: JsonReader): QuotaResponse {
    var count: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for count is rejected here by unexpectedNull, and an absent count is
        // rejected by missingProperty after the loop.
        0 -> count = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
            reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"count":5,"extra":1} yields QuotaResponse(count = 5) because extra is skipped.
    return QuotaResponse(
        count = count ?: throw Util.missingProperty("count", "count", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: QuotaResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    longAdapter.toJson(writer, value_.count)
    writer.endObject()
  }
}
