/*
 * Converts IgnoreAlert to and from JSON with Moshi. One String adapter serves the three text
 * fields, and one primitive Long adapter serves both timestamps. Reading collects each field into
 * a nullable local as its key appears, in any order, and skips unknown keys. Only after endObject
 * does it check that all five fields were present before calling the constructor. Writing always
 * emits the five keys in the same order as the options table.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class IgnoreAlertJsonAdapter(moshi: Moshi) : JsonAdapter<IgnoreAlert>() {
  /**
   * selectName returns a key's position in this list, so this order must match the numbered
   * branches in fromJson: alert_type is 0 and updated_at is 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("alert_type", "cipher_id_hash",
      "created_at", "encryption_key_id", "updated_at")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "alertType")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "createdAt")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(IgnoreAlert)")
    }

  override fun fromJson(reader: JsonReader): IgnoreAlert {
    var alertType: String? = null
    var cipherIdHash: String? = null
    var createdAt: Long? = null
    var encryptionKeyId: String? = null
    var updatedAt: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any field throws at once rather than being treated as absent. A repeated
        // key keeps its last value.
        0 -> alertType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alertType",
            "alert_type", reader)

        1 -> cipherIdHash = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cipherIdHash",
            "cipher_id_hash", reader)

        2 -> createdAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
            "created_at", reader)

        3 -> encryptionKeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("encryptionKeyId",
            "encryption_key_id", reader)

        4 -> updatedAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt",
            "updated_at", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing-property checks run in argument order. An object lacking both alert_type and
    // created_at therefore reports alert_type.
    return IgnoreAlert(
        alertType = alertType ?: throw Util.missingProperty("alertType", "alert_type", reader),
        cipherIdHash = cipherIdHash ?: throw Util.missingProperty("cipherIdHash",
            "cipher_id_hash", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
        encryptionKeyId = encryptionKeyId ?: throw Util.missingProperty("encryptionKeyId",
            "encryption_key_id", reader),
        updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: IgnoreAlert?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("alert_type")
    stringAdapter.toJson(writer, value_.alertType)
    writer.name("cipher_id_hash")
    stringAdapter.toJson(writer, value_.cipherIdHash)
    writer.name("created_at")
    longAdapter.toJson(writer, value_.createdAt)
    writer.name("encryption_key_id")
    stringAdapter.toJson(writer, value_.encryptionKeyId)
    writer.name("updated_at")
    longAdapter.toJson(writer, value_.updatedAt)
    writer.endObject()
  }
}
