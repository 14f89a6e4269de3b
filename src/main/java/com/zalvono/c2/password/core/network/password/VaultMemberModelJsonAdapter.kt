/*
 * Converts VaultMemberModel to and from a JSON object with snake_case keys through Moshi.
 * Construction fetches delegate adapters from the supplied Moshi for strings and for the two
 * member enums. fromJson matches each key against a fixed options table, keeps each decoded value
 * in a local, and builds the model only after the whole object has been read. toJson writes the
 * six fields in a fixed order. Apart from these immutable delegates, no state is kept between
 * calls.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VaultMemberModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VaultMemberModel>() {
    /**
     * The order of these names fixes the indices that selectName returns in fromJson: account_id
     * is 0 and status is 5. Reordering this list without changing the when branches would store
     * values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "account_id",
        "email",
        "id",
        "name",
        "permission",
        "status",
    )

    /**
     * This single String adapter serves all four string fields (account_id, email, id and name),
     * even though it is requested under the accountId label.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "accountId",
    )

    /**
     * The enum is decoded by whatever adapter the supplied Moshi provides for
     * VaultMemberPermissionEnum.
     */
    private val vaultMemberPermissionEnumAdapter: JsonAdapter<VaultMemberPermissionEnum> =
        moshi.adapter(
            VaultMemberPermissionEnum::class.java,
            emptySet(),
            "permission",
        )

    private val vaultMemberStatusEnumAdapter: JsonAdapter<VaultMemberStatusEnum> =
        moshi.adapter(
            VaultMemberStatusEnum::class.java,
            emptySet(),
            "status",
        )

    /**
     * The capacity 38 is exactly the result's length: 21 characters for "GeneratedJsonAdapter(",
     * 16 for "VaultMemberModel" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("VaultMemberModel").append(')')
    }

    /**
     * Every local starts as null, so a key that never appears can be told apart from one that was
     * read. If a key repeats, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): VaultMemberModel {
        var accountId: String? = null
        var email: String? = null
        var id: String? = null
        var name: String? = null
        var permission: VaultMemberPermissionEnum? = null
        var status: VaultMemberStatusEnum? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name that is not listed.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null here throws at once, naming both the Kotlin property
                    // and the JSON key. An absent key is caught only after the loop.
                    accountId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "accountId",
                        "account_id",
                        reader,
                    )
                }

                1 -> {
                    email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "email",
                        "email",
                        reader,
                    )
                }

                2 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader,
                    )
                }

                3 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader,
                    )
                }

                4 -> {
                    permission = vaultMemberPermissionEnumAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "permission",
                            "permission",
                            reader,
                        )
                }

                5 -> {
                    status = vaultMemberStatusEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "status",
                        "status",
                        reader,
                    )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed so that the next hasNext call
                    // sees the following key. A nested object or array under an unknown key is
                    // skipped whole.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked in parameter order, so the first missing field is the one reported.
        // For example, an object that lacks both email and status fails on email.
        return VaultMemberModel(
            accountId = accountId ?: throw Util.missingProperty("accountId", "account_id", reader),
            email = email ?: throw Util.missingProperty("email", "email", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            permission = permission ?: throw Util.missingProperty(
                "permission",
                "permission",
                reader,
            ),
            status = status ?: throw Util.missingProperty("status", "status", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: VaultMemberModel?,
    ) {
        // A null model is rejected instead of being written as JSON null. Callers that need null
        // support must wrap this adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // The keys are written in the same order as the options table, and each value goes through
        // the same delegate that reads it.
        writer.beginObject()
        writer.name("account_id")
        stringAdapter.toJson(writer, value_.accountId)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("permission")
        vaultMemberPermissionEnumAdapter.toJson(writer, value_.permission)
        writer.name("status")
        vaultMemberStatusEnumAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
