/*
 * Converts ResponseRegionsInfo to and from a JSON object that holds a single required "data"
 * member, which Moshi's RegionsInfo adapter parses and writes. The options table and that adapter
 * are created once per instance and reused by both fromJson and toJson. Unknown members are
 * skipped. A JSON null under "data" fails at once, while a missing "data" fails only after the
 * object closes.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResponseRegionsInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ResponseRegionsInfo>() {
  /**
   * 41 is 21 prefix characters plus 19 for "ResponseRegionsInfo" plus 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ResponseRegionsInfo").append(')') }

  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val regionsInfoAdapter: JsonAdapter<RegionsInfo> =
      moshi.adapter(RegionsInfo::class.java, emptySet(), "data")

  public override fun fromJson(reader: JsonReader): ResponseRegionsInfo {
    var data_: RegionsInfo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            data_ = regionsInfoAdapter.fromJson(reader)
            // If "data" appears twice, the later value overwrites the earlier one.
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
    return ResponseRegionsInfo(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ResponseRegionsInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    regionsInfoAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
