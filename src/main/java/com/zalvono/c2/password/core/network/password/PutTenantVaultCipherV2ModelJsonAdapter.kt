/*
 * Converts PutTenantVaultCipherV2Model to and from a JSON object with snake_case keys, passing
 * each field to a child adapter that Moshi supplies once at construction. fromJson reads the
 * fields into locals and uses a bitmask to record which of the four nullable keys appeared. If all
 * four appeared, it calls the primary constructor. Otherwise it calls the Kotlin synthetic
 * defaults constructor, which it finds by reflection and caches in constructorRef. toJson writes
 * all eight keys in a fixed order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class PutTenantVaultCipherV2ModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PutTenantVaultCipherV2Model>() {
  /**
   * The key order here sets the indices that selectName returns, so the when branches in fromJson
   * must keep the same numbering if a key is added or moved.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("addons_attachments",
      "cipher_last_modified_at", "data", "data_version", "meta", "shared_tag_ids", "tag_ids",
      "type")

  private val listOfPutAttachmentV2ModelAdapter:
      JsonAdapter<List<PutAttachmentV2Model>> = moshi.adapter<List<PutAttachmentV2Model>>(
      Types.newParameterizedType(List::class.java, PutAttachmentV2Model::class.java),
      emptySet(), "addonsAttachments")

  /**
   * This adapter is shared by cipher_last_modified_at and data_version; the last argument only
   * names the field in error messages.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(),
      "cipherLastModifiedAt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "data")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
      "meta")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "sharedTagIds")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "tagIds")

  @Volatile
  private var constructorRef: Constructor<PutTenantVaultCipherV2Model>? = null

  /**
   * A capacity of 49 is the exact length: 21 for the prefix, 27 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("PutTenantVaultCipherV2Model").append(')')
    }

  override fun fromJson(reader: JsonReader): PutTenantVaultCipherV2Model {
    var addonsAttachments: List<PutAttachmentV2Model>? = null
    var cipherLastModifiedAt: Long? = null
    var data: String? = null
    var dataVersion: Long? = null
    var meta: String? = null
    var sharedTagIds: List<String>? = null
    var tagIds: List<String>? = null
    var type: String? = null
    // Every bit starts set; bit n is cleared when the key for constructor parameter n is read, so
    // a bit still set later tells the defaults constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 without consuming an unmatched name,
      // hence skipName before skipValue.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // This list is required: an explicit JSON null fails here at once, while an absent key
          // fails later with missingProperty; a repeated key overwrites the earlier value.
          addonsAttachments = listOfPutAttachmentV2ModelAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("addonsAttachments", "addons_attachments", reader)
        }
        1 -> {
          // An explicit null still clears the bit, so a JSON null is passed on as null instead of
          // being replaced by the default.
          cipherLastModifiedAt = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and (0x02.inv())
        }
        2 -> {
          data = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
        }
        3 -> {
          dataVersion = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and (0x08.inv())
        }
        4 -> {
          meta = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x10.inv())
        }
        5 -> {
          sharedTagIds = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x20.inv())
        }
        6 -> {
          tagIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagIds",
              "tag_ids", reader)
        }
        7 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFC5 is -1 with bits 0x02, 0x08, 0x10 and 0x20 cleared, meaning all four defaulted
    // keys appeared. For example, JSON without meta leaves mask0 at 0xFFFFFFD5, so the else branch
    // runs with bit 0x10 set.
    if (mask0 == 0xFFFFFFC5.toInt()) {
      // All parameters with reified types are present.
      return PutTenantVaultCipherV2Model(
          addonsAttachments = addonsAttachments ?: throw
              Util.missingProperty("addonsAttachments", "addons_attachments", reader),
          cipherLastModifiedAt = cipherLastModifiedAt,
          data = data ?: throw Util.missingProperty("data_", "data", reader),
          dataVersion = dataVersion,
          meta = meta,
          sharedTagIds = sharedTagIds,
          tagIds = tagIds ?: throw Util.missingProperty("tagIds", "tag_ids", reader),
          type = type ?: throw Util.missingProperty("type", "type", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PutTenantVaultCipherV2Model> =
          this.constructorRef ?: PutTenantVaultCipherV2Model::class.java.getDeclaredConstructor(

          List::class.java,
          Long::class.javaObjectType,
          String::class.java,
          Long::class.javaObjectType,
          String::class.java,
          List::class.java,
          List::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // The argument types must match the synthetic constructor exactly: the eight fields in
        // order, then the Int mask and the marker. Otherwise getDeclaredConstructor throws.
        this.constructorRef = it
      }
      // Required fields are checked again before the call; the trailing null fills the marker
      // parameter.
      return localConstructor.newInstance(
          addonsAttachments ?: throw Util.missingProperty("addonsAttachments",
              "addons_attachments", reader),
          cipherLastModifiedAt,
          data ?: throw Util.missingProperty("data_", "data", reader),
          dataVersion,
          meta,
          sharedTagIds,
          tagIds ?: throw Util.missingProperty("tagIds", "tag_ids", reader),
          type ?: throw Util.missingProperty("type", "type", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PutTenantVaultCipherV2Model?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when its value is null; whether nulls then appear in the output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("addons_attachments")
    listOfPutAttachmentV2ModelAdapter.toJson(writer, value_.addonsAttachments)
    writer.name("cipher_last_modified_at")
    nullableLongAdapter.toJson(writer, value_.cipherLastModifiedAt)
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
