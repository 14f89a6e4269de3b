/*
 * Reads and writes one vault member entry as a JSON object with the keys account_id,
 * encryption_key_id, permission and vault_key. fromJson gathers each known key into a nullable
 * local and skips unknown keys. It checks that all four keys were seen only after the closing
 * brace. toJson writes the four keys in a fixed order. The three string fields share one string
 * adapter, and permission goes through Moshi's adapter for VaultMemberPermissionEnum.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostTenantVaultsMembersV1BodyMemberJsonAdapter(moshi: Moshi) :
    JsonAdapter<PostTenantVaultsMembersV1BodyMember>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is account_id, 1 is
     * encryption_key_id, 2 is permission and 3 is vault_key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account_id", "encryption_key_id", "permission", "vault_key")

    /**
     * This one string adapter serves accountId, encryptionKeyId and vaultKey alike.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accountId")

    private val vaultMemberPermissionEnumAdapter: JsonAdapter<VaultMemberPermissionEnum> = moshi.adapter(VaultMemberPermissionEnum::class.java, emptySet(), "permission")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "PostTenantVaultsMembersV1BodyMember" + ")"
    }

    override fun fromJson(reader: JsonReader): PostTenantVaultsMembersV1BodyMember {
        var accountId: String? = null
        var encryptionKeyId: String? = null
        var permission: VaultMemberPermissionEnum? = null
        var vaultKey: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key that is present with a JSON null value fails immediately, and the
                    // error names both the Kotlin property and the JSON key.
                    accountId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountId", "account_id", reader)
                }
                1 -> {
                    encryptionKeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("encryptionKeyId", "encryption_key_id", reader)
                }
                2 -> {
                    permission = vaultMemberPermissionEnumAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("permission", "permission", reader)
                }
                3 -> {
                    vaultKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vaultKey", "vault_key", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name leaves the reader on the next key,
                    // even when the value is a nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key overwrites the earlier value. A key that never appeared leaves its local
        // null and fails here. For example, an object with only account_id fails on
        // encryptionKeyId.
        return PostTenantVaultsMembersV1BodyMember(
            accountId = accountId ?: throw Util.missingProperty("accountId", "account_id", reader),
            encryptionKeyId = encryptionKeyId ?: throw Util.missingProperty("encryptionKeyId", "encryption_key_id", reader),
            permission = permission ?: throw Util.missingProperty("permission", "permission", reader),
            vaultKey = vaultKey ?: throw Util.missingProperty("vaultKey", "vault_key", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PostTenantVaultsMembersV1BodyMember?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account_id")
        stringAdapter.toJson(writer, value_.accountId)
        writer.name("encryption_key_id")
        stringAdapter.toJson(writer, value_.encryptionKeyId)
        writer.name("permission")
        vaultMemberPermissionEnumAdapter.toJson(writer, value_.permission)
        writer.name("vault_key")
        stringAdapter.toJson(writer, value_.vaultKey)
        writer.endObject()
    }
}
