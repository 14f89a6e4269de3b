/*
 * Reads and writes AutofillWebData as a JSON object with type, value and selector. fromJson fills
 * a local for each name by its index in options and skips unknown names. Once the object is
 * closed, a missing field throws missingProperty. There are no defaults, so no mask or reflective
 * constructor is needed. toJson writes all three fields in a fixed order.
 */
package com.zalvono.c2.password.core.model.cipher.data.field

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AutofillWebDataJsonAdapter(moshi: Moshi) : JsonAdapter<AutofillWebData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "value", "selector")

  private val autofillWebTypeAdapter: JsonAdapter<AutofillWebType> =
      moshi.adapter(AutofillWebType::class.java, emptySet(), "type")

  /**
   * One adapter is shared by value and selector.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "value")

  /**
   * 37 is the length of "GeneratedJsonAdapter(AutofillWebData)": 21 + 15 + 1.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("AutofillWebData").append(')') }

  override fun fromJson(reader: JsonReader): AutofillWebData {
    var _type: AutofillWebType? = null
    var _value_: String? = null
    var _selector: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> _type = autofillWebTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
            "type", reader)
        // Errors name the property "value__" alongside the JSON name "value".
        1 -> _value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
            "value", reader)
        2 -> _selector = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selector",
            "selector", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The object is fully consumed before any missing-field check, so the reader's position in the
    // error is after the object.
    reader.endObject()
    return AutofillWebData(
        type = _type ?: throw Util.missingProperty("type", "type", reader),
        value = _value_ ?: throw Util.missingProperty("value__", "value", reader),
        selector = _selector ?: throw Util.missingProperty("selector", "selector", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AutofillWebData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    autofillWebTypeAdapter.toJson(writer, value_.type)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.name("selector")
    stringAdapter.toJson(writer, value_.selector)
    writer.endObject()
  }
}
