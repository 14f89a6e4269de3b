/*
 * Reads and writes GetMobileSessionResponse as a JSON object with one boolean key. The value goes
 * through Moshi's adapter for the primitive boolean type, and any other key is skipped.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetMobileSessionResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetMobileSessionResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("has_mobile_session")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "hasMobileSession")

  /**
   * 46 is 21 for the prefix, plus 24 for the class name, plus 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("GetMobileSessionResponse").append(')') }

  override fun fromJson(reader: JsonReader): GetMobileSessionResponse {
    var hasMobileSession: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null result is not treated as false; it throws through Util.unexpectedNull.
        0 -> hasMobileSession = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "hasMobileSession", "has_mobile_session", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key also does not default to false: Util.missingProperty throws.
    return GetMobileSessionResponse(
        hasMobileSession = hasMobileSession ?: throw Util.missingProperty("hasMobileSession",
            "has_mobile_session", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GetMobileSessionResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("has_mobile_session")
    // The flag is always written, whether true or false.
    booleanAdapter.toJson(writer, value.hasMobileSession)
    writer.endObject()
  }
}
