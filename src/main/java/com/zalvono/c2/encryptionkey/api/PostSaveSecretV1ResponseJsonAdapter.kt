/*
 * Converts between JSON objects and PostSaveSecretV1Response through Moshi, using a String adapter
 * for the one "token" field. Reading walks the object's names, keeps the token, skips all other
 * names, then builds the response. Writing emits an object holding only the token.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PostSaveSecretV1ResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PostSaveSecretV1Response>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  public override fun toString(): String = "GeneratedJsonAdapter(PostSaveSecretV1Response)"

  public override fun fromJson(reader: JsonReader): PostSaveSecretV1Response {
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for "token" and -1 for any other name; if "token" appears more than
      // once, the last value wins.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here at once rather than being treated as an absent key.
          token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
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
    // If no "token" key was seen, the error is raised here, after the whole object has been read.
    return PostSaveSecretV1Response(
        token = token ?: throw Util.missingProperty("token", "token", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PostSaveSecretV1Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }
}
