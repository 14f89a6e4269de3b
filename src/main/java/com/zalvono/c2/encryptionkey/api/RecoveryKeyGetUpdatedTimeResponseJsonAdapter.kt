/*
 * Reads and writes RecoveryKeyGetUpdatedTimeResponse as a one-field JSON object through Moshi.
 * fromJson scans the object, keeps last_modified_at, skips every other name and then builds the
 * response. toJson writes that single key.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RecoveryKeyGetUpdatedTimeResponseJsonAdapter(moshi: Moshi) :
		JsonAdapter<RecoveryKeyGetUpdatedTimeResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("last_modified_at")
  /**
   * Requests the adapter for primitive long, matching the non-null Long property.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "lastModifiedAt")

  override fun toString(): String = StringBuilder(55)
      .append("GeneratedJsonAdapter(").append("RecoveryKeyGetUpdatedTimeResponse").append(')')
      .toString()

  override fun fromJson(reader: JsonReader): RecoveryKeyGetUpdatedTimeResponse {
    // Boxed so that null can mark the field as not yet seen; with 0 as the default, a missing key
    // would pass silently.
    var lastModifiedAt: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated last_modified_at key overwrites the earlier value.
        0 -> lastModifiedAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastModifiedAt", "last_modified_at", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without last_modified_at, such as {}, fails here with missingProperty.
    return RecoveryKeyGetUpdatedTimeResponse(
        lastModifiedAt = lastModifiedAt ?:
            throw Util.missingProperty("lastModifiedAt", "last_modified_at", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value: RecoveryKeyGetUpdatedTimeResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("last_modified_at")
    longAdapter.toJson(writer, value.lastModifiedAt)
    writer.endObject()
  }
}
