/*
 * Converts ReqOtpCheckV1 to and from a JSON object with one required string under "verify_token",
 * using a delegate String adapter from the given Moshi. Other keys in the input are skipped. A
 * JSON null throws as soon as it is read, and a missing key throws after the object closes.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReqOtpCheckV1JsonAdapter(moshi: Moshi) : JsonAdapter<ReqOtpCheckV1>() {
  private val options: JsonReader.Options = JsonReader.Options.of("verify_token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "verifyToken")

  override fun toString(): String = "GeneratedJsonAdapter(ReqOtpCheckV1)"

  override fun fromJson(reader: JsonReader): ReqOtpCheckV1 {
    var verifyToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> verifyToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("verifyToken",
            "verify_token", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // verifyToken is null here only when the key was absent, since an explicit null has already
    // thrown.
    reader.endObject()
    return ReqOtpCheckV1(
        verifyToken = verifyToken ?: throw Util.missingProperty("verifyToken", "verify_token",
            reader)
    )
  }

  /**
   * The key is always written, but a null ReqOtpCheckV1 itself is refused.
   */
  override fun toJson(writer: JsonWriter, value_: ReqOtpCheckV1?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("verify_token")
    stringAdapter.toJson(writer, value_.verifyToken)
    writer.endObject()
  }
}
