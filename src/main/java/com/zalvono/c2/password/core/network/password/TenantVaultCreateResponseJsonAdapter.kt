/*
 * Converts TenantVaultCreateResponse to and from a JSON object with two required string keys,
 * member_id and vault_id, using one String adapter from Moshi for both. fromJson keeps each value
 * in a nullable local and rejects absent keys only after the object closes. toJson always writes
 * member_id and then vault_id.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class TenantVaultCreateResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TenantVaultCreateResponse>() {
    /**
     * Index 0 is member_id and index 1 is vault_id, matching the when branches in fromJson. Any
     * other name yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("member_id", "vault_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "memberId",
    )

    /**
     * The capacity 47 is the output length: 21 for the prefix, 25 for the type name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("TenantVaultCreateResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): TenantVaultCreateResponse {
        var memberId: String? = null
        var vaultId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null throws at once. A repeated member_id keeps the last value.
                    memberId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("memberId", "member_id", reader)
                }

                1 -> {
                    vaultId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("vaultId", "vault_id", reader)
                }

                -1 -> {
                    // The unmatched name is still pending after selectName, so it is skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Explicit nulls were already rejected in the loop, so null here means the key never
        // appeared. member_id is checked first, so an empty object reports member_id.
        if (memberId == null) {
            throw missingProperty("memberId", "member_id", reader)
        }
        if (vaultId == null) {
            throw missingProperty("vaultId", "vault_id", reader)
        }
        return TenantVaultCreateResponse(
            memberId = memberId,
            vaultId = vaultId,
        )
    }

    /**
     * Throws on a null model instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: TenantVaultCreateResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("member_id")
        stringAdapter.toJson(writer, value_.memberId)
        writer.name("vault_id")
        stringAdapter.toJson(writer, value_.vaultId)
        writer.endObject()
    }
}
