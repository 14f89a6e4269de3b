/*
 * Maps a JSON object with a "sites" array to OmittedAutoSaveSiteListResponse and back, passing
 * every element to a Moshi adapter for List<GenericEncryptedData> that is built once, at
 * construction. fromJson fills only "sites" and ignores other keys, and it fails if the array is
 * null or absent. toJson writes that one field and refuses a null value.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OmittedAutoSaveSiteListResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OmittedAutoSaveSiteListResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sites")

  /**
   * Types.newParameterizedType keeps the element type, so Moshi uses the GenericEncryptedData
   * adapter for each entry rather than treating the list as raw.
   */
  private val listOfGenericEncryptedDataAdapter: JsonAdapter<List<GenericEncryptedData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GenericEncryptedData::class.java),
      emptySet(), "sites")

  /**
   * 53 is 21 prefix characters, plus 31 for the type name, plus one parenthesis.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("OmittedAutoSaveSiteListResponse").append(')') }

  override fun fromJson(reader: JsonReader): OmittedAutoSaveSiteListResponse {
    var sites: List<GenericEncryptedData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> sites = listOfGenericEncryptedDataAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("sites", "sites", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OmittedAutoSaveSiteListResponse(
        sites = sites ?: throw Util.missingProperty("sites", "sites", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: OmittedAutoSaveSiteListResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sites")
    listOfGenericEncryptedDataAdapter.toJson(writer, value_.sites)
    writer.endObject()
  }
}
