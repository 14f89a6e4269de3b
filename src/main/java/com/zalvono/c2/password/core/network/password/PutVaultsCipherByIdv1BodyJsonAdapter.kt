/*
 * Reads and writes PutVaultsCipherByIdv1Body as a JSON object with eight keys, using one Moshi
 * adapter per field type that is shared by every field of that type. Six fields are required, and
 * fromJson throws if any of them is null in the JSON or never appears. The two nullable Long
 * fields take constructor defaults when absent, and a bitmask tracks which of them were read. That
 * mask chooses between the plain constructor and Kotlin's default-argument constructor, which is
 * looked up by reflection once and then cached. toJson emits all eight keys in declaration order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PutVaultsCipherByIdv1BodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PutVaultsCipherByIdv1Body>() {
  /**
   * Filled on the first fromJson call that lacks a defaulted key and reused afterwards. It is
   * volatile so that the stored reference is visible across threads.
   */
  @Volatile
  private var constructorRef: Constructor<PutVaultsCipherByIdv1Body>? = null

  /**
   * The order must match the when branches: selectName returns 0 for addons_attachments through 7
   * for type, and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("addons_attachments", "attachments",
      "cipher_last_modified_at", "data", "data_version", "meta", "tag_ids", "type")

  /**
   * Shared by the addons_attachments and attachments fields.
   */
  private val listOfPostAttachmentModelAdapter: JsonAdapter<List<PostAttachmentModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PostAttachmentModel::class.java),
      emptySet(), "addonsAttachments")

  /**
   * Uses the boxed Long type so the adapter can return null; it is shared by
   * cipher_last_modified_at and data_version.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "cipherLastModifiedAt")

  /**
   * Shared by data, meta and type. A JSON null makes it return null, which triggers the
   * unexpectedNull throw at each use.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "data")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "tagIds")

  /**
   * 47 is 21 characters for the prefix, plus 25 for the class name, plus 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("PutVaultsCipherByIdv1Body").append(')') }

  override fun fromJson(reader: JsonReader): PutVaultsCipherByIdv1Body {
    // Required fields start as null to mean "not seen yet"; a null left after the loop means the
    // key was missing.
    var localAddonsAttachments: List<PostAttachmentModel>? = null
    var localAttachments: List<PostAttachmentModel>? = null
    var localCipherLastModifiedAt: Long? = null
    var localData_: String? = null
    var localDataVersion: Long? = null
    var localMeta: String? = null
    var localTagIds: List<String>? = null
    var localType: String? = null
    // All bits start set. Only 0x4 (parameter index 2) and 0x10 (parameter index 4), the two
    // defaulted parameters, are ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // Required keys leave the mask untouched, and a JSON null throws at once rather than
        // waiting for the missing-property check.
        0 -> {
          // addons_attachments
          localAddonsAttachments = listOfPostAttachmentModelAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("addonsAttachments", "addons_attachments", reader)
        }
        1 -> {
          // attachments
          localAttachments = listOfPostAttachmentModelAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("attachments", "attachments", reader)
        }
        2 -> {
          // cipher_last_modified_at
          localCipherLastModifiedAt = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          // data
          localData_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
              reader)
        }
        4 -> {
          // data_version
          localDataVersion = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          // meta
          localMeta = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meta", "meta",
              reader)
        }
        6 -> {
          // tag_ids
          localTagIds = listOfStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("tagIds", "tag_ids", reader)
        }
        7 -> {
          // type
          localType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
        }
      }
    }
    reader.endObject()
    // -21 is -1 minus 0x4 minus 0x10, meaning both optional keys appeared, so the primary
    // constructor receives every value directly.
    if (mask0 == -21) {
      @Suppress("UNCHECKED_CAST")
      return PutVaultsCipherByIdv1Body(
        addonsAttachments = localAddonsAttachments ?: throw
            Util.missingProperty("addonsAttachments", "addons_attachments", reader),
        attachments = localAttachments ?: throw Util.missingProperty("attachments", "attachments",
            reader),
        cipherLastModifiedAt = localCipherLastModifiedAt,
        data = localData_ ?: throw Util.missingProperty("data_", "data", reader),
        dataVersion = localDataVersion,
        meta = localMeta ?: throw Util.missingProperty("meta", "meta", reader),
        tagIds = localTagIds ?: throw Util.missingProperty("tagIds", "tag_ids", reader),
        type = localType ?: throw Util.missingProperty("type", "type", reader)
      )
    }
    // At least one optional key was absent. For example, if only cipher_last_modified_at is
    // missing, the mask is -17 (0x10 cleared, 0x4 still set), which tells the synthetic
    // constructor to default that field. Required values are still checked for absence before the
    // call.
    val localConstructorRef = this.constructorRef
    val _result = if (localConstructorRef == null) {
      val localLocalConstructor = PutVaultsCipherByIdv1Body::class.java.getDeclaredConstructor(
          List::class.java,
          List::class.java,
          Long::class.javaObjectType,
          String::class.java,
          Long::class.javaObjectType,
          String::class.java,
          List::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localLocalConstructor
      localLocalConstructor
    } else {
      localConstructorRef
    }.newInstance(
        localAddonsAttachments ?: throw Util.missingProperty("addonsAttachments",
            "addons_attachments", reader),
        localAttachments ?: throw Util.missingProperty("attachments", "attachments", reader),
        localCipherLastModifiedAt,
        localData_ ?: throw Util.missingProperty("data_", "data", reader),
        localDataVersion,
        localMeta ?: throw Util.missingProperty("meta", "meta", reader),
        localTagIds ?: throw Util.missingProperty("tagIds", "tag_ids", reader),
        localType ?: throw Util.missingProperty("type", "type", reader),
        mask0,
        null)
    return _result
  }

  /**
   * Writes every key, including the nullable Longs; the writer's null settings decide whether
   * pairs with a null value are emitted.
   */
  override fun toJson(writer: JsonWriter, value_: PutVaultsCipherByIdv1Body?) {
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
    writer.name("tag_ids")
    listOfStringAdapter.toJson(writer, value_.tagIds)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
