/*
 * Maps PostCiphersV1Body to and from a JSON object with a single ciphers array, whose elements go
 * through Moshi's adapter for PostBodyCipherModel. Unknown keys are skipped while reading, and
 * writing emits only ciphers.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PostCiphersV1BodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PostCiphersV1Body>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ciphers")

  private val listOfPostBodyCipherModelAdapter: JsonAdapter<List<PostBodyCipherModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PostBodyCipherModel::class.java),
      emptySet(), "ciphers")

  /**
   * The capacity 39 is the length of the returned text, 21 + 17 + 1 characters, so the builder
   * never grows.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PostCiphersV1Body").append(')') }

  override fun fromJson(reader: JsonReader): PostCiphersV1Body {
    var ciphers: List<PostBodyCipherModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Null and absence fail differently: unexpectedNull during the loop, missingProperty once
        // the object ends. An empty array is accepted.
        0 -> ciphers = listOfPostBodyCipherModelAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("ciphers", "ciphers", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PostCiphersV1Body(
        ciphers = ciphers ?: throw Util.missingProperty("ciphers", "ciphers", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PostCiphersV1Body?) {
    // Null values are refused outright. Callers that need nullable bodies wrap this adapter with
    // nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ciphers")
    listOfPostBodyCipherModelAdapter.toJson(writer, value_.ciphers)
    writer.endObject()
  }
}
