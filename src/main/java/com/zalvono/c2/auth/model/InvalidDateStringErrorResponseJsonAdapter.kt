/*
 * Converts InvalidDateStringErrorResponse to and from JSON with Moshi, handing each field to a
 * per-type adapter taken from the Moshi instance. Reading walks the object's keys and matches them
 * against a fixed option list. The object is built only after the whole JSON object has been
 * consumed. Writing emits the three keys in a fixed order.
 */
package com.zalvono.c2.auth.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InvalidDateStringErrorResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InvalidDateStringErrorResponse>() {
  /**
   * selectName returns indexes into this list, so the order action, message, data must match the
   * 0, 1 and 2 branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("action", "message", "data")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "action")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  private val dataAdapter: JsonAdapter<InvalidDateStringResponseData?> =
      moshi.adapter(InvalidDateStringResponseData::class.java, emptySet(), "data")

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("InvalidDateStringErrorResponse").append(')') }

  override fun fromJson(reader: JsonReader): InvalidDateStringErrorResponse {
    var action: Long? = null
    var message: String? = null
    var data: InvalidDateStringResponseData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An unknown key yields -1, and its name and value are skipped, so extra fields in the body
      // are ignored.
      when (reader.selectName(options)) {
        0 -> action = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action",
            reader)
        1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        // A JSON null is accepted here and leaves data null, while a null action or message throws
        // at once.
        2 -> data = dataAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key throws here, after endObject; for example, a body with only message fails on
    // action.
    return InvalidDateStringErrorResponse(
        action = action ?: throw Util.missingProperty("action", "action", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, value_: InvalidDateStringErrorResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("action")
    longAdapter.toJson(writer, value_.action)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
