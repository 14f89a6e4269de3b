/*
 * Moshi adapter mapping a JSON object with a description string to and from CPT2ErrorResponse.
 * fromJson walks the object's names, reads description through a string adapter and skips any
 * other name. toJson writes that single field.
 */
package com.zalvono.c2.auth.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CPT2ErrorResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CPT2ErrorResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
    "description",
  )

  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(
      String::class.java,
      emptySet(),
      "description",
    )

  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter").append('(').append("CPT2ErrorResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): CPT2ErrorResponse {
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the name's index in options, or -1 for names not listed; a repeated
      // description keeps the last value.
      when (reader.selectName(options)) {
        0 -> description =
          stringAdapter
            .fromJson(
              reader,
            ) ?: throw Util.unexpectedNull(
            "description",
            "description",
            reader,
          )

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CPT2ErrorResponse(
      description = description ?: throw Util.missingProperty("description", "description", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: CPT2ErrorResponse?) {
    // Null values are rejected rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }
}
