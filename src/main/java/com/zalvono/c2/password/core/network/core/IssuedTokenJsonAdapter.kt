/*
 * Converts IssuedToken to and from JSON with Moshi. fromJson reads only the "token" key and skips
 * any others. It then requires that the token was seen and was not null.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IssuedTokenJsonAdapter(moshi: Moshi) : JsonAdapter<IssuedToken>() {
  /**
   * A single option, so selectName returns 0 for "token" and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "token")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("IssuedToken").append(')')
  }

  public override fun fromJson(reader: JsonReader): IssuedToken {
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for "token" is rejected here, before the whole object has been read.
        0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
              reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For an object without "token", such as {}, the local is still null and missingProperty
    // throws.
    return IssuedToken(
        token = token ?: throw Util.missingProperty("token", "token", reader)
    )
  }

  /**
   * A null value_ throws instead of writing JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: IssuedToken?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }
}
