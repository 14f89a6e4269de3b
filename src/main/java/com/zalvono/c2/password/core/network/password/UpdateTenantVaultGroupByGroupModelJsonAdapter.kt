/*
 * Converts an UpdateTenantVaultGroupByGroupModel to and from a JSON object with "id" and
 * "permission" keys. The string and permission enum adapters come from Moshi at construction.
 * fromJson collects both keys in any order and skips unknown ones, then requires both to be
 * present and non-null. toJson writes id first, then permission.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UpdateTenantVaultGroupByGroupModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UpdateTenantVaultGroupByGroupModel>() {
    /**
     * Index 0 selects "id" and index 1 selects "permission", matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "permission")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val vaultMemberPermissionEnumAdapter: JsonAdapter<VaultMemberPermissionEnum> =
            moshi.adapter(VaultMemberPermissionEnum::class.java, emptySet(), "permission")

    /**
     * The capacity 56 is 21 for "GeneratedJsonAdapter(" plus 34 for the class name plus 1 for the
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("UpdateTenantVaultGroupByGroupModel").append(')')
    }

    public override fun fromJson(reader: JsonReader): UpdateTenantVaultGroupByGroupModel {
        var id: String? = null
        var permission: VaultMemberPermissionEnum? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)

                // The permission text is decoded by the enum adapter from Moshi; a JSON null here
                // throws unexpectedNull.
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
        // If either key never appeared, its local is still null and missingProperty is thrown,
        // even when the other key was read.
        return UpdateTenantVaultGroupByGroupModel(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                permission = permission ?: throw Util.missingProperty("permission", "permission",
                        reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: UpdateTenantVaultGroupByGroupModel?) {
        if (value == null) {
            // Writing a null model needs the nullSafe() wrapper.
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
