/*
 * Reads and writes InvalidDateStringResponseData as a JSON object with the keys val and exp, both
 * required. fromJson fills local slots while walking the keys and skips unknown ones. It checks
 * for missing values only after endObject. toJson writes both keys in a fixed order.
 */
package com.zalvono.c2.auth.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InvalidDateStringResponseDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InvalidDateStringResponseData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("val", "exp")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "val")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "exp")

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("InvalidDateStringResponseData").append(')') }

  override fun fromJson(reader: JsonReader): InvalidDateStringResponseData {
    // This is named value_ because val is a Kotlin keyword. Errors report it as val_ for the
    // property and val for the JSON key.
    var value_: String? = null
    var exp: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present key holding JSON null throws immediately, while a missing key throws later
        // when the object is built.
        0 -> value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("val_", "val",
            reader)
        1 -> exp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exp", "exp", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return InvalidDateStringResponseData(
        `val` = value_ ?: throw Util.missingProperty("val_", "val", reader),
        exp = exp ?: throw Util.missingProperty("exp", "exp", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: InvalidDateStringResponseData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("val")
    stringAdapter.toJson(writer, value_.`val`)
    writer.name("exp")
    longAdapter.toJson(writer, value_.exp)
    writer.endObject()
  }
}
