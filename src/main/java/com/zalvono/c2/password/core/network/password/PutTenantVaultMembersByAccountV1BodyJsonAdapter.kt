/*
 * Converts PutTenantVaultMembersByAccountV1Body to and from a one-key JSON object and hands the
 * "vaults" array itself to a list adapter resolved from Moshi at construction. Reading accepts
 * unknown keys and skips them, and fails if "vaults" is null or absent. Writing always emits
 * exactly that one key.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class PutTenantVaultMembersByAccountV1BodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PutTenantVaultMembersByAccountV1Body>() {
    /**
     * The name table is encoded once: selectName returns 0 for "vaults" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("vaults")
    /**
     * The list adapter is resolved once here and reused for every read and write.
     */
    private val listOfPutTenantVaultMembersByAccountV1BodyVaultAdapter:
            JsonAdapter<List<PutTenantVaultMembersByAccountV1BodyVault>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            PutTenantVaultMembersByAccountV1BodyVault::class.java), emptySet(), "vaults")

    /**
     * Capacity 58 is the exact length: 21 for "GeneratedJsonAdapter(", 36 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(58) {
            append("GeneratedJsonAdapter(").append("PutTenantVaultMembersByAccountV1Body").append(')') }
    override fun fromJson(reader: JsonReader): PutTenantVaultMembersByAccountV1Body {
        var vaults: List<PutTenantVaultMembersByAccountV1BodyVault>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated "vaults" key overwrites the earlier value, and an explicit JSON null
                // throws at once.
                0 -> vaults = listOfPutTenantVaultMembersByAccountV1BodyVaultAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("vaults", "vaults", reader)
                -1 -> {
                    // The unmatched key and then its whole value, nested content included, must
                    // both be consumed before the loop reads the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PutTenantVaultMembersByAccountV1Body(
            vaults = vaults ?: throw Util.missingProperty("vaults", "vaults", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PutTenantVaultMembersByAccountV1Body?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vaults")
        listOfPutTenantVaultMembersByAccountV1BodyVaultAdapter.toJson(writer,
        value_.vaults)
        writer.endObject()
    }
}
