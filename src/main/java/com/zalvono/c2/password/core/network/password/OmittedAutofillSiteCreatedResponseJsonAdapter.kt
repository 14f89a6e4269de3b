/*
 * Reads and writes OmittedAutofillSiteCreatedResponse as a JSON object that holds only a string
 * "id", using a Moshi String adapter shared by both directions. fromJson loops over the names,
 * skips unknown ones and builds the response once the object ends. toJson emits the object only
 * for a non-null value.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OmittedAutofillSiteCreatedResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OmittedAutofillSiteCreatedResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * 56 matches the result exactly: 21 + 34 + 1 characters.
   */
  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("OmittedAutofillSiteCreatedResponse").append(')') }

  override fun fromJson(reader: JsonReader): OmittedAutofillSiteCreatedResponse {
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If "id" appears twice, the later value overwrites the earlier one; an explicit JSON null
        // throws an unexpected-null error at once.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OmittedAutofillSiteCreatedResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: OmittedAutofillSiteCreatedResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
