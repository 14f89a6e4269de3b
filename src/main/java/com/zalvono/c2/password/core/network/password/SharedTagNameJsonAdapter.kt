/*
 * Reads and writes SharedTagName as an object with the string keys data and encryption_key_id,
 * both required. One string adapter serves both fields. fromJson accepts the keys in any order,
 * ignores unknown ones, and throws when either value is null or absent. toJson writes data first,
 * then encryption_key_id.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SharedTagNameJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SharedTagName>() {
  /**
   * Position 0 matches data and position 1 matches encryption_key_id in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "encryption_key_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "data")

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("SharedTagName").append(')')
  }

  public override fun fromJson(reader: JsonReader): SharedTagName {
    var data: String? = null
    var encryptionKeyId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        1 -> encryptionKeyId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("encryptionKeyId", "encryption_key_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A local is still null here only when its key never appeared, since a present null already
    // threw inside the loop.
    return SharedTagName(
        data = data ?: throw Util.missingProperty("data_", "data", reader),
        encryptionKeyId = encryptionKeyId ?: throw Util.missingProperty("encryptionKeyId",
            "encryption_key_id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SharedTagName?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    stringAdapter.toJson(writer, value_.data)
    writer.name("encryption_key_id")
    stringAdapter.toJson(writer, value_.encryptionKeyId)
    writer.endObject()
  }
}
