/*
 * Converts DeleteAccountByIdv1Body to and from a JSON object through Moshi, where the object has
 * the single key verify_token. fromJson scans the object and keeps the string it finds, then
 * builds the body only after endObject. toJson writes the same key back from the body's
 * verifyToken.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class DeleteAccountByIdv1BodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeleteAccountByIdv1Body>() {
  private val options: JsonReader.Options = JsonReader.Options.of("verify_token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "verifyToken")

  override fun toString(): String = "GeneratedJsonAdapter(DeleteAccountByIdv1Body)"

  override fun fromJson(reader: JsonReader): DeleteAccountByIdv1Body {
    var verifyToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName matches the name against options, giving 0 for verify_token and -1 for any
      // other name. If the key repeats, the last value wins.
      when (reader.selectName(options)) {
        0 -> verifyToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("verifyToken",
            "verify_token", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared reaches here as null and throws missingProperty. An explicit JSON
    // null instead throws unexpectedNull in the loop above.
    return DeleteAccountByIdv1Body(
        verifyToken = verifyToken ?: throw Util.missingProperty("verifyToken", "verify_token",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DeleteAccountByIdv1Body?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("verify_token")
    stringAdapter.toJson(writer, value_.verifyToken)
    writer.endObject()
  }
}
