/*
 * Reads and writes PostGuestPreRegisterV1Body as a JSON object with two keys. Both keys are
 * required and must be non-null strings, so a null or missing value throws and never yields a
 * partial body.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class PostGuestPreRegisterV1BodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<PostGuestPreRegisterV1Body>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "host_account_id",
      "temp_key_id")

  /**
   * A single String delegate serves both host_account_id and temp_key_id.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "hostAccountId")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("PostGuestPreRegisterV1Body").append(')')
    }

  override fun fromJson(reader: JsonReader): PostGuestPreRegisterV1Body {
    var hostAccountId: String? = null
    var tempKeyId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the option index, or -1 for a name not in the table. A repeated key
      // keeps its last value.
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit null throws unexpectedNull at once; a missing key is caught only after the
          // loop.
          hostAccountId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "hostAccountId", "host_account_id", reader)
        }
        1 -> {
          tempKeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tempKeyId",
              "temp_key_id", reader)
        }
      }
    }
    reader.endObject()
    // Neither field has a default, so no mask or reflective constructor is needed, and a missing
    // key throws missingProperty here.
    return PostGuestPreRegisterV1Body(
        hostAccountId = hostAccountId ?: throw Util.missingProperty("hostAccountId",
            "host_account_id", reader),
        tempKeyId = tempKeyId ?: throw Util.missingProperty("tempKeyId", "temp_key_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PostGuestPreRegisterV1Body?) {
    // A null value throws; wrapping the adapter with nullSafe() is the way to write JSON null.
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
