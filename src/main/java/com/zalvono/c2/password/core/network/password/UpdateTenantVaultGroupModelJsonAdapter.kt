/*
 * Converts an UpdateTenantVaultGroupModel to and from a JSON object with "id" and "permission"
 * keys, using the same key layout as the by-group adapter. The adapters come from Moshi when the
 * adapter is built. fromJson accepts the keys in any order and skips unknown names, then requires
 * both keys to be non-null. toJson always writes id first, then permission.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UpdateTenantVaultGroupModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UpdateTenantVaultGroupModel>() {
    /**
     * The index order must stay aligned with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "permission")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val vaultMemberPermissionEnumAdapter: JsonAdapter<VaultMemberPermissionEnum> =
            moshi.adapter(VaultMemberPermissionEnum::class.java, emptySet(), "permission")

    /**
     * The capacity 49 is 21 for "GeneratedJsonAdapter(" plus 27 for "UpdateTenantVaultGroupModel"
     * plus 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("UpdateTenantVaultGroupModel").append(')')
    }

    public override fun fromJson(reader: JsonReader): UpdateTenantVaultGroupModel {
        var id: String? = null
        var permission: VaultMemberPermissionEnum? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)

                // A present but null permission fails at once, rather than after the object has
                // been read.
                1 -> permission = vaultMemberPermissionEnumAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("permission", "permission", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A body containing only "id" reaches this point and throws missingProperty for
        // permission.
        return UpdateTenantVaultGroupModel(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                permission = permission ?: throw Util.missingProperty("permission", "permission",
                        reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: UpdateTenantVaultGroupModel?) {
        if (value == null) {
            // Nullable values must go through nullSafe(), because this method never writes a JSON
            // null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("permission")
        vaultMemberPermissionEnumAdapter.toJson(writer, value.permission)
        writer.endObject()
    }
}
