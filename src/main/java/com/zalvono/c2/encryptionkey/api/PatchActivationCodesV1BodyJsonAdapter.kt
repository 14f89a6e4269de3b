/*
 * Reads and writes PatchActivationCodesV1Body as a JSON object whose only known key is
 * activation_code_key_set_list. The list is handed to the adapter Moshi resolves for
 * List<ActivationCodeKeySet>, so how each element is parsed depends on that adapter. Other keys
 * are skipped, and the list key is required and may not be null.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class PatchActivationCodesV1BodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<PatchActivationCodesV1Body>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("activation_code_key_set_list")

  /**
   * Types.newParameterizedType keeps the element type visible to Moshi, which a raw List class
   * would lose.
   */
  private val listOfActivationCodeKeySetAdapter: JsonAdapter<List<ActivationCodeKeySet>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ActivationCodeKeySet::class.java), emptySet(), "activationCodeKeySetList")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("PatchActivationCodesV1Body").append(')')
  }

  override fun fromJson(reader: JsonReader): PatchActivationCodesV1Body {
    var activationCodeKeySetList: List<ActivationCodeKeySet>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty JSON array is accepted and yields an empty list; only a null value or a missing
        // key throws.
        0 -> activationCodeKeySetList = listOfActivationCodeKeySetAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("activationCodeKeySetList",
            "activation_code_key_set_list", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PatchActivationCodesV1Body(
        activationCodeKeySetList = activationCodeKeySetList ?:
            throw Util.missingProperty("activationCodeKeySetList",
            "activation_code_key_set_list", reader)
    )
  }

  /**
   * A null body throws instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: PatchActivationCodesV1Body?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("activation_code_key_set_list")
    listOfActivationCodeKeySetAdapter.toJson(writer, value_.activationCodeKeySetList)
    writer.endObject()
  }
}
