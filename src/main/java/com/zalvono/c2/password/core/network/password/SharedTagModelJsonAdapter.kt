/*
 * Converts SharedTagModel to and from a JSON object with the keys color, id and name, handing each
 * value to a sub-adapter taken from the Moshi instance at construction. Reading collects the three
 * values in any order and skips unknown keys. It builds the model only after the object closes, so
 * a key that is absent or explicitly null throws instead of yielding a partial model. Writing
 * emits the same three keys in a fixed order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SharedTagModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SharedTagModel>() {
  /**
   * The position of each name here is the branch number matched in fromJson, so reordering these
   * names means reordering the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("color", "id", "name")

  private val tagColorEnumAdapter: JsonAdapter<TagColorEnum> =
      moshi.adapter(TagColorEnum::class.java, emptySet(), "color")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val sharedTagNameAdapter: JsonAdapter<SharedTagName> =
      moshi.adapter(SharedTagName::class.java, emptySet(), "name")

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("SharedTagModel").append(')')
  }

  public override fun fromJson(reader: JsonReader): SharedTagModel {
    var color: TagColorEnum? = null
    var id: String? = null
    var name: SharedTagName? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required key throws here, naming the key, rather than reaching the
        // missing-key check after the loop.
        0 -> color = tagColorEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color",
            "color", reader)
        1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        2 -> name = sharedTagNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
            "name", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A property still null here was never seen in the object; for example {"id":"a","name":{...}}
    // fails on color.
    return SharedTagModel(
        color = color ?: throw Util.missingProperty("color", "color", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SharedTagModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("color")
    tagColorEnumAdapter.toJson(writer, value_.color)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    sharedTagNameAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
