/*
 * Converts between JSON objects and PutVaultAlertsV1Body, whose two properties are both required
 * and non-null. fromJson collects the values for ciphers_last_modified_at and data and builds the
 * object directly, and toJson writes both keys back in that order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * // JSON serializer for PutVaultAlertsV1Body
 * val jsonAdapter = PutVaultAlertsV1BodyJsonAdapter(moshi)
 * ```
 */
class PutVaultAlertsV1BodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PutVaultAlertsV1Body>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ciphers_last_modified_at",
      "data")

  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.java, emptySet(), "ciphersLastModifiedAt")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "data")

  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("PutVaultAlertsV1Body").append(')') }

  override fun fromJson(reader: JsonReader): PutVaultAlertsV1Body {
    var ciphersLastModifiedAt: Long? = null
    var data_: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here with unexpectedNull; a repeated key overwrites the
          // earlier value.
          ciphersLastModifiedAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "ciphersLastModifiedAt", "ciphers_last_modified_at", reader)
        }
        1 -> {
          data_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Keys outside the options table are consumed with their whole value, nested or not, so
          // parsing resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, and missingProperty throws naming both the
    // Kotlin property and the JSON key.
    return PutVaultAlertsV1Body(
        ciphersLastModifiedAt = ciphersLastModifiedAt ?: throw Util.missingProperty(
            "ciphersLastModifiedAt", "ciphers_last_modified_at", reader),
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  /**
   * Without nullSafe, a null value throws here instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: PutVaultAlertsV1Body?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ciphers_last_modified_at")
    longAdapter.toJson(writer, value_.ciphersLastModifiedAt)
    writer.name("data")
    stringAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
