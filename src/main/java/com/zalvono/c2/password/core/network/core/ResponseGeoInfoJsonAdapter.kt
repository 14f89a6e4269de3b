/*
 * Serializes ResponseGeoInfo as a one-member JSON object and passes "data" to Moshi's adapter for
 * GeoInfo. On read, names other than "data" are skipped along with their values. The result is
 * built only after endObject, and reading throws if "data" was null or never seen. On write, a
 * null wrapper throws NullPointerException, so callers that need nulls wrap the adapter with
 * nullSafe().
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResponseGeoInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ResponseGeoInfo>() {
  /**
   * 37 is 21 prefix characters plus 15 for "ResponseGeoInfo" plus 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ResponseGeoInfo").append(')') }

  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val geoInfoAdapter: JsonAdapter<GeoInfo> = moshi.adapter(GeoInfo::class.java, emptySet(),
      "data")

  public override fun fromJson(reader: JsonReader): ResponseGeoInfo {
    var data_: GeoInfo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For example, with {"x":1,"data":{...}} the name "x" gets -1, and its name and value are
      // skipped; then "data" gets 0.
      when (reader.selectName(options)) {
        0 -> {
            data_ = geoInfoAdapter.fromJson(reader)
            if (data_ == null) {
              throw Util.unexpectedNull("data_", "data", reader)
            }
          }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ResponseGeoInfo(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ResponseGeoInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    geoInfoAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
