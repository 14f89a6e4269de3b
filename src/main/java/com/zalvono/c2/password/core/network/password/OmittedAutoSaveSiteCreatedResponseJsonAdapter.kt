/*
 * Converts between a JSON object and OmittedAutoSaveSiteCreatedResponse through Moshi, reading and
 * writing only the string "id" with one String adapter shared by both directions. fromJson walks
 * the object's names, keeps the last "id" it sees and skips every other key. toJson rejects a null
 * value and writes exactly one name.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OmittedAutoSaveSiteCreatedResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OmittedAutoSaveSiteCreatedResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * The capacity of 56 is the exact output length: 21 prefix characters, 34 for the type name and
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("OmittedAutoSaveSiteCreatedResponse").append(')')
     }

  override fun fromJson(reader: JsonReader): OmittedAutoSaveSiteCreatedResponse {
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If no "id" key appeared, this throws a missing-property error; an explicit null was already
    // rejected inside the loop.
    return OmittedAutoSaveSiteCreatedResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: OmittedAutoSaveSiteCreatedResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
