/*
 * Converts GetRecoveryKeyResponse to and from a JSON object holding one string under recovery_key,
 * passing the string itself to an adapter obtained from the supplied Moshi. Reading ignores extra
 * keys and requires recovery_key to be present and non-null, while writing refuses a null value.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetRecoveryKeyResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetRecoveryKeyResponse>() {
  /**
   * Index 0 from selectName corresponds to recovery_key, and any other name yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("recovery_key")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "recoveryKey")

  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("GetRecoveryKeyResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): GetRecoveryKeyResponse {
    var recoveryKey: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> recoveryKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recoveryKey", "recovery_key", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If recovery_key never appeared, missingProperty raises a JsonDataException naming both the
    // Kotlin and JSON names.
    return GetRecoveryKeyResponse(
        recoveryKey = recoveryKey ?: throw Util.missingProperty("recoveryKey", "recovery_key",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetRecoveryKeyResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("recovery_key")
    stringAdapter.toJson(writer, value_.recoveryKey)
    writer.endObject()
  }
}
