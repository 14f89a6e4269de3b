/*
 * Converts DeleteAuthenticatorV1Body to and from a JSON object with the keys id and
 * verification_text through Moshi. fromJson gathers both strings, skips unknown keys, and builds
 * the body after endObject. toJson writes the two keys back in that order.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class DeleteAuthenticatorV1BodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeleteAuthenticatorV1Body>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "verification_text")

  /**
   * One String adapter serves both fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  override fun toString(): String = "GeneratedJsonAdapter(DeleteAuthenticatorV1Body)"

  override fun fromJson(reader: JsonReader): DeleteAuthenticatorV1Body {
    var id: String? = null
    var verificationText: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Index 0 is id and index 1 is verification_text, following their order in options. An
        // explicit JSON null for either one throws unexpectedNull.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> verificationText = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("verificationText", "verification_text", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key missing from the object leaves its local null, which throws missingProperty. id is
    // checked first.
    return DeleteAuthenticatorV1Body(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        verificationText = verificationText ?: throw Util.missingProperty("verificationText",
            "verification_text", reader)
    )
  }

  /**
   * A null value throws instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: DeleteAuthenticatorV1Body?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("verification_text")
    stringAdapter.toJson(writer, value_.verificationText)
    writer.endObject()
  }
}
