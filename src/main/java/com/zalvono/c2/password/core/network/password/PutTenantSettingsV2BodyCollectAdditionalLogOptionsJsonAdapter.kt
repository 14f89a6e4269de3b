/*
 * Moshi adapter for PutTenantSettingsV2BodyCollectAdditionalLogOptions. fromJson reads keys one at
 * a time and records in a bit mask which of the four appeared. It then builds the instance through
 * the primary constructor, or, if any key was missing, through the Kotlin default-argument
 * constructor, which it finds by reflection and caches. toJson writes the four keys in a fixed
 * order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress(
  "DEPRECATION",
  "UNCHECKED_CAST",
  "RedundantVisibilityModifier",
  "LocalVariableName",
  "RedundantModalityModifier",
  "RedundantCompanionReference",
  "SyntheticAccessor",
)
class PutTenantSettingsV2BodyCollectAdditionalLogOptionsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PutTenantSettingsV2BodyCollectAdditionalLogOptions>() {
  /**
   * Key order here fixes the indexes selectName returns, so the when branches in fromJson must
   * follow the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("autofill", "copy_password",
      "reveal_password", "vault_ids")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "autofill")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "vaultIds")

  /**
   * Cached default-argument constructor; if two threads race to fill it, each just repeats the
   * same lookup and stores the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<PutTenantSettingsV2BodyCollectAdditionalLogOptions>? =
      null

  override fun toString(): String = "GeneratedJsonAdapter(PutTenantSettingsV2BodyCollectAdditionalLogOptions)"

  override fun fromJson(reader: JsonReader): PutTenantSettingsV2BodyCollectAdditionalLogOptions {
    var autofill: Boolean? = null
    var copyPassword: Boolean? = null
    var revealPassword: Boolean? = null
    var vaultIds: List<String>? = null
    // Starts with all bits set, and each key read clears its bit, from bit 0 for autofill to bit 3
    // for vault_ids. Example: if only autofill and vault_ids are present, the mask ends as
    // 0xfffffff6, so bits 1 and 2 stay set.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          autofill = nullableBooleanAdapter.fromJson(reader)
          mask = mask and (1 shl 0).inv()
        }
        1 -> {
          copyPassword = nullableBooleanAdapter.fromJson(reader)
          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          revealPassword = nullableBooleanAdapter.fromJson(reader)
          mask = mask and (1 shl 2).inv()
        }
        3 -> {
          vaultIds = nullableListOfStringAdapter.fromJson(reader)
          mask = mask and (1 shl 3).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All four low bits cleared means every key was present, so the parsed values can go straight
    // to the plain constructor.
    if (mask == 0xfffffff0.toInt()) {
      return PutTenantSettingsV2BodyCollectAdditionalLogOptions(
          autofill = autofill,
          copyPassword = copyPassword,
          revealPassword = revealPassword,
          vaultIds = vaultIds
      )
    }
    // The synthetic constructor takes the mask and a marker argument; each set bit makes it use
    // the declared default, null here, for that absent key.
    val localConstructor: Constructor<PutTenantSettingsV2BodyCollectAdditionalLogOptions> =
        this.constructorRef ?:
        PutTenantSettingsV2BodyCollectAdditionalLogOptions::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
        Boolean::class.javaObjectType, Boolean::class.javaObjectType, List::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
        autofill,
        copyPassword,
        revealPassword,
        vaultIds,
        mask,
        null
    )
  }

  /**
   * Every key is written even when its property is null; whether a null then appears in the output
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: PutTenantSettingsV2BodyCollectAdditionalLogOptions?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("autofill")
    nullableBooleanAdapter.toJson(writer, value_.autofill)
    writer.name("copy_password")
    nullableBooleanAdapter.toJson(writer, value_.copyPassword)
    writer.name("reveal_password")
    nullableBooleanAdapter.toJson(writer, value_.revealPassword)
    writer.name("vault_ids")
    nullableListOfStringAdapter.toJson(writer, value_.vaultIds)
    writer.endObject()
  }
}
