/*
 * Reads and writes the wrapper object whose single data key holds an array of hostname objects. It
 * hands the array, and through it each element, to a List<RespHostnameV1> adapter obtained from
 * Moshi.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class RespHostnamesV1JsonAdapter(
  moshi: Moshi
) : JsonAdapter<RespHostnamesV1>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")
  /**
   * Built from a parameterized List type, so Moshi supplies a list adapter that decodes each
   * element with the adapter for RespHostnameV1.
   */
  private val listOfRespHostnameV1Adapter: JsonAdapter<List<RespHostnameV1>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RespHostnameV1::class.java),
      emptySet(), "data")
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("RespHostnamesV1").append(')') }

  override fun fromJson(reader: JsonReader): RespHostnamesV1 {
    reader.beginObject()
    var data: List<RespHostnameV1>? = null
    while (reader.hasNext()) {
      when(reader.selectName(options)) {
        // An explicit null for data throws here, and an absent data key throws after the object
        // closes. An empty array is accepted and yields an empty list.
        0 -> data = listOfRespHostnameV1Adapter.fromJson(reader) ?:
            throw Util.unexpectedNull("data_", "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RespHostnamesV1(
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RespHostnamesV1?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listOfRespHostnameV1Adapter.toJson(writer, value.data)
    writer.endObject()
  }
}
