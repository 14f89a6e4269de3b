/*
 * Converts AccountGetResponseTenant to and from a JSON object using Moshi's streaming reader and
 * writer. The constructor asks the Moshi instance for one adapter per distinct property type, and
 * every fromJson and toJson call reuses them. Reading matches each key against a prebuilt options
 * table and collects the values into nullable locals. It builds the object only after the whole
 * JSON object has been consumed. Writing emits all seven keys in one fixed order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccountGetResponseTenantJsonAdapter(moshi: Moshi) : JsonAdapter<AccountGetResponseTenant>() {
    /**
     * selectName returns a key's position in this list, so the order must stay in step with the
     * when branches in fromJson: "key" gives 4, "name" gives 6, and any unlisted key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("allow_sharing_tenant_vault_cipher_to_anyone",
            "can_team_lead_edit_shared_tag", "collect_additional_log_options", "encryption_key_id", "key",
            "longest_unlock_time", "name")

    /**
     * This one adapter serves both boolean properties, not only the one named here.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, setOf(),
            "allowSharingTenantVaultCipherToAnyone")

    /**
     * Delegates the nested object to whatever adapter Moshi supplies for
     * CollectAdditionalLogOptions.
     */
    private val collectAdditionalLogOptionsAdapter: JsonAdapter<CollectAdditionalLogOptions> =
            moshi.adapter(CollectAdditionalLogOptions::class.java, setOf(), "collectAdditionalLogOptions")

    /**
     * Shared by encryptionKeyId, key and name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
            "encryptionKeyId")

    private val unlockTimeEnumAdapter: JsonAdapter<UnlockTimeEnum> = moshi.adapter(UnlockTimeEnum::class.java,
            setOf(), "longestUnlockTime")

    /**
     * The capacity 46 is the exact output length: a 21-character prefix, the 24-character class
     * name and the closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("AccountGetResponseTenant").append(')')
    }

    override fun fromJson(reader: JsonReader): AccountGetResponseTenant {
        // Null here means the key has not been seen yet; if a key appears twice, the later value
        // overwrites the earlier one.
        var allowSharingTenantVaultCipherToAnyone: Boolean? = null
        var canTeamLeadEditSharedTag: Boolean? = null
        var collectAdditionalLogOptions: CollectAdditionalLogOptions? = null
        var encryptionKeyId: String? = null
        var key: String? = null
        var longestUnlockTime: UnlockTimeEnum? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null under a known key throws here rather than leaving the local
                    // unset, so a null value and a missing key produce different errors.
                    allowSharingTenantVaultCipherToAnyone = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("allowSharingTenantVaultCipherToAnyone",
                            "allow_sharing_tenant_vault_cipher_to_anyone", reader)
                }
                1 -> {
                    canTeamLeadEditSharedTag = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("canTeamLeadEditSharedTag",
                            "can_team_lead_edit_shared_tag", reader)
                }
                2 -> {
                    collectAdditionalLogOptions = collectAdditionalLogOptionsAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("collectAdditionalLogOptions",
                            "collect_additional_log_options", reader)
                }
                3 -> {
                    encryptionKeyId = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("encryptionKeyId",
                            "encryption_key_id", reader)
                }
                4 -> {
                    key = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("key", "key", reader)
                }
                5 -> {
                    longestUnlockTime = unlockTimeEnumAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("longestUnlockTime",
                            "longest_unlock_time", reader)
                }
                6 -> {
                    name = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("name", "name", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped along with the name, otherwise the reader would be
                    // left on that value instead of the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any local still null here means its key was absent; for example, an object with every
        // field except "key" fails at the key argument, and the error reports both the Kotlin and
        // the JSON name.
        return AccountGetResponseTenant(
            allowSharingTenantVaultCipherToAnyone = allowSharingTenantVaultCipherToAnyone ?:
                    throw Util.missingProperty("allowSharingTenantVaultCipherToAnyone",
                    "allow_sharing_tenant_vault_cipher_to_anyone", reader),
            canTeamLeadEditSharedTag = canTeamLeadEditSharedTag ?:
                    throw Util.missingProperty("canTeamLeadEditSharedTag",
                    "can_team_lead_edit_shared_tag", reader),
            collectAdditionalLogOptions = collectAdditionalLogOptions ?:
                    throw Util.missingProperty("collectAdditionalLogOptions",
                    "collect_additional_log_options", reader),
            encryptionKeyId = encryptionKeyId ?:
                    throw Util.missingProperty("encryptionKeyId", "encryption_key_id", reader),
            key = key ?: throw Util.missingProperty("key", "key", reader),
            longestUnlockTime = longestUnlockTime ?:
                    throw Util.missingProperty("longestUnlockTime", "longest_unlock_time", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AccountGetResponseTenant?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in this order whatever order they were read in, and none is omitted
        // because every property is non-null.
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
        unlockTimeEnumAdapter.toJson(writer, value_.longestUnlockTime)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
