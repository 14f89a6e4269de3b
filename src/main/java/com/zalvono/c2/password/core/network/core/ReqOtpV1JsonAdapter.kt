/*
 * Converts ReqOtpV1 to and from a JSON object holding one required "service_action" string, with
 * reads and writes going through a String adapter taken from the given Moshi. Unknown keys are
 * skipped. Both a JSON null and a missing key throw, and the error names the Kotlin and JSON
 * names.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReqOtpV1JsonAdapter(moshi: Moshi) : JsonAdapter<ReqOtpV1>() {
  private val options: JsonReader.Options = JsonReader.Options.of("service_action")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "serviceAction")

  override fun toString(): String = "GeneratedJsonAdapter(ReqOtpV1)"

  override fun fromJson(reader: JsonReader): ReqOtpV1 {
    var serviceAction: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 only for "service_action", the sole entry in options.
      when (reader.selectName(options)) {
        0 -> serviceAction = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "serviceAction", "service_action", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ReqOtpV1(
        serviceAction = serviceAction ?: throw Util.missingProperty("serviceAction",
            "service_action", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReqOtpV1?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The output always has exactly this one key, which is what fromJson requires.
    writer.beginObject()
    writer.name("service_action")
    stringAdapter.toJson(writer, value_.serviceAction)
    writer.endObject()
  }
}
