/*
 * Reads and writes EmptyBody as a JSON object with no members.
 */
package com.zalvono.c2.password.core.network.billing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Generated-style adapter for EmptyBody (moshi-kotlin-codegen's output was missing); Moshi finds it by name.
 */
@Suppress("UNUSED_PARAMETER")
class EmptyBodyJsonAdapter(moshi: Moshi) : JsonAdapter<EmptyBody>() {
  override fun toString(): String = "GeneratedJsonAdapter(EmptyBody)"

  /**
   * Any object is accepted and its members are discarded. JSON that is not an object, including
   * null, fails in beginObject.
   */
  override fun fromJson(reader: JsonReader): EmptyBody {
    reader.beginObject()
    while (reader.hasNext()) {
      // EmptyBody has no fields, so every name is skipped.
      reader.skipName()
      reader.skipValue()
    }
    reader.endObject()
    return EmptyBody()
  }

  /**
   * Always writes {}, whatever the instance holds.
   */
  override fun toJson(writer: JsonWriter, value: EmptyBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }
}
