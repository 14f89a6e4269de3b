/*
 * Moshi adapter that reads and writes PostTerminateServiceV2Body as a one-key JSON object. On
 * read, unknown keys are skipped, and a missing or null verify_token throws; toJson writes only
 * verify_token.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PostTerminateServiceV2BodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PostTerminateServiceV2Body>() {
  private val options: JsonReader.Options = JsonReader.Options.of("verify_token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "verifyToken")

  /**
   * 48 is the exact result length: 21 for the prefix + 26 for the class name + 1.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("PostTerminateServiceV2Body").append(')')
    }

  public override fun fromJson(reader: JsonReader): PostTerminateServiceV2Body {
    var verifyToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // If verify_token appears twice, the second value replaces the first.
          verifyToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "verifyToken", "verify_token", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PostTerminateServiceV2Body(
        verifyToken = verifyToken ?: throw Util.missingProperty("verifyToken", "verify_token", reader)
        )
  }

  public override fun toJson(writer: JsonWriter, value_: PostTerminateServiceV2Body?): Unit {
    // Rejects a null value rather than writing JSON null; callers that need null output must use
    // the wrapper named in the message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("verify_token")
    stringAdapter.toJson(writer, value_.verifyToken)
    writer.endObject()
  }
}
