/*
 * Converts PostC2UsersSearchV1Body to and from a JSON object whose one key, "ids", holds a list of
 * strings. fromJson reads the object and records in a bit mask whether "ids" appeared. If it did,
 * the constructor is called directly; if not, the Kotlin default-argument constructor, found by
 * reflection, lets the class's own default for ids apply. toJson always writes the "ids" key.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PostC2UsersSearchV1BodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PostC2UsersSearchV1Body>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ids")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "ids")

  /**
   * Looked up on the first read that lacks "ids" and reused after that; two threads racing both
   * store an equal constructor.
   */
  @Volatile
  private var constructorRef: Constructor<PostC2UsersSearchV1Body>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("PostC2UsersSearchV1Body").append(')')
    }

  override fun fromJson(reader: JsonReader): PostC2UsersSearchV1Body {
    var ids: List<String>? = null
    // Each set bit tells the default-argument constructor to use that parameter's default, so -1
    // means every parameter defaults. Clearing bit 0 (0xfffffffe) marks ids as supplied, even when
    // the JSON value was null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          ids = nullableListOfStringAdapter.fromJson(reader)
          mask0 = 0xfffffffe.toInt()
        }
        -1 -> {
          // selectName returns -1 without consuming an unknown name, so the name is skipped before
          // its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      return PostC2UsersSearchV1Body(
        ids = ids
      )
    }
    val localConstructor = this.constructorRef
        ?: PostC2UsersSearchV1Body::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    return localConstructor.newInstance(
      ids,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: PostC2UsersSearchV1Body?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ids")
    // A null ids goes through the nullable adapter, so whether the key appears depends on the
    // writer's serializeNulls setting.
    nullableListOfStringAdapter.toJson(writer, value_.ids)
    writer.endObject()
  }
}
