/*
 * Reads and writes PostMakeCredentialV1ResponseBody as a JSON object with one key, id, through a
 * string adapter built once per instance. Other keys are skipped, and a null or absent id makes
 * the read fail.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostMakeCredentialV1ResponseBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PostMakeCredentialV1ResponseBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("PostMakeCredentialV1ResponseBody").append(')') }

  override fun fromJson(reader: JsonReader): PostMakeCredentialV1ResponseBody {
    reader.beginObject()
    var id: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A repeated id key keeps the last value. A JSON null is rejected immediately rather
          // than at construction.
          id = stringAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
      }
    }
    reader.endObject()
    // id can still be null here only when the key never appeared, and missingProperty reports that
    // case.
    return PostMakeCredentialV1ResponseBody(
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PostMakeCredentialV1ResponseBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
