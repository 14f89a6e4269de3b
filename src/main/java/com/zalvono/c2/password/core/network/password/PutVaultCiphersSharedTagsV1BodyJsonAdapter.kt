/*
 * Converts PutVaultCiphersSharedTagsV1Body to and from a JSON object with the keys add_tag_ids,
 * remove_tag_ids and vaults, handing each list to a Moshi adapter built once in the constructor.
 * fromJson records in a bitmask which keys appeared. If all three did, it calls the primary
 * constructor. Otherwise it calls Kotlin's default-argument constructor, which is found by
 * reflection once and cached in constructorRef. toJson writes the three keys in a fixed order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PutVaultCiphersSharedTagsV1BodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PutVaultCiphersSharedTagsV1Body>() {
  /**
   * Holds the cached synthetic default-argument constructor. It is volatile so that a reference
   * stored by one thread is seen by the others, and two threads racing on the first lookup just
   * repeat the same reflection.
   */
  @Volatile
  private var constructorRef: Constructor<PutVaultCiphersSharedTagsV1Body>? = null

  /**
   * selectName returns the position of the matched key in this order, 0 to 2, or -1 if it is
   * unknown, and the when branches in fromJson depend on that numbering.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("add_tag_ids", "remove_tag_ids",
      "vaults")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "addTagIds")

  private val nullableListOfVaultIdCipherIdModelAdapter: JsonAdapter<List<VaultIdCipherIdModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, VaultIdCipherIdModel::class.java),
      emptySet(), "vaults")

  /**
   * 53 is the exact length: 21 characters for the prefix, 31 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("PutVaultCiphersSharedTagsV1Body").append(')') }

  override fun fromJson(reader: JsonReader): PutVaultCiphersSharedTagsV1Body {
    var localAddTagIds: List<String>? = null

    var localRemoveTagIds: List<String>? = null

    var localVaults: List<VaultIdCipherIdModel>? = null

    // Every bit starts set, meaning "use the default". Each key read clears its parameter's bit,
    // so an explicit JSON null still overrides the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // add_tag_ids
          localAddTagIds = nullableListOfStringAdapter.fromJson(reader)
          // If a key is duplicated, the later value replaces the earlier one and the bit stays
          // cleared.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          // remove_tag_ids
          localRemoveTagIds = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          // vaults
          localVaults = nullableListOfVaultIdCipherIdModelAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
      }
    }
    reader.endObject()
    // -8 is -1 with bits 0x1, 0x2 and 0x4 cleared, so every key was present and no default is
    // needed.
    if (mask0 == -8) {
      @Suppress("UNCHECKED_CAST", "USELESS_CAST")
      return PutVaultCiphersSharedTagsV1Body(
        localAddTagIds,
        localRemoveTagIds,
        localVaults
      ) as PutVaultCiphersSharedTagsV1Body
    }
    // Passes the mask so that the constructor substitutes defaults where bits are still set. For
    // example, only vaults present gives a mask of -5, leaving bits 0x1 and 0x2 set; the trailing
    // null fills the marker argument.
    val localConstructorRef = this.constructorRef
    val _result = if (localConstructorRef == null) {
      val localLocalConstructor =
          PutVaultCiphersSharedTagsV1Body::class.java.getDeclaredConstructor(
          List::class.java,
          List::class.java,
          List::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localLocalConstructor
      localLocalConstructor
    } else {
      localConstructorRef
    }.newInstance(
        localAddTagIds,
        localRemoveTagIds,
        localVaults,
        mask0,
        null)
    return _result
  }

  /**
   * Keys are written even when a list is null; whether the null value is emitted depends on the
   * writer's null-serialization setting.
   */
  override fun toJson(writer: JsonWriter, value_: PutVaultCiphersSharedTagsV1Body?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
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
