/*
 * Maps ResponseDict to and from a JSON object whose only recognized member is "data", which may
 * hold any JSON value and is read through Moshi's Any adapter. When reading, it skips unknown
 * names, keeps the last "data" if the member repeats, and fails if "data" is null or missing. When
 * writing, it emits just that one member.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResponseDictJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ResponseDict>() {
  /**
   * 34 is 21 prefix characters plus 12 for "ResponseDict" plus 1 for the closing parenthesis, so
   * the builder never has to grow.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ResponseDict").append(')') }

  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val anyAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(), "data")

  public override fun fromJson(reader: JsonReader): ResponseDict {
    var data_: Any? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Because the options list only "data", selectName returns 0 for that name and -1 for any
      // other name.
      when (reader.selectName(options)) {
        0 -> {
            data_ = anyAdapter.fromJson(reader)
            if (data_ == null) {
              throw Util.unexpectedNull("data_", "data", reader)
            }
          }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ResponseDict(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ResponseDict?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    anyAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
