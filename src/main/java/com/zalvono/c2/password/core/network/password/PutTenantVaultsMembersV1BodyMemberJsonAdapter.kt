/*
 * Converts PutTenantVaultsMembersV1BodyMember to and from a JSON object with the keys id and
 * permission. fromJson reads keys in any order, sends each value to the string or enum adapter and
 * skips unknown keys. Both fields must be present and non-null before the constructor runs. toJson
 * writes id and then permission.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PutTenantVaultsMembersV1BodyMemberJsonAdapter(moshi: Moshi) :
    JsonAdapter<PutTenantVaultsMembersV1BodyMember>() {
    /**
     * selectName returns 0 for id, 1 for permission and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "permission")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val vaultMemberPermissionEnumAdapter: JsonAdapter<VaultMemberPermissionEnum> =
        moshi.adapter(VaultMemberPermissionEnum::class.java, emptySet(), "permission")

    /**
     * A capacity of 56 equals the 21-character prefix plus the 34-character class name and the
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("PutTenantVaultsMembersV1BodyMember").append(')')
    }

    public override fun fromJson(reader: JsonReader): PutTenantVaultsMembersV1BodyMember {
        var id: String? = null
        var permission: VaultMemberPermissionEnum? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null for either field throws at once instead of leaving the local
                // variable null.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                    "id", reader)

                1 -> permission = vaultMemberPermissionEnumAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("permission", "permission", reader)
            }
        }
        reader.endObject()
        // These checks run after the object closes and in order, so a body that lacks both keys
        // reports id as missing.
        return PutTenantVaultsMembersV1BodyMember(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            permission = permission ?: throw Util.missingProperty("permission", "permission",
                reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: PutTenantVaultsMembersV1BodyMember?) {
        // Only non-null values are accepted; wrap the adapter with nullSafe() to handle nullable
        // members.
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
