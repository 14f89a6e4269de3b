/*
 * Converts between RespUserMetadataV1 and a JSON object with one required "metadata" member, whose
 * value may be any JSON and is read through Moshi's adapter for Any. fromJson walks the object's
 * names, skips unknown ones, and throws if "metadata" is absent or JSON null. toJson writes that
 * single member back. Both directions share the options table and delegate adapter that are built
 * once in the constructor.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RespUserMetadataV1JsonAdapter(
  moshi: Moshi
) : JsonAdapter<RespUserMetadataV1>() {
  /**
   * The capacity of 40 is the exact output length: 21 characters for the prefix, 18 for the class
   * name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("RespUserMetadataV1").append(')') }

  private val options: JsonReader.Options = JsonReader.Options.of("metadata")

  private val anyAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(),
      "metadata")

  public override fun fromJson(reader: JsonReader): RespUserMetadataV1 {
    var metadata: Any? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            metadata = anyAdapter.fromJson(reader)
            if (metadata == null) {
              throw Util.unexpectedNull("metadata", "metadata", reader)
            }
          }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RespUserMetadataV1(
        metadata = metadata ?: throw Util.missingProperty("metadata", "metadata", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RespUserMetadataV1?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("metadata")
    anyAdapter.toJson(writer, value_.metadata)
    writer.endObject()
  }
}
