/*
 * Reads and writes PutCipherV2Model as a JSON object through Moshi. fromJson walks the object's
 * keys and hands each value to a type-specific child adapter built once in the constructor. It
 * also records in a bit mask which of the three defaultable keys appeared. After the object
 * closes, it checks that all six required values arrived. It then builds the model through the
 * primary constructor when nothing needs defaulting, or otherwise through a cached reflective
 * default-argument constructor. toJson writes all nine keys in declaration order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PutCipherV2ModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PutCipherV2Model>() {
  /**
   * Indices 0 to 8 follow this order and are matched in the when below; -1 means a key that is not
   * listed.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("addons_attachments",
      "cipher_last_modified_at", "data", "data_version", "encryption_key_id", "key", "meta",
      "tag_ids", "type")

  private val listOfPutAttachmentV2ModelAdapter: JsonAdapter<List<PutAttachmentV2Model>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PutAttachmentV2Model::class.java),
      emptySet(), "addonsAttachments")

  /**
   * Serves both cipher_last_modified_at and data_version.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "cipherLastModifiedAt")

  /**
   * Shared by the four required string keys: data, encryption_key_id, key and type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "data")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "meta")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "tagIds")

  /**
   * Looked up on the first fromJson call that needs defaults, then reused.
   */
  @Volatile
  private var constructorRef: Constructor<PutCipherV2Model>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PutCipherV2Model)"

  override fun fromJson(reader: JsonReader): PutCipherV2Model {
    var addonsAttachments: List<PutAttachmentV2Model>? = null
    var cipherLastModifiedAt: Long? = null
    var data_: String? = null
    var dataVersion: Long? = null
    var encryptionKeyId: String? = null
    var key: String? = null
    var meta: String? = null
    var tagIds: List<String>? = null
    var type: String? = null
    // All bits start set, meaning every parameter is defaulted. Keys 1, 3 and 6 clear bits 1, 3
    // and 6, which match the positions of those parameters in the constructor.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Required keys leave the mask alone. A JSON null for one of them throws at once, and a
        // repeated key overwrites the earlier value.
        0 -> addonsAttachments = listOfPutAttachmentV2ModelAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("addonsAttachments", "addons_attachments", reader)
        1 -> {
          cipherLastModifiedAt = nullableLongAdapter.fromJson(reader)
          // The bit is cleared even for an explicit null, so that null is passed through instead
          // of the default.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> data_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        3 -> {
          dataVersion = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> encryptionKeyId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("encryptionKeyId", "encryption_key_id", reader)
        5 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        6 -> {
          meta = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> tagIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagIds",
            "tag_ids", reader)
        8 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Discards the whole value, including any nested object or array, so parsing resumes at
          // the next key.
          reader.skipValue()
        }
      }
    }
    // Missing required keys are reported only after this point, while the constructor arguments
    // below are built.
    reader.endObject()
    // 0xffffffb5 is -1 with bits 1, 3 and 6 cleared (0x2 + 0x8 + 0x40 = 0x4a), so this branch runs
    // only when all three nullable keys were present.
    return if (mask0 == 0xffffffb5.toInt()) {
      PutCipherV2Model(
        addonsAttachments = addonsAttachments ?: throw Util.missingProperty("addonsAttachments",
            "addons_attachments", reader),
        cipherLastModifiedAt = cipherLastModifiedAt,
        data = data_ ?: throw Util.missingProperty("data_", "data", reader),
        dataVersion = dataVersion,
        encryptionKeyId = encryptionKeyId ?: throw Util.missingProperty("encryptionKeyId",
            "encryption_key_id", reader),
        key = key ?: throw Util.missingProperty("key", "key", reader),
        meta = meta,
        tagIds = tagIds ?: throw Util.missingProperty("tagIds", "tag_ids", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
      )
    } else {
      // Example: if meta is absent, the mask is 0xfffffff5 and bit 6 stays set, so this
      // constructor substitutes meta's default of null. The trailing Int and marker parameters
      // receive the mask and null.
      val localConstructor: Constructor<PutCipherV2Model> = this.constructorRef ?:
          PutCipherV2Model::class.java.getDeclaredConstructor(List::class.java,
          Long::class.javaObjectType, String::class.java, Long::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, List::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      localConstructor.newInstance(
          addonsAttachments ?: throw Util.missingProperty("addonsAttachments",
              "addons_attachments", reader),
          cipherLastModifiedAt,
          data_ ?: throw Util.missingProperty("data_", "data", reader),
          dataVersion,
          encryptionKeyId ?: throw Util.missingProperty("encryptionKeyId", "encryption_key_id",
              reader),
          key ?: throw Util.missingProperty("key", "key", reader),
          meta,
          tagIds ?: throw Util.missingProperty("tagIds", "tag_ids", reader),
          type ?: throw Util.missingProperty("type", "type", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PutCipherV2Model?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Nullable values are handed to their adapters even when null; whether a null key appears in
    // the output depends on the writer's null-serialization setting.
    writer.beginObject()
    writer.name("addons_attachments")
    listOfPutAttachmentV2ModelAdapter.toJson(writer, value_.addonsAttachments)
    writer.name("cipher_last_modified_at")
    nullableLongAdapter.toJson(writer, value_.cipherLastModifiedAt)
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
    writer.name("tag_ids")
    listOfStringAdapter.toJson(writer, value_.tagIds)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
