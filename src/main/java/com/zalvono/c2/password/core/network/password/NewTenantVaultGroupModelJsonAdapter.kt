/*
 * Reads and writes NewTenantVaultGroupModel as a JSON object carrying "encryption_key_id", "id",
 * "permission" and "vault_key", the same key layout as NewTenantVaultGroupByGroupModel. The three
 * string fields share one String adapter, and "permission" goes through an enum adapter. Parsing
 * stores each value in a nullable local as its key appears and requires all four only at the end.
 * Writing emits every key in one fixed order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NewTenantVaultGroupModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<NewTenantVaultGroupModel>() {
    /**
     * selectName maps each key to its index here, 0 through 3, and returns -1 for anything else;
     * the when branches use these same indexes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "encryption_key_id",
        "id",
        "permission",
        "vault_key"
    )

    /**
     * One instance decodes and encodes all three string properties, not only encryptionKeyId.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet<Annotation>(), "encryptionKeyId"
    )

    private val vaultMemberPermissionEnumAdapter: JsonAdapter<VaultMemberPermissionEnum?> =
        moshi.adapter<VaultMemberPermissionEnum?>(
            VaultMemberPermissionEnum::class.java,
            emptySet<Annotation>(), "permission"
        )

    override fun fromJson(reader: JsonReader): NewTenantVaultGroupModel? {
        var encryptionKeyId: String? = null
        var id: String? = null
        var permission: VaultMemberPermissionEnum? = null
        var vaultKey: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is rejected immediately with a data exception, rather than being
                // left for the missing-key check after the loop.
                0 -> {
                    encryptionKeyId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "encryptionKeyId",
                            "encryption_key_id",
                            reader
                        )
                }

                1 -> {
                    // If "id" appears twice, the second value replaces the first without error.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                }

                2 -> {
                    permission = vaultMemberPermissionEnumAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("permission", "permission", reader)
                }

                3 -> {
                    vaultKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "vaultKey",
                        "vault_key",
                        reader
                    )
                }

                -1 -> {
                    // Both calls are needed, because skipping only the name would leave the reader
                    // on the value instead of the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object with only "encryption_key_id", "id" and "permission" ends the
        // loop with vaultKey still null, so construction throws a missing-property error for
        // "vault_key".
        return NewTenantVaultGroupModel(
            encryptionKeyId = encryptionKeyId ?: throw Util.missingProperty(
                "encryptionKeyId",
                "encryption_key_id",
                reader
            ),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            permission = permission ?: throw Util.missingProperty(
                "permission",
                "permission",
                reader
            ),
            vaultKey = vaultKey ?: throw Util.missingProperty(
                "vaultKey",
                "vault_key",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: NewTenantVaultGroupModel?) {
        // A null model is refused; writing null requires wrapping this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("encryption_key_id")
        stringAdapter.toJson(
            writer,
            value_.encryptionKeyId
        )
        writer.name("id")
        stringAdapter.toJson(
            writer,
            value_.id
        )
        writer.name("permission")
        vaultMemberPermissionEnumAdapter.toJson(
            writer,
            value_.permission
        )
        writer.name("vault_key")
        stringAdapter.toJson(
            writer,
            value_.vaultKey
        )
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NewTenantVaultGroupModel)"
}
