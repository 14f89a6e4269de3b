/*
 * Reads and writes the two-key JSON object for PostCheckTemporaryKeyV1Body with Moshi, using one
 * String adapter for both values. Both keys are required, so there is no mask or defaults
 * constructor, and fromJson always calls the primary constructor.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PostCheckTemporaryKeyV1BodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PostCheckTemporaryKeyV1Body>() {
  /**
   * selectName returns index 0 or 1 by this order, and the branches in fromJson depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "host_account_id",
      "temp_key_id",
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "hostAccountId")

  /**
   * 49 is the exact length of the built text.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("PostCheckTemporaryKeyV1Body").append(')')
    }

  override fun fromJson(reader: JsonReader): PostCheckTemporaryKeyV1Body {
    // A variable still null after the loop means its key never appeared, which yields
    // missingProperty; a JSON null value instead fails inside the loop with unexpectedNull.
    var hostAccountId: String? = null
    var tempKeyId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> hostAccountId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hostAccountId", "host_account_id", reader)
        1 -> tempKeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tempKeyId", "temp_key_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PostCheckTemporaryKeyV1Body(
      hostAccountId = hostAccountId ?: throw Util.missingProperty("hostAccountId", "host_account_id", reader),
      tempKeyId = tempKeyId ?: throw Util.missingProperty("tempKeyId", "temp_key_id", reader)
    )
  }

  /**
   * Writes both keys in a fixed order; a null body throws rather than emitting JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: PostCheckTemporaryKeyV1Body?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("host_account_id")
    stringAdapter.toJson(writer, value_.hostAccountId)
    writer.name("temp_key_id")
    stringAdapter.toJson(writer, value_.tempKeyId)
    writer.endObject()
  }
}
