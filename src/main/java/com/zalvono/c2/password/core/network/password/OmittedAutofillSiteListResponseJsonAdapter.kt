/*
 * Serializes OmittedAutofillSiteListResponse to and from a JSON object whose one recognised key,
 * "sites", holds an array that a parameterized Moshi list adapter decodes element by element.
 * Reading consumes the whole object, discards unknown keys and then constructs the response.
 * Writing emits just "sites" and throws on a null response.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OmittedAutofillSiteListResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OmittedAutofillSiteListResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sites")

  private val listOfGenericEncryptedDataAdapter: JsonAdapter<List<GenericEncryptedData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GenericEncryptedData::class.java),
      emptySet(), "sites")

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("OmittedAutofillSiteListResponse").append(')') }

  override fun fromJson(reader: JsonReader): OmittedAutofillSiteListResponse {
    var sites: List<GenericEncryptedData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "sites" and -1 for any other name; for -1 the name and its whole
      // value, nested or not, are skipped.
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
    return OmittedAutofillSiteListResponse(
        sites = sites ?: throw Util.missingProperty("sites", "sites", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: OmittedAutofillSiteListResponse?) {
    // Null is refused here; callers that need null output must wrap the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sites")
    listOfGenericEncryptedDataAdapter.toJson(writer, value_.sites)
    writer.endObject()
  }
}
