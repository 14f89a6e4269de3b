/*
 * Converts OtherMeta to and from JSON with Moshi. Unlike the master key item, its JSON keys equal
 * the property names. fromJson gathers both strings while scanning the object and skips unknown
 * keys, then builds the value. toJson writes masterKeyId and then meta.
 */
package com.zalvono.c2.password.core.network.transfer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class OtherMetaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OtherMeta>() {
  /**
   * Position 0 maps to masterKeyId and position 1 to meta in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("masterKeyId", "meta")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "masterKeyId")

  /**
   * 31 is the exact length of GeneratedJsonAdapter(OtherMeta), which is 21 + 9 + 1 characters.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("OtherMeta").append(')')
  }

  override fun fromJson(reader: JsonReader): OtherMeta {
    var masterKeyId: String? = null
    var meta: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // masterKeyId :kotlin.String
          masterKeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("masterKeyId",
              "masterKeyId", reader)
        }
        1 -> {
          // meta :kotlin.String
          meta = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meta", "meta",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If either key is absent from the object, a missing-property error is thrown here instead of
    // a partial value being returned.
    return OtherMeta(
        masterKeyId = masterKeyId ?: throw Util.missingProperty("masterKeyId", "masterKeyId",
            reader),
        meta = meta ?: throw Util.missingProperty("meta", "meta", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: OtherMeta?) {
    // Null input is rejected, so callers that need null output must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("masterKeyId")
    stringAdapter.toJson(writer, value_.masterKeyId)
    writer.name("meta")
    stringAdapter.toJson(writer, value_.meta)
    writer.endObject()
  }
}
