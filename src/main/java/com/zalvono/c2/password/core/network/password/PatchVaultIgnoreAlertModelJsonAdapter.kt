/*
 * Reads and writes PatchVaultIgnoreAlertModel as a JSON object with two required string fields,
 * and one String adapter serves both fields. Reading gathers each field into a nullable local and
 * skips unknown keys. The model is built only after the object closes, and reading fails if either
 * field was null or absent.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PatchVaultIgnoreAlertModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PatchVaultIgnoreAlertModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("alert_type", "cipher_id_hash")

  /**
   * Reused for cipher_id_hash as well as alert_type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "alertType")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("PatchVaultIgnoreAlertModel").append(')')
  }

  override fun fromJson(reader: JsonReader): PatchVaultIgnoreAlertModel {
    var alertType: String? = null
    var cipherIdHash: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's position in options, 0 or 1, or -1 for any other name.
      when (reader.selectName(options)) {
        // A JSON null fails here with unexpectedNull. A key that never appears fails later with
        // missingProperty. A repeated key keeps its last value.
        0 -> alertType = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("alertType", "alert_type", reader)
        1 -> cipherIdHash = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("cipherIdHash", "cipher_id_hash", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both locals are checked only after endObject, so field order in the input does not matter.
    return PatchVaultIgnoreAlertModel(
        alertType = alertType ?: throw Util.missingProperty("alertType", "alert_type", reader),
        cipherIdHash = cipherIdHash ?: throw Util.missingProperty("cipherIdHash", "cipher_id_hash",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PatchVaultIgnoreAlertModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("alert_type")
    // Both values are non-null strings, so both keys are always written.
    stringAdapter.toJson(writer, value_.alertType)
    writer.name("cipher_id_hash")
    stringAdapter.toJson(writer, value_.cipherIdHash)
    writer.endObject()
  }
}
