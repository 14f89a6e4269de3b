/*
 * Converts PutPlusSharedTagsV1Body to and from a JSON object keyed hidden, order and shared_tags,
 * delegating each value to a nullable adapter obtained from the given Moshi when the adapter is
 * built. fromJson clears one mask bit per key read and skips unknown keys; it then chooses the
 * primary constructor when all keys appeared, or a cached reflective default-argument constructor
 * otherwise. Because every default is null, a missing key and an explicit JSON null produce the
 * same field value.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PutPlusSharedTagsV1BodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PutPlusSharedTagsV1Body>() {

  /**
   * selectName returns the position in this list, which fromJson maps to hidden, order and
   * sharedTags in that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("hidden",  "order",
      "shared_tags")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
          "hidden")

  private val nullableTagOrderEnumAdapter: JsonAdapter<TagOrderEnum?> =
      moshi.adapter(TagOrderEnum::class.java, emptySet(), "order")

  private val nullableListOfSharedTagUpdateModelAdapter:
      JsonAdapter<List<SharedTagUpdateModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SharedTagUpdateModel::class.java),
      emptySet(), "sharedTags")

  @Volatile
  private var constructorRef: Constructor<PutPlusSharedTagsV1Body>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("PutPlusSharedTagsV1Body").append(')')
    }

  override fun fromJson(reader: JsonReader): PutPlusSharedTagsV1Body {
    var hidden: List<String>? = null
    var order: TagOrderEnum? = null
    var sharedTags: List<SharedTagUpdateModel>? = null
    // Bits 0, 1 and 2 stand for hidden, order and shared_tags and are cleared when that key is
    // read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          hidden = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          order = nullableTagOrderEnumAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          sharedTags = nullableListOfSharedTagUpdateModelAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unrecognised keys are skipped, name and value, so unknown fields do not fail the read.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8 means all three keys appeared; with only shared_tags the mask is -1 and ~4 = -5, so the
    // synthetic constructor gives hidden and order their null defaults.
    if (mask0 == -8) {
      return PutPlusSharedTagsV1Body(
          hidden = hidden,
          order = order,
          sharedTags = sharedTags
      )
    } else {
      val localConstructor: Constructor<PutPlusSharedTagsV1Body> = this.constructorRef ?:
          PutPlusSharedTagsV1Body::class.java.getDeclaredConstructor(List::class.java,
              TagOrderEnum::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          hidden,
          order,
          sharedTags,
          mask0,
          null
      )
    }
  }

  /**
   * All three names are written even for null fields; whether the nulls appear in the output
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, `value_`: PutPlusSharedTagsV1Body?) {
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hidden")
    nullableListOfStringAdapter.toJson(writer, value_.hidden)
    writer.name("order")
    nullableTagOrderEnumAdapter.toJson(writer, value_.order)
    writer.name("shared_tags")
    nullableListOfSharedTagUpdateModelAdapter.toJson(writer, value_.sharedTags)
    writer.endObject()
  }
}
