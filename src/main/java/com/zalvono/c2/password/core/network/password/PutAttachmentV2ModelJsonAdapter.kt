/*
 * Reads and writes PutAttachmentV2Model as a JSON object. fromJson reads each known key into a
 * local and tracks in a bit mask whether id appeared. It then builds the model directly, or
 * through a cached reflective constructor that fills in defaults. toJson writes all three keys in
 * fixed order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class PutAttachmentV2ModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PutAttachmentV2Model>() {
  /**
   * The index order here fixes the when branches in fromJson: 0 is cloud_path, 1 is id and 2 is
   * size.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cloud_path", "id", "size")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cloudPath")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "size")

  @Volatile
  private var constructorRef: Constructor<PutAttachmentV2Model>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("PutAttachmentV2Model").append(')')
    }

  override fun fromJson(reader: JsonReader): PutAttachmentV2Model {
    var cloudPath: String? = null
    var id: String? = null
    var size: Long? = null
    // Each set bit marks a constructor parameter that still needs its default; -1 starts with
    // every bit set, and bit 1 belongs to id.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          cloudPath = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cloudPath",
              "cloud_path", reader)
        }
        1 -> {
          id = nullableStringAdapter.fromJson(reader)
          // Clearing bit 1 records that id was present, even when its JSON value was null.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          size = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all three keys present, the mask ends at 0xfffffffd and the plain constructor runs;
    // without id it stays -1, and the reflective path below applies id's default.
    if (mask0 == 0xfffffffd.toInt()) {
      return PutAttachmentV2Model(
        cloudPath = cloudPath ?: throw Util.missingProperty("cloudPath", "cloud_path", reader),
        id = id,
        size = size ?: throw Util.missingProperty("size", "size", reader)
      )
    }

    // The constructor is looked up once and kept in the volatile field; concurrent first calls may
    // each look it up, and later calls reuse the stored one.
    @Suppress("UNCHECKED_CAST")
    val localConstructorRef = this.constructorRef ?: PutAttachmentV2Model::class.java.getDeclaredConstructor(
        String::class.java, String::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    return localConstructorRef.newInstance(
        cloudPath ?: throw Util.missingProperty("cloudPath", "cloud_path", reader),
        id,
        size ?: throw Util.missingProperty("size", "size", reader),
        mask0,
        null
    )
  }

  override
      fun toJson(writer: JsonWriter, value_: PutAttachmentV2Model?) {
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("cloud_path")
    stringAdapter.toJson(writer, value_.cloudPath)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("size")
    longAdapter.toJson(writer, value_.size)
    writer.endObject()
  }
}
