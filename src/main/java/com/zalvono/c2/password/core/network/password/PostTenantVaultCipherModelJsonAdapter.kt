/*
 * Converts PostTenantVaultCipherModel to and from a JSON object with snake_case keys, with one
 * Moshi adapter per field type. fromJson reads keys in any order into local variables and tracks
 * in a bit mask which of the three defaulted fields appeared. It then builds the model through the
 * plain constructor or, when a defaulted field was absent, through the Kotlin synthetic defaults
 * constructor, which it finds by reflection and caches. toJson writes all ten keys in a fixed
 * order. Required fields fail with a Moshi error when they are null or absent.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PostTenantVaultCipherModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PostTenantVaultCipherModel>() {
  /**
   * Key order must match the when branches in fromJson: selectName returns the index of the
   * matched key, for example 0 for addons_attachments and 9 for vault_id, and -1 for any other
   * key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("addons_attachments", "attachments",
      "cipher_last_modified_at", "data", "data_version", "meta", "old_cipher_id", "tag_ids", "type",
      "vault_id")

  /**
   * Shared by both attachment list fields; the last argument is the field name Moshi reports if no
   * adapter can be found.
   */
  private val listOfPostAttachmentModelAdapter: JsonAdapter<List<PostAttachmentModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PostAttachmentModel::class.java),
      emptySet(), "addonsAttachments")

  /**
   * Used for both cipher_last_modified_at and data_version, so a JSON null becomes a Kotlin null
   * rather than an error.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "cipherLastModifiedAt")

  /**
   * Non-null adapter shared by data, meta, type and vault_id; fromJson turns a null result into an
   * unexpectedNull error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "data")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "oldCipherId")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "tagIds")

  @Volatile
  private var constructorRef: Constructor<PostTenantVaultCipherModel>? = null

  /**
   * Capacity 48 is the exact result length: 21 characters of prefix, 26 of the class name and one
   * closing parenthesis.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("PostTenantVaultCipherModel").append(')')
    }

  override fun fromJson(reader: JsonReader): PostTenantVaultCipherModel {
    // Bit i set means constructor parameter i takes its default; starting at -1 marks every
    // parameter as defaulted until its key is read.
    var mask0 = -1
    var addonsAttachments: List<PostAttachmentModel>? = null
    var attachments: List<PostAttachmentModel>? = null
    var cipherLastModifiedAt: Long? = null
    var data_: String? = null
    var dataVersion: Long? = null
    var meta: String? = null
    var oldCipherId: String? = null
    var tagIds: List<String>? = null
    var type: String? = null
    var vaultId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          addonsAttachments = listOfPostAttachmentModelAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("addonsAttachments", "addons_attachments", reader)
        }
        1 -> {
          attachments = listOfPostAttachmentModelAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("attachments", "attachments", reader)
        }
        2 -> {
          cipherLastModifiedAt = nullableLongAdapter.fromJson(reader)
          // Clears bit 2, the position of cipherLastModifiedAt, so the key counts as present even
          // when its JSON value is null and the default is not applied.
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          data_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
              reader)
        }
        4 -> {
          dataVersion = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          meta = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meta", "meta",
              reader)
        }
        6 -> {
          oldCipherId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          tagIds = listOfStringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("tagIds", "tag_ids", reader)
        }
        8 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }
        9 -> {
          vaultId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vaultId",
              "vault_id", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed, otherwise the next selectName would meet
          // the unread value instead of a key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFAB has only bits 2, 4 and 6 cleared, so equality means all three defaulted keys were
    // read; if data_version alone was missing, mask0 is 0xFFFFFFBB and the reflective path
    // supplies its default.
    if (mask0 == 0xFFFFFFAB.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PostTenantVaultCipherModel(
        addonsAttachments = addonsAttachments ?: throw Util.missingProperty("addonsAttachments",
            "addons_attachments", reader),
        attachments = attachments ?: throw Util.missingProperty("attachments", "attachments",
            reader),
        cipherLastModifiedAt = cipherLastModifiedAt,
        data = data_ ?: throw Util.missingProperty("data_", "data", reader),
        dataVersion = dataVersion,
        meta = meta ?: throw Util.missingProperty("meta", "meta", reader),
        oldCipherId = oldCipherId,
        tagIds = tagIds ?: throw Util.missingProperty("tagIds", "tag_ids", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        vaultId = vaultId ?: throw Util.missingProperty("vaultId", "vault_id", reader)
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<PostTenantVaultCipherModel> =
        this.constructorRef ?: PostTenantVaultCipherModel::class.java.getDeclaredConstructor(
        List::class.java, List::class.java, Long::class.javaObjectType, String::class.java, Long::class.javaObjectType,
            String::class.java, String::class.java, List::class.java, String::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // Arguments follow the declared parameter order, then mask0 so defaults apply for its set
    // bits, then null for the DefaultConstructorMarker parameter.
    return localConstructor.newInstance(
        addonsAttachments ?: throw Util.missingProperty("addonsAttachments", "addons_attachments",
            reader),
        attachments ?: throw Util.missingProperty("attachments", "attachments", reader),
        cipherLastModifiedAt,
        data_ ?: throw Util.missingProperty("data_", "data", reader),
        dataVersion,
        meta ?: throw Util.missingProperty("meta", "meta", reader),
        oldCipherId,
        tagIds ?: throw Util.missingProperty("tagIds", "tag_ids", reader),
        type ?: throw Util.missingProperty("type", "type", reader),
        vaultId ?: throw Util.missingProperty("vaultId", "vault_id", reader),
        mask0,
        null
    )
  }

  /**
   * Writes every key, the nullable ones included, in the same order as options; how null values
   * appear is left to the writer's settings.
   */
  override fun toJson(writer: JsonWriter, value_: PostTenantVaultCipherModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("addons_attachments")
    listOfPostAttachmentModelAdapter.toJson(writer, value_.addonsAttachments)
    writer.name("attachments")
    listOfPostAttachmentModelAdapter.toJson(writer, value_.attachments)
    writer.name("cipher_last_modified_at")
    nullableLongAdapter.toJson(writer, value_.cipherLastModifiedAt)
    writer.name("data")
    stringAdapter.toJson(writer, value_.data)
    writer.name("data_version")
    nullableLongAdapter.toJson(writer, value_.dataVersion)
    writer.name("meta")
    stringAdapter.toJson(writer, value_.meta)
    writer.name("old_cipher_id")
    nullableStringAdapter.toJson(writer, value_.oldCipherId)
    writer.name("tag_ids")
    listOfStringAdapter.toJson(writer, value_.tagIds)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("vault_id")
    stringAdapter.toJson(writer, value_.vaultId)
    writer.endObject()
  }
}
