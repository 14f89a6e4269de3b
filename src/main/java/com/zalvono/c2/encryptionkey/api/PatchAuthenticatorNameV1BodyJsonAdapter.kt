/*
 * Maps PatchAuthenticatorNameV1Body to and from a JSON object with the keys id and name, both
 * required non-null strings. Parsing fills two locals as the keys arrive and builds the body after
 * the object closes. Unknown keys are skipped.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PatchAuthenticatorNameV1BodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<PatchAuthenticatorNameV1Body>() {
  /**
   * Index 0 is id and index 1 is name, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("PatchAuthenticatorNameV1Body").append(')')
  }

  override fun fromJson(reader: JsonReader): PatchAuthenticatorNameV1Body {
    var id: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either key throws immediately; a repeated key keeps its last value.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For input {"id":"a"}, parsing reaches this point with name still null and throws a
    // missing-property error for name.
    return PatchAuthenticatorNameV1Body(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  /**
   * Always writes id first, then name.
   */
  override fun toJson(writer: JsonWriter, value_: PatchAuthenticatorNameV1Body?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
