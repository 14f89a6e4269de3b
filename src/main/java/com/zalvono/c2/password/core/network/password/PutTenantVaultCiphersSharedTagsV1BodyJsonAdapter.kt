/*
 * Converts PutTenantVaultCiphersSharedTagsV1Body to and from JSON. All three fields are optional,
 * so fromJson tracks the keys it has seen in a bitmask. Whenever any key is missing, it falls back
 * to the cached Kotlin defaults constructor.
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

class PutTenantVaultCiphersSharedTagsV1BodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PutTenantVaultCiphersSharedTagsV1Body>() {
  private val options: JsonReader.Options = JsonReader.Options.of("add_tag_ids", "remove_tag_ids",
      "vaults")

  /**
   * This adapter is shared by add_tag_ids and remove_tag_ids.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "addTagIds")

  private val nullableListOfVaultIdCipherIdModelAdapter: JsonAdapter<List<VaultIdCipherIdModel>?> =
      moshi.adapter<List<VaultIdCipherIdModel>?>(Types.newParameterizedType(List::class.java,
      VaultIdCipherIdModel::class.java), emptySet(), "vaults")

  @Volatile
  private var constructorRef: Constructor<PutTenantVaultCiphersSharedTagsV1Body>? = null

  /**
   * 59 is 21 for the prefix, plus 37 for the class name, plus 1 for the parenthesis.
   */
  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("PutTenantVaultCiphersSharedTagsV1Body").append(')')
    }

  override fun fromJson(reader: JsonReader): PutTenantVaultCiphersSharedTagsV1Body {
    var addTagIds: List<String>? = null
    var removeTagIds: List<String>? = null
    var vaults: List<VaultIdCipherIdModel>? = null
    // Bit 0x01, 0x02 or 0x04 is cleared when key 0, 1 or 2 is read; a JSON null still clears it,
    // so that field gets null instead of its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // An unmatched name is left unconsumed by selectName, which is why skipName comes before
      // skipValue.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          addTagIds = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x01.inv())
        }
        1 -> {
          removeTagIds = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x02.inv())
        }
        2 -> {
          vaults = nullableListOfVaultIdCipherIdModelAdapter.fromJson(reader)
          mask0 = mask0 and (0x04.inv())
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFF8 means all three keys appeared. For example, {"vaults": []} leaves mask0 at
    // 0xFFFFFFFB, so the defaults constructor fills addTagIds and removeTagIds. An empty object
    // keeps -1, and every field takes its default.
    if (mask0 == 0xFFFFFFF8.toInt()) {
      // All parameters with reified types are present.
      return PutTenantVaultCiphersSharedTagsV1Body(
          addTagIds = addTagIds,
          removeTagIds = removeTagIds,
          vaults = vaults
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PutTenantVaultCiphersSharedTagsV1Body> =
          this.constructorRef ?: PutTenantVaultCiphersSharedTagsV1Body::class.java.getDeclaredConstructor(

          List::class.java,
          List::class.java,
          List::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // No field is required, so no missingProperty checks are needed; the trailing null fills the
      // DefaultConstructorMarker slot.
      return localConstructor.newInstance(
          addTagIds,
          removeTagIds,
          vaults,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PutTenantVaultCiphersSharedTagsV1Body?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All three keys are written in order; null lists are dropped or written as null according to
    // the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("add_tag_ids")
    nullableListOfStringAdapter.toJson(writer, value_.addTagIds)
    writer.name("remove_tag_ids")
    nullableListOfStringAdapter.toJson(writer, value_.removeTagIds)
    writer.name("vaults")
    nullableListOfVaultIdCipherIdModelAdapter.toJson(writer, value_.vaults)
    writer.endObject()
  }
}
