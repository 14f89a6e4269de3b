/*
 * Converts between JSON objects holding an "ids" string array and CipherCreatedResponse, handing
 * the array itself to a list adapter built from Moshi in the constructor. fromJson walks the
 * object's names once and keeps the last "ids" seen. It checks that "ids" was present only after
 * the closing brace. toJson writes exactly that one property.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class CipherCreatedResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CipherCreatedResponse>() {
  /**
   * The position in this list is what selectName returns, so 0 below means "ids".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ids")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "ids")

  /**
   * 43 is the exact length: 21 for the prefix, 21 for the class name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("CipherCreatedResponse").append(')') }

  public override fun fromJson(reader: JsonReader): CipherCreatedResponse {
    var ids_: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here fails at once instead of counting as absent.
        0 -> ids_ = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ids", "ids",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName is needed because selectName leaves an unmatched name unread.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CipherCreatedResponse(
        ids = ids_ ?: throw Util.missingProperty("ids", "ids", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value_`: CipherCreatedResponse?) {
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ids")
    listOfStringAdapter.toJson(writer, value_.ids)
    writer.endObject()
  }
}
