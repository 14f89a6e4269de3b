/*
 * Maps GetIgnoreAlertResponse to and from a JSON object whose only known key is "ignores". Element
 * parsing is delegated to the list adapter Moshi provides for IgnoreAlert, and unrecognised keys
 * are skipped.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetIgnoreAlertResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetIgnoreAlertResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ignores")

  private val listOfIgnoreAlertAdapter: JsonAdapter<List<IgnoreAlert>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, IgnoreAlert::class.java),
      emptySet(), "ignores")

  /**
   * 44 is the exact length of the string built below: 21 plus 22 plus 1.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("GetIgnoreAlertResponse").append(')') }

  override fun fromJson(reader: JsonReader): GetIgnoreAlertResponse {
    var ignores: List<IgnoreAlert>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key replaces the earlier list, and a null result throws instead of being
        // stored.
        0 -> ignores = listOfIgnoreAlertAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "ignores", "ignores", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Util.missingProperty throws if the key never appeared, so an object without it cannot be
    // built.
    return GetIgnoreAlertResponse(
        ignores = ignores ?: throw Util.missingProperty("ignores", "ignores", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GetIgnoreAlertResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ignores")
    listOfIgnoreAlertAdapter.toJson(writer, value.ignores)
    writer.endObject()
  }
}
