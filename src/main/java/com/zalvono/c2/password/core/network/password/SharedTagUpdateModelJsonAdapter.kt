/*
 * Reads and writes SharedTagUpdateModel, where id is required but color and name may be absent so
 * that the model's own defaults apply. While reading, a bit mask records which optional keys
 * appeared. When both appeared, the plain constructor is called. Otherwise Kotlin's
 * default-argument constructor is looked up by reflection, cached, and given the mask so the
 * absent properties take their defaults.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SharedTagUpdateModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SharedTagUpdateModel>() {
  /**
   * Holds the cached reflective constructor; it is volatile so other threads see it once set, and
   * a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<SharedTagUpdateModel>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("color", "id", "name")

  private val nullableTagColorEnumAdapter: JsonAdapter<TagColorEnum?> =
      moshi.adapter(TagColorEnum::class.java, emptySet(), "color")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableSharedTagNameAdapter: JsonAdapter<SharedTagName?> =
      moshi.adapter(SharedTagName::class.java, emptySet(), "name")

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("SharedTagUpdateModel").append(')')
  }

  public override fun fromJson(reader: JsonReader): SharedTagUpdateModel {
    var color: TagColorEnum? = null
    var id: String? = null
    var name: SharedTagName? = null
    // Bits stay set for properties absent from the JSON, so their defaults are used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          color = nullableTagColorEnumAdapter.fromJson(reader)
          // Clearing bit 0 marks color as present; an explicit JSON null still clears it, so color
          // is set to null by value rather than by default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        2 -> {
          name = nullableSharedTagNameAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffa has every bit set except bits 0 and 2, meaning both color and name were read; bit
    // 1 for id is never cleared because id has no default.
    if (mask0 == 0xfffffffa.toInt()) {
      return SharedTagUpdateModel(
          color = color,
          id = id ?: throw Util.missingProperty("id", "id", reader),
          name = name
      )
    } else {
      // Example: {"id":"x","color":...} clears only bit 0, so mask0 is 0xfffffffe, this branch
      // runs, and name takes its default.
      val localConstructor: Constructor<SharedTagUpdateModel> = this.constructorRef
          ?: SharedTagUpdateModel::class.java.getDeclaredConstructor(TagColorEnum::class.java,
              String::class.java, SharedTagName::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          color,
          id ?: throw Util.missingProperty("id", "id", reader),
          name,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: SharedTagUpdateModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("color")
    nullableTagColorEnumAdapter.toJson(writer, value_.color)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableSharedTagNameAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
