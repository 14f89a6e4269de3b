/*
 * Reads and writes PostCipherTagsV2Body as a JSON object holding one cipher_tags array, and hands
 * each element to the adapter Moshi resolves for PostBodyCipherTagModelV2. fromJson skips unknown
 * keys and keeps the last cipher_tags seen. toJson writes only that key.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PostCipherTagsV2BodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PostCipherTagsV2Body>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cipher_tags")

  /**
   * It is built from a parameterized List type, so Moshi picks a collection adapter that knows the
   * element type.
   */
  private val listOfPostBodyCipherTagModelV2Adapter: JsonAdapter<List<PostBodyCipherTagModelV2>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PostBodyCipherTagModelV2::class.java), emptySet(), "cipherTags")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("PostCipherTagsV2Body").append(')') }

  override fun fromJson(reader: JsonReader): PostCipherTagsV2Body {
    var cipherTags: List<PostBodyCipherTagModelV2>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws at once, and a missing key throws missingProperty after
        // endObject. So every body built holds a non-null list, which may be empty.
        0 -> cipherTags = listOfPostBodyCipherTagModelV2Adapter.fromJson(reader) ?:
            throw Util.unexpectedNull("cipherTags", "cipher_tags", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PostCipherTagsV2Body(
        cipherTags = cipherTags ?: throw Util.missingProperty("cipherTags", "cipher_tags", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PostCipherTagsV2Body?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cipher_tags")
    listOfPostBodyCipherTagModelV2Adapter.toJson(writer, value_.cipherTags)
    writer.endObject()
  }
}
