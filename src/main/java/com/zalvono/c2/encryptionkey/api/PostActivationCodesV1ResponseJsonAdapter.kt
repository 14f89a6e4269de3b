/*
 * Converts PostActivationCodesV1Response to and from JSON. fromJson matches keys against the
 * options table, decodes created_at with a Long adapter and id with a String adapter, and skips
 * unknown keys. It builds the response only after the object ends. toJson writes both fields in a
 * fixed order.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [Moshi][Moshi]-generated [JsonAdapter] for JSON [PostActivationCodesV1Response].
 * Source: `com.zalvono.c2.encryptionkey.api.PostActivationCodesV1Response`
 */
public class PostActivationCodesV1ResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PostActivationCodesV1Response>() {
  /**
   * Index 0 is created_at and index 1 is id, matching the when branches in fromJson.
   */
  private val options: Options = Options.of("created_at", "id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "createdAt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("PostActivationCodesV1Response").append(')') }

  public override fun fromJson(reader: JsonReader): PostActivationCodesV1Response {
    var createdAt: Long? = null
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null throws here; for example, {"id":"a"} with no created_at gets through
        // the loop and fails later, at missingProperty.
        0 -> createdAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
            "created_at", reader)
        1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // createdAt is checked before id, so when both are missing the error names createdAt.
    return PostActivationCodesV1Response(
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PostActivationCodesV1Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("created_at")
    longAdapter.toJson(writer, value_.createdAt)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
