/*
 * Converts a JSON object with a required "files" array to CipherFileMetaModel and back. Moshi
 * supplies the List<CipherFileModel> adapter that converts each element, so every element follows
 * CipherFileModel's own rules. This class only handles the outer object. Unknown names are
 * skipped, a repeated "files" keeps the last value, and an empty array is accepted as an empty
 * list.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class CipherFileMetaModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CipherFileMetaModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("files")

  private val listOfCipherFileModelAdapter: JsonAdapter<List<CipherFileModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CipherFileModel::class.java),
      emptySet(), "files")

  /**
   * The capacity is 41: 21 for the prefix, 19 for the name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("CipherFileMetaModel").append(')') }

  public override fun fromJson(reader: JsonReader): CipherFileMetaModel {
    var files_: List<CipherFileModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null array throws here, while an absent key throws only after endObject.
        0 -> files_ = listOfCipherFileModelAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("files", "files", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CipherFileMetaModel(
        files = files_ ?: throw Util.missingProperty("files", "files", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value_`: CipherFileMetaModel?) {
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes the list, even an empty one, as the object's only property.
    writer.beginObject()
    writer.name("files")
    listOfCipherFileModelAdapter.toJson(writer, value_.files)
    writer.endObject()
  }
}
