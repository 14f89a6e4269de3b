/*
 * Reads and writes PostBodyVaultCipherV2Model as a JSON object with the keys data, data_version,
 * meta, shared_tag_ids, tag_ids and type. fromJson fills six locals from matched keys, throws on a
 * null or missing required field, and tracks unread optional keys in mask0. That mask decides
 * between a plain constructor call and a reflective call to the default-arguments constructor,
 * which is cached in constructorRef. toJson emits every key in the options order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PostBodyVaultCipherV2ModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PostBodyVaultCipherV2Model>() {
  /**
   * The indexes 0 to 5 returned by selectName follow this list; -1 means the key is not in it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "data_version", "meta",
      "shared_tag_ids", "tag_ids", "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "data")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "dataVersion")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "meta")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "sharedTagIds")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "tagIds")

  @Volatile
  private var constructorRef: Constructor<PostBodyVaultCipherV2Model>? = null

  /**
   * 48 = 21 characters of "GeneratedJsonAdapter(" + 26 of the class name + 1 for ')'.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("PostBodyVaultCipherV2Model").append(')') }

  public override fun fromJson(reader: JsonReader): PostBodyVaultCipherV2Model {
    var data: String? = null
    var dataVersion: Long? = null
    var meta: String? = null
    var sharedTagIds: List<String>? = null
    var tagIds: List<String>? = null
    var type: String? = null
    // A set bit n means parameter n was not read; only bits 1 to 3, the defaulted parameters, are
    // ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = stringAdapter.fromJson(reader)
          // Required keys are never masked: a null value throws at once, and an absent key throws
          // after endObject.
          if (data == null) {
              throw Util.unexpectedNull("data_", "data", reader)
          }
        }
        1 -> {
          dataVersion = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          meta = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          sharedTagIds = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          tagIds = listOfStringAdapter.fromJson(reader)
          if (tagIds == null) {
              throw Util.unexpectedNull("tagIds", "tag_ids", reader)
          }
        }
        5 -> {
          type = stringAdapter.fromJson(reader)
          if (type == null) {
              throw Util.unexpectedNull("type", "type", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equal only when bits 1, 2 and 3 are all clear. With data_version and shared_tag_ids sent but
    // meta absent, mask0 is 0xfffffff5, so meta gets its default of null through the reflective
    // call.
    if (mask0 == 0xfffffff1.toInt()) {
          // All parameters with defaults are set, invoke the constructor directly.
          return PostBodyVaultCipherV2Model(
              data = data ?: throw Util.missingProperty("data_", "data", reader),
              dataVersion = dataVersion,
              meta = meta,
              sharedTagIds = sharedTagIds,
              tagIds = tagIds ?: throw Util.missingProperty("tagIds", "tag_ids", reader),
              type = type ?: throw Util.missingProperty("type", "type", reader)
          )
      }
    // The trailing Int and marker parameter types select the synthetic constructor that Kotlin
    // adds for default arguments.
    @Suppress("UNCHECKED_CAST") // Constructor only exists if there are MOSHI_CONSTRUCTOR_DEFAULTS
    val localConstructor: Constructor<PostBodyVaultCipherV2Model> =
        this.constructorRef ?:
        PostBodyVaultCipherV2Model::class.java.getDeclaredConstructor(String::class.java,
        Long::class.javaObjectType, String::class.java, List::class.java, List::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    // mask0 is passed in unchanged; the constructor substitutes defaults for every parameter whose
    // bit is still set.
    return localConstructor.newInstance(
        data ?: throw Util.missingProperty("data_", "data", reader),
        dataVersion,
        meta,
        sharedTagIds,
        tagIds ?: throw Util.missingProperty("tagIds", "tag_ids", reader),
        type ?: throw Util.missingProperty("type", "type", reader),
        mask0,
        null)
  }

  public override fun toJson(writer: JsonWriter, value_: PostBodyVaultCipherV2Model?) {
    // Throws instead of writing null; wrapping the adapter with nullSafe() allows null values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    stringAdapter.toJson(writer, value_.data)
    writer.name("data_version")
    nullableLongAdapter.toJson(writer, value_.dataVersion)
    writer.name("meta")
    nullableStringAdapter.toJson(writer, value_.meta)
    writer.name("shared_tag_ids")
    nullableListOfStringAdapter.toJson(writer, value_.sharedTagIds)
    writer.name("tag_ids")
    listOfStringAdapter.toJson(writer, value_.tagIds)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
