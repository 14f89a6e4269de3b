/*
 * Converts PutTenantVaultMembersByAccountV1BodyVault to and from a JSON object with "id" and
 * "permission". Reading fills nullable locals as keys arrive in any order and skips unknown keys.
 * It builds the object only after the closing brace, so a missing field is reported at the end.
 * Writing emits id first, then permission.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PutTenantVaultMembersByAccountV1BodyVaultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PutTenantVaultMembersByAccountV1BodyVault>() {
    /**
     * selectName maps "id" to 0, "permission" to 1, and any other key to -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "permission")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")
    /**
     * How enum constants map to JSON text is decided by the adapter Moshi returns for
     * VaultMemberPermissionEnum, not in this class.
     */
    private val vaultMemberPermissionEnumAdapter: JsonAdapter<VaultMemberPermissionEnum> =
            moshi.adapter(VaultMemberPermissionEnum::class.java,
            emptySet(), "permission")

    /**
     * 63 = 21 for the prefix + 41 for the class name + 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(63) {
            append("GeneratedJsonAdapter(").append("PutTenantVaultMembersByAccountV1BodyVault").append(')')
            }
    override fun fromJson(reader: JsonReader): PutTenantVaultMembersByAccountV1BodyVault {
        var id: String? = null
        var permission: VaultMemberPermissionEnum? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> permission = vaultMemberPermissionEnumAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("permission", "permission", reader)
                -1 -> {
                    // skipName consumes the unmatched key and skipValue its value, including any
                    // nested object or array. The reader stays aligned only if both run.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":"a"} passes the loop but throws missingProperty for permission here,
        // while {"id":null} already threw at the null check inside the loop.
        return PutTenantVaultMembersByAccountV1BodyVault(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            permission = permission ?: throw Util.missingProperty("permission", "permission",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PutTenantVaultMembersByAccountV1BodyVault?) {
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
