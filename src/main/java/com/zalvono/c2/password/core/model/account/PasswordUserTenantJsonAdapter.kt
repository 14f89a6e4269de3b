/*
 * Converts PasswordUserTenant to and from a JSON object with snake_case keys, handing each value
 * to a Moshi adapter for its type. fromJson reads keys in any order and skips unknown ones. It
 * records in a bitmask which of the four defaulted properties were present, while
 * encryption_key_id, key and name must always appear. When all defaulted properties are present it
 * calls the primary constructor directly; otherwise it calls the reflective default-arguments
 * constructor, cached in constructorRef, so Kotlin fills in the missing values. toJson writes all
 * seven keys on every call.
 */
package com.zalvono.c2.password.core.model.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class PasswordUserTenantJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PasswordUserTenant>() {
    /**
     * The position of each name fixes the index that selectName returns, so the when branches in
     * fromJson must stay aligned with this list; inserting or reordering a name shifts every
     * branch after it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "allow_sharing_tenant_vault_cipher_to_anyone",
            "can_team_lead_edit_shared_tag",
            "collect_additional_log_options",
            "encryption_key_id",
            "key",
            "longest_unlock_time",
            "name",
        )

    /**
     * This one adapter serves both boolean properties; the name argument only appears in Moshi's
     * lookup error messages.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "allowSharingTenantVaultCipherToAnyone")

    private val collectAdditionalLogOptionsAdapter: JsonAdapter<CollectAdditionalLogOptions> =
        moshi.adapter(CollectAdditionalLogOptions::class.java, emptySet(), "collectAdditionalLogOptions")

    /**
     * Also reused for key and name, since all three are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "encryptionKeyId")

    private val unlockTimeAdapter: JsonAdapter<UnlockTime> =
        moshi.adapter(UnlockTime::class.java, emptySet(), "longestUnlockTime")

    /**
     * Caches the constructor found by reflection; Volatile makes a stored value visible to other
     * threads, and concurrent first calls may each look it up and store an equal result.
     */
    @Volatile
    private var constructorRef: Constructor<PasswordUserTenant>? = null

    override fun toString(): String =
        buildString(40) {
            append("GeneratedJsonAdapter(").append("PasswordUserTenant").append(')')
        }

    override fun fromJson(reader: JsonReader): PasswordUserTenant {
        // false here is only a placeholder; if the key is absent, the mask makes the defaults
        // constructor use the declared default instead.
        var allowSharingTenantVaultCipherToAnyone: Boolean? = false
        var canTeamLeadEditSharedTag: Boolean? = false
        var collectAdditionalLogOptions: CollectAdditionalLogOptions? = null
        var encryptionKeyId: String? = null
        var key: String? = null
        var longestUnlockTime: UnlockTime? = null
        var name: String? = null
        // Starts with every bit set, and a cleared bit means the property was read. Only bits 0,
        // 1, 2 and 5 are used, for the four properties with constructor defaults; the required
        // strings need no bit because a null local already means missing.
        var mask: Int = -1
        reader.beginObject()
        // A repeated key overwrites the earlier value, and its mask bit stays cleared.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null throws here rather than falling back to the default;
                    // only an absent key gets the default.
                    allowSharingTenantVaultCipherToAnyone =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "allowSharingTenantVaultCipherToAnyone",
                            "allow_sharing_tenant_vault_cipher_to_anyone",
                            reader,
                        )

                    mask = mask and 0x0000_0001.inv()
                }

                1 -> {
                    canTeamLeadEditSharedTag =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "canTeamLeadEditSharedTag",
                            "can_team_lead_edit_shared_tag",
                            reader,
                        )

                    mask = mask and 0x0000_0002.inv()
                }

                2 -> {
                    collectAdditionalLogOptions =
                        collectAdditionalLogOptionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "collectAdditionalLogOptions",
                            "collect_additional_log_options",
                            reader,
                        )

                    mask = mask and 0x0000_0004.inv()
                }

                3 -> {
                    encryptionKeyId =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "encryptionKeyId",
                            "encryption_key_id",
                            reader,
                        )
                }

                4 -> {
                    key =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "key",
                            "key",
                            reader,
                        )
                }

                5 -> {
                    longestUnlockTime =
                        unlockTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "longestUnlockTime",
                            "longest_unlock_time",
                            reader,
                        )

                    mask = mask and 0x0000_0020.inv()
                }

                6 -> {
                    name =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "name",
                            "name",
                            reader,
                        )
                }
            }
        }
        reader.endObject()
        // 0x27 covers bits 0, 1, 2 and 5. For example, if only can_team_lead_edit_shared_tag is
        // missing, mask ends as ~0x25, this test fails, and the else branch passes bit 1 still set
        // so that field takes its default.
        if (mask == 0x0000_0027.inv()) {
            // The mask test shows all four defaulted values were read, so these casts succeed; the
            // required strings are checked only after the whole object is consumed.
            return PasswordUserTenant(
                allowSharingTenantVaultCipherToAnyone = allowSharingTenantVaultCipherToAnyone as Boolean,
                canTeamLeadEditSharedTag = canTeamLeadEditSharedTag as Boolean,
                collectAdditionalLogOptions = collectAdditionalLogOptions as CollectAdditionalLogOptions,
                encryptionKeyId =
                    encryptionKeyId ?: throw Util.missingProperty(
                        "encryptionKeyId",
                        "encryption_key_id",
                        reader,
                    ),
                key = key ?: throw Util.missingProperty("key", "key", reader),
                longestUnlockTime = longestUnlockTime as UnlockTime,
                name = name ?: throw Util.missingProperty("name", "name", reader),
            )
        } else {
            // The parameter list is the seven property types, then an Int mask and the marker
            // type, matching the defaults constructor Kotlin generates; getDeclaredConstructor
            // throws if PasswordUserTenant's parameters change and this list does not.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PasswordUserTenant> =
                this.constructorRef ?: PasswordUserTenant::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    CollectAdditionalLogOptions::class.java,
                    String::class.java,
                    String::class.java,
                    UnlockTime::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            val localAllowSharingTenantVaultCipherToAnyoneBoxed = allowSharingTenantVaultCipherToAnyone
            val localCanTeamLeadEditSharedTagBoxed = canTeamLeadEditSharedTag
            val localEncryptionKeyId = encryptionKeyId ?: throw Util.missingProperty("encryptionKeyId", "encryption_key_id", reader)
            val localKey = key ?: throw Util.missingProperty("key", "key", reader)
            val localName = name ?: throw Util.missingProperty("name", "name", reader)
            // Nulls for absent defaulted properties are passed through as they are; the
            // constructor replaces each argument whose mask bit is still set.
            return localConstructor.newInstance(
                localAllowSharingTenantVaultCipherToAnyoneBoxed, // allowSharingTenantVaultCipherToAnyone
                localCanTeamLeadEditSharedTagBoxed, // canTeamLeadEditSharedTag
                collectAdditionalLogOptions, // collectAdditionalLogOptions
                localEncryptionKeyId, // encryptionKeyId
                localKey, // key
                longestUnlockTime, // longestUnlockTime
                localName, // name
                mask, // mask of properties left at their defaults
                null, // DefaultConstructorMarker
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PasswordUserTenant?,
    ) {
        // Only non-null values are accepted; wrapping with nullSafe() lets a null be written as
        // JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, including values equal to their defaults, in the same order as
        // options.
        writer.beginObject()
        writer.name("allow_sharing_tenant_vault_cipher_to_anyone")
        booleanAdapter.toJson(writer, value_.allowSharingTenantVaultCipherToAnyone)
        writer.name("can_team_lead_edit_shared_tag")
        booleanAdapter.toJson(writer, value_.canTeamLeadEditSharedTag)
        writer.name("collect_additional_log_options")
        collectAdditionalLogOptionsAdapter.toJson(writer, value_.collectAdditionalLogOptions)
        writer.name("encryption_key_id")
        stringAdapter.toJson(writer, value_.encryptionKeyId)
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("longest_unlock_time")
        unlockTimeAdapter.toJson(writer, value_.longestUnlockTime)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
