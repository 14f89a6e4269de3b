/*
 * Converts a JSON object with "id" and "size" to CipherFileModel and back, pairing Moshi's String
 * adapter with its Long adapter. fromJson collects both fields in nullable locals in whatever
 * order they arrive and skips other names. After the object closes, it checks "id" before "size",
 * so an object missing both reports "id". toJson writes "id" then "size".
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CipherFileModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CipherFileModel>() {
  /**
   * Index 0 maps to "id" and 1 to "size" in the when below, so adding a name here means adding a
   * matching branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "size")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "size")

  /**
   * The capacity is 37: 21 for the prefix, 15 for the name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("CipherFileModel").append(')') }

  public override fun fromJson(reader: JsonReader): CipherFileModel {
    var id_: String? = null
    // The nullable locals tell "not yet seen" apart from any real value, including a size of 0.
    var size_: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> size_ = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CipherFileModel(
        id = id_ ?: throw Util.missingProperty("id", "id", reader),
        size = size_ ?: throw Util.missingProperty("size", "size", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value_`: CipherFileModel?) {
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("size")
    longAdapter.toJson(writer, value_.size)
    writer.endObject()
  }
}
