/*
 * Reads and writes MoveCipherBodyModel as a JSON object through Moshi, with one adapter per value
 * type shared by every field of that type. fromJson rejects null for a required field as soon as
 * it is read, and it reports any required field still missing once the object ends. The optional
 * data_version and meta are tracked in a bitmask, which chooses between the plain constructor and
 * Kotlin's defaults constructor. That constructor is looked up by reflection once and cached in
 * constructorRef. toJson writes all eight keys in a fixed order and throws on a null model.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MoveCipherBodyModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MoveCipherBodyModel>() {
  /**
   * selectName returns the index into this list, so its order must match the when branches 0–7 in
   * fromJson. Unknown names yield -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "data_version",
      "encryption_key_id", "key", "meta", "old_cipher_id", "tag_ids", "type")

  /**
   * Shared by the five required string fields: data, encryption_key_id, key, old_cipher_id and
   * type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "data")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "dataVersion")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "meta")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "tagIds")

  @Volatile
  private var constructorRef: Constructor<MoveCipherBodyModel>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("MoveCipherBodyModel").append(')') }

  override fun fromJson(reader: JsonReader): MoveCipherBodyModel {
    var data: String? = null
    var dataVersion: Long? = null
    var encryptionKeyId: String? = null
    var key: String? = null
    var meta: String? = null
    var oldCipherId: String? = null
    var tagIds: List<String>? = null
    var type: String? = null
    // All bits start set. Only data_version (bit 1) and meta (bit 4) clear their bits when read,
    // because the required fields have no defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A repeated key overwrites the earlier value. An explicit null for a required field
          // fails here rather than at construction.
          data = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
              reader)
        }
        1 -> {
          dataVersion = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          encryptionKeyId = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("encryptionKeyId", "encryption_key_id", reader)
        }
        3 -> {
          key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        }
        4 -> {
          meta = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          oldCipherId = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("oldCipherId", "old_cipher_id", reader)
        }
        6 -> {
          tagIds = listOfStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("tagIds", "tag_ids", reader)
        }
        7 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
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
    // When both optional keys were seen, -1 with bits 1 and 4 cleared is 0xffffffed. Every
    // argument is then known, so the plain constructor is used.
    if (mask0 == 0xffffffed.toInt()) {
      return MoveCipherBodyModel(
          data = data ?: throw Util.missingProperty("data_", "data", reader),
          dataVersion = dataVersion,
          encryptionKeyId = encryptionKeyId ?: throw Util.missingProperty("encryptionKeyId",
              "encryption_key_id", reader),
          key = key ?: throw Util.missingProperty("key", "key", reader),
          meta = meta,
          oldCipherId = oldCipherId ?: throw Util.missingProperty("oldCipherId", "old_cipher_id",
              reader),
          tagIds = tagIds ?: throw Util.missingProperty("tagIds", "tag_ids", reader),
          type = type ?: throw Util.missingProperty("type", "type", reader)
      )
    }
    // The parameter list is the eight fields in declaration order, plus the mask int and the
    // marker that Kotlin's synthetic defaults constructor takes.
    val localConstructor: Constructor<MoveCipherBodyModel> = this.constructorRef ?:
        MoveCipherBodyModel::class.java.getDeclaredConstructor(String::class.java,
        Long::class.javaObjectType, String::class.java, String::class.java, String::class.java,
        String::class.java, List::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // For example, JSON without data_version gives mask 0xffffffef, so bit 1 stays set and the
    // constructor substitutes dataVersion's default of null. A missing required key still throws
    // before this call.
    return localConstructor.newInstance(
        data ?: throw Util.missingProperty("data_", "data", reader),
        dataVersion,
        encryptionKeyId ?: throw Util.missingProperty("encryptionKeyId", "encryption_key_id",
            reader),
        key ?: throw Util.missingProperty("key", "key", reader),
        meta,
        oldCipherId ?: throw Util.missingProperty("oldCipherId", "old_cipher_id", reader),
        tagIds ?: throw Util.missingProperty("tagIds", "tag_ids", reader),
        type ?: throw Util.missingProperty("type", "type", reader),
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: MoveCipherBodyModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    stringAdapter.toJson(writer, value_.data)
    writer.name("data_version")
    nullableLongAdapter.toJson(writer, value_.dataVersion)
    writer.name("encryption_key_id")
    stringAdapter.toJson(writer, value_.encryptionKeyId)
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("meta")
    nullableStringAdapter.toJson(writer, value_.meta)
    writer.name("old_cipher_id")
    stringAdapter.toJson(writer, value_.oldCipherId)
    writer.name("tag_ids")
    listOfStringAdapter.toJson(writer, value_.tagIds)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
