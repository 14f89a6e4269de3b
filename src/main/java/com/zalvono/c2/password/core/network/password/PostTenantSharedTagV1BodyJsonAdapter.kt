/*
 * Converts PostTenantSharedTagV1Body to and from a JSON object with the keys "color" and "name",
 * handing each value to a Moshi adapter for its own type. fromJson reads keys in any order and
 * skips unknown ones. It uses bit 0 of a mask to record whether "color" appeared. When color was
 * read, it calls the primary constructor directly. When color is absent, it uses a reflected
 * constructor that takes the mask, and caches that constructor for later calls. toJson always
 * writes both keys.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PostTenantSharedTagV1BodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<PostTenantSharedTagV1Body>() {
  /**
   * Index 0 is "color" and index 1 is "name", matching the branches in fromJson; changing the
   * order here breaks that mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("color", "name")

  private val nullableTagColorEnumAdapter: JsonAdapter<TagColorEnum?> =
      moshi.adapter<TagColorEnum?>(TagColorEnum::class.java, emptySet(), "color")

  private val sharedTagNameAdapter: JsonAdapter<SharedTagName> =
      moshi.adapter<SharedTagName>(SharedTagName::class.java, emptySet(), "name")

  /**
   * Written once after the first reflective lookup. Two threads racing here only repeat that
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<PostTenantSharedTagV1Body>? = null

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("PostTenantSharedTagV1Body").append(')')
  }


  public override fun fromJson(reader: JsonReader): PostTenantSharedTagV1Body {
    var color: TagColorEnum? = null
    var name: SharedTagName? = null
    // A set bit 0 means color was not seen. Clearing it marks color as present, so -1 becomes
    // 0xfffffffe, which is -2.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          color = nullableTagColorEnumAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // An explicit JSON null for name fails here. A missing name key fails only after the
          // loop.
          name = sharedTagNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 means color was read, so every argument is known. -1 means color was absent, and the mask
    // constructor lets the class apply its own default for color.
    return if (mask0 == 0xfffffffe.toInt()) {
      PostTenantSharedTagV1Body(
        color = color,
        name = name ?: throw Util.missingProperty("name", "name", reader)
      )
    }
    else {
      @Suppress("UNCHECKED_CAST",
          "DEPRECATION_ERROR", "invisible_member")
      val constructorRef = this.constructorRef ?: run {
        val tmpConstructorRef =
            PostTenantSharedTagV1Body::class.java.getDeclaredConstructor(TagColorEnum::class.java,
            SharedTagName::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        constructorRef = tmpConstructorRef
        tmpConstructorRef
      }
      // The mask tells the constructor which parameters to default. The trailing null fills the
      // marker parameter.
      constructorRef.newInstance(color,
          name ?: throw Util.missingProperty("name", "name", reader), mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: PostTenantSharedTagV1Body?) {
    requireNotNull(value_) {
      "value_ was null! Wrap in .nullSafe() to write nullable values."
    }
    writer.beginObject()
    writer.name("color")
    // Color is handed to the nullable adapter even when it is null.
    nullableTagColorEnumAdapter.toJson(writer, value_.color)
    writer.name("name")
    sharedTagNameAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
