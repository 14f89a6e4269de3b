/*
 * Reads and writes PostCipherSharingOtpv1Body as a JSON object with required "email" and "lang"
 * strings. Neither field has a default, so fromJson calls the constructor directly, with no bit
 * mask or reflection.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostCipherSharingOtpv1BodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PostCipherSharingOtpv1Body>() {
  private val options: JsonReader.Options = JsonReader.Options.of("email", "lang")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "email")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("PostCipherSharingOtpv1Body").append(')')
    }

  override fun fromJson(reader: JsonReader): PostCipherSharingOtpv1Body {
    var email: String? = null
    var lang: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // A null value throws unexpectedNull at once; a repeated key keeps its last value.
        0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        1 -> lang = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lang", "lang",
            reader)
        -1 -> {
          // selectName returns -1 without consuming the unknown name, so the name is skipped
          // before its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-key checks run only after endObject, so {"email":"x"} reads the whole object and
    // then fails on "lang".
    return PostCipherSharingOtpv1Body(
      email = email ?: throw Util.missingProperty("email", "email", reader),
      lang = lang ?: throw Util.missingProperty("lang", "lang", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PostCipherSharingOtpv1Body?) {
    if (value_ == null) {
      // A null value is rejected here, so callers that write nullable values must wrap the adapter
      // with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("lang")
    stringAdapter.toJson(writer, value_.lang)
    writer.endObject()
  }
}
