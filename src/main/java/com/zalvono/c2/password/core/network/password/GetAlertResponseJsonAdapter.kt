/*
 * Converts GetAlertResponse to and from a JSON object with Moshi. fromJson reads keys in any order
 * into nullable locals, skips unknown keys, and builds the object only after the object is closed.
 * toJson writes the four keys in a fixed order. One string adapter serves both text fields and one
 * long adapter serves both timestamps.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetAlertResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetAlertResponse>() {
  /**
   * selectName returns the position of the matched name in this list, so the branches 0 to 3 in
   * fromJson must keep the same order as these names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("created_at", "data",
      "encryption_key_id", "updated_at")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "createdAt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "data")

  /**
   * Capacity 38 is the exact length of the result: 21 characters of prefix, 16 for the class name,
   * 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("GetAlertResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): GetAlertResponse {
    var createdAt: Long? = null
    var data: String? = null
    var encryptionKeyId: String? = null
    var updatedAt: Long? = null
    reader.beginObject()
    // A key that appears twice overwrites the earlier value, since each branch just reassigns its
    // local.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null result for any field throws at once through Util.unexpectedNull instead of
        // leaving the local null.
        0 -> createdAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
            "created_at", reader)
        1 -> data = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        2 -> encryptionKeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "encryptionKeyId", "encryption_key_id", reader)
        3 -> updatedAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt",
            "updated_at", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every field is required: a key absent from the object leaves its local null, and
    // Util.missingProperty throws, so no partial object is ever returned.
    return GetAlertResponse(
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
        data = data ?: throw Util.missingProperty("data_", "data", reader),
        encryptionKeyId = encryptionKeyId ?: throw Util.missingProperty("encryptionKeyId",
            "encryption_key_id", reader),
        updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GetAlertResponse?) {
    if (value == null) {
      // The adapter never writes a JSON null for the whole object; a null value is rejected before
      // anything is written.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("created_at")
    longAdapter.toJson(writer, value.createdAt)
    writer.name("data")
    stringAdapter.toJson(writer, value.data)
    writer.name("encryption_key_id")
    stringAdapter.toJson(writer, value.encryptionKeyId)
    writer.name("updated_at")
    longAdapter.toJson(writer, value.updatedAt)
    writer.endObject()
  }
}
