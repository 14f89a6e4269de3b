/*
 * Moshi adapter for PutTenantSettingsV2Body, the outer request body. It works like the
 * nested-options adapter: fromJson tracks present keys in a bit mask and picks the primary
 * constructor or the cached default-argument constructor. It hands collect_additional_log_options
 * to the adapter Moshi supplies for that nested type, and longest_unlock_time to the one for
 * UnlockTimeEnum. toJson writes the four keys in a fixed order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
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
class PutTenantSettingsV2BodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PutTenantSettingsV2Body>() {
  /**
   * A key's index in this list is what selectName returns; branches 0 to 3 in fromJson depend on
   * this order.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("allow_sharing_tenant_vault_cipher_to_anyone", "can_team_lead_edit_shared_tag", "collect_additional_log_options",
      "longest_unlock_time")

  /**
   * One nullable Boolean adapter serves both flags; the property name passed here is what Moshi
   * uses when it reports errors.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "allowSharingTenantVaultCipherToAnyone")

  private val nullablePutTenantSettingsV2BodyCollectAdditionalLogOptionsAdapter:
      JsonAdapter<PutTenantSettingsV2BodyCollectAdditionalLogOptions?> =
      moshi.adapter(PutTenantSettingsV2BodyCollectAdditionalLogOptions::class.java, emptySet(),
      "collectAdditionalLogOptions")

  private val nullableUnlockTimeEnumAdapter: JsonAdapter<UnlockTimeEnum?> =
      moshi.adapter(UnlockTimeEnum::class.java, emptySet(), "longestUnlockTime")

  @Volatile
  private var constructorRef: Constructor<PutTenantSettingsV2Body>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PutTenantSettingsV2Body)"

  override fun fromJson(reader: JsonReader): PutTenantSettingsV2Body {
    var allowSharingTenantVaultCipherToAnyone: Boolean? = null
    var canTeamLeadEditSharedTag: Boolean? = null
    var collectAdditionalLogOptions: PutTenantSettingsV2BodyCollectAdditionalLogOptions? = null
    var longestUnlockTime: UnlockTimeEnum? = null
    // Bit i is cleared when key i is read. Example: a body holding only longest_unlock_time clears
    // bit 3 alone, which gives 0xfffffff7.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          allowSharingTenantVaultCipherToAnyone = nullableBooleanAdapter.fromJson(reader)
          mask = mask and (1 shl 0).inv()
        }
        1 -> {
          canTeamLeadEditSharedTag = nullableBooleanAdapter.fromJson(reader)
          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          collectAdditionalLogOptions =
              nullablePutTenantSettingsV2BodyCollectAdditionalLogOptionsAdapter.fromJson(reader)
          mask = mask and (1 shl 2).inv()
        }
        3 -> {
          longestUnlockTime = nullableUnlockTimeEnumAdapter.fromJson(reader)
          mask = mask and (1 shl 3).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Together with skipName, this drops an unrecognized key and its whole value, so the
          // reader stays aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means all four keys were seen; any other value sends the absent properties to
    // their declared defaults through the synthetic constructor.
    if (mask == 0xfffffff0.toInt()) {
      return PutTenantSettingsV2Body(
          allowSharingTenantVaultCipherToAnyone = allowSharingTenantVaultCipherToAnyone,
          canTeamLeadEditSharedTag = canTeamLeadEditSharedTag,
          collectAdditionalLogOptions = collectAdditionalLogOptions,
          longestUnlockTime = longestUnlockTime
      )
    }
    val localConstructor: Constructor<PutTenantSettingsV2Body> = this.constructorRef ?:
        PutTenantSettingsV2Body::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
        Boolean::class.javaObjectType, PutTenantSettingsV2BodyCollectAdditionalLogOptions::class.java,
        UnlockTimeEnum::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER parameter, which only gives the
    // synthetic constructor a signature distinct from the primary one.
    return localConstructor.newInstance(
        allowSharingTenantVaultCipherToAnyone,
        canTeamLeadEditSharedTag,
        collectAdditionalLogOptions,
        longestUnlockTime,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: PutTenantSettingsV2Body?) {
    // This adapter cannot write a null body; callers who need that must wrap it with nullSafe(),
    // as the message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("allow_sharing_tenant_vault_cipher_to_anyone")
    nullableBooleanAdapter.toJson(writer, value_.allowSharingTenantVaultCipherToAnyone)
    writer.name("can_team_lead_edit_shared_tag")
    nullableBooleanAdapter.toJson(writer, value_.canTeamLeadEditSharedTag)
    writer.name("collect_additional_log_options")
    nullablePutTenantSettingsV2BodyCollectAdditionalLogOptionsAdapter.toJson(writer,
        value_.collectAdditionalLogOptions)
    writer.name("longest_unlock_time")
    nullableUnlockTimeEnumAdapter.toJson(writer, value_.longestUnlockTime)
    writer.endObject()
  }
}
