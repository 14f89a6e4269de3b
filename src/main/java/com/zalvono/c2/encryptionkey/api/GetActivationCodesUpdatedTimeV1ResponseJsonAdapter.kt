/*
 * Converts GetActivationCodesUpdatedTimeV1Response to and from a JSON object holding one
 * last_modified_at number, passing the value through Moshi's Long adapter. fromJson walks the
 * object's names, keeps the matched value and skips the rest. It then builds the response only if
 * a value was found.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GetActivationCodesUpdatedTimeV1ResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetActivationCodesUpdatedTimeV1Response>() {
  /**
   * selectName returns 0 for last_modified_at, its index here, and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("last_modified_at")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "lastModifiedAt")

  /**
   * The capacity of 61 matches the result: 21 prefix characters, 39 for the type name and one
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("GetActivationCodesUpdatedTimeV1Response").append(')')
      }

  public override fun fromJson(reader: JsonReader): GetActivationCodesUpdatedTimeV1Response {
    var lastModifiedAt: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails immediately, and when the key repeats, the last value read wins.
        0 -> lastModifiedAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "lastModifiedAt", "last_modified_at", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The value is still null only if last_modified_at was absent, so that case throws instead of
    // building a response.
    return GetActivationCodesUpdatedTimeV1Response(
        lastModifiedAt ?: throw Util.missingProperty("lastModifiedAt", "last_modified_at", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GetActivationCodesUpdatedTimeV1Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("last_modified_at")
    longAdapter.toJson(writer, value_.lastModifiedAt)
    writer.endObject()
  }
}
