/*
 * Maps a JSON object with one required string "id" to CipherCreatedV2Response and back, using
 * Moshi's String adapter for the value. Reading scans all names, skips those it does not know and
 * keeps the last "id" if the key repeats. Only after the object closes does it throw if no "id"
 * was found.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CipherCreatedV2ResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CipherCreatedV2Response>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * The capacity is 45: 21 for the prefix, 23 for the name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("CipherCreatedV2Response").append(')') }

  public override fun fromJson(reader: JsonReader): CipherCreatedV2Response {
    var id_: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null "id" throws here, which is separate from the missing-property error
        // raised after the loop.
        0 -> id_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CipherCreatedV2Response(
        id = id_ ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value_`: CipherCreatedV2Response?) {
    // Callers that need nulls wrap this adapter with nullSafe(), which deals with null before this
    // method runs.
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
