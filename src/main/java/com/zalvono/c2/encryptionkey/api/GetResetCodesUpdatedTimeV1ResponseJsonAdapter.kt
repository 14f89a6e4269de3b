/*
 * Maps GetResetCodesUpdatedTimeV1Response to a JSON object carrying one number, last_modified_at,
 * using the primitive long adapter from Moshi. Reading ignores unrecognized keys and fails if the
 * number is absent or null, while writing emits exactly that one key.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetResetCodesUpdatedTimeV1ResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetResetCodesUpdatedTimeV1Response>() {
  private val options: JsonReader.Options = JsonReader.Options.of("last_modified_at")

  /**
   * Because the primitive long type is requested, the value is read with nextLong, so an input
   * such as 1.5 fails to parse rather than being rounded.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "lastModifiedAt")

  override fun toString(): String =
      buildString(56) {
    append("GeneratedJsonAdapter(").append("GetResetCodesUpdatedTimeV1Response").append(')')
  }

  override fun fromJson(reader: JsonReader): GetResetCodesUpdatedTimeV1Response {
    // The boxed Long? starts as null so the code after the loop can tell whether last_modified_at
    // was seen at all.
    var lastModifiedAt: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> lastModifiedAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastModifiedAt", "last_modified_at", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetResetCodesUpdatedTimeV1Response(
        lastModifiedAt = lastModifiedAt ?: throw Util.missingProperty("lastModifiedAt",
            "last_modified_at", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetResetCodesUpdatedTimeV1Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("last_modified_at")
    longAdapter.toJson(writer, value_.lastModifiedAt)
    writer.endObject()
  }
}
