/*
 * Converts TenantVaultGroupModel to and from a JSON object holding a string id and a permission,
 * which the VaultMemberPermissionEnum adapter from Moshi decodes. fromJson reads the keys in any
 * order and skips unknown ones. It rejects explicit nulls as soon as they are read and absent keys
 * only after the object closes. toJson writes id and then permission.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class TenantVaultGroupModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TenantVaultGroupModel>() {
    /**
     * Index 0 is id and index 1 is permission. Reordering these names means swapping the when
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "permission")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )

    /**
     * This delegate, not this class, decides how a permission string maps to a constant and what
     * happens with an unknown one.
     */
    private val vaultMemberPermissionEnumAdapter: JsonAdapter<VaultMemberPermissionEnum> = moshi.adapter(
        VaultMemberPermissionEnum::class.java,
        emptySet(),
        "permission",
    )

    /**
     * The capacity 43 is the output length: 21 for the prefix, 21 for the type name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("TenantVaultGroupModel").append(')')
    }

    override fun fromJson(reader: JsonReader): TenantVaultGroupModel {
        var id: String? = null
        var permission: VaultMemberPermissionEnum? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                }

                1 -> {
                    // A permission of null fails here with both names in the message, before any
                    // presence check.
                    permission = vaultMemberPermissionEnumAdapter.fromJson(reader) ?: throw unexpectedNull("permission", "permission", reader)
                }

                -1 -> {
                    // The name must be consumed before its value because selectName left it
                    // unread.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // After the object closes, id is checked before permission, so an object missing both
        // reports id.
        reader.endObject()
        if (id == null) {
            throw missingProperty("id", "id", reader)
        }
        if (permission == null) {
            throw missingProperty("permission", "permission", reader)
        }
        return TenantVaultGroupModel(
            id = id,
            permission = permission,
        )
    }

    /**
     * Throws on a null model instead of writing JSON null, and writes id before permission.
     */
    override fun toJson(writer: JsonWriter, value_: TenantVaultGroupModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("permission")
        vaultMemberPermissionEnumAdapter.toJson(writer, value_.permission)
        writer.endObject()
    }
}
