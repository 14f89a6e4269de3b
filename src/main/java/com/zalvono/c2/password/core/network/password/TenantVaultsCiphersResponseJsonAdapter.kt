/*
 * Converts a TenantVaultsCiphersResponse to and from a JSON object with a single "vaults" array,
 * whose elements go through the VaultId2CiphersModel list adapter fetched from Moshi at
 * construction. fromJson ignores every other key, and it fails if "vaults" is absent or null.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class TenantVaultsCiphersResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TenantVaultsCiphersResponse>() {
    /**
     * Index 0 from selectName corresponds to "vaults"; any other name gives -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("vaults")

    private val listOfVaultId2CiphersModelAdapter: JsonAdapter<List<VaultId2CiphersModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, VaultId2CiphersModel::class.java),
            emptySet(), "vaults")

    /**
     * The capacity 49 is 21 for "GeneratedJsonAdapter(" plus 27 for "TenantVaultsCiphersResponse"
     * plus 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("TenantVaultsCiphersResponse").append(')')
    }

    public override fun fromJson(reader: JsonReader): TenantVaultsCiphersResponse {
        var vaults: List<VaultId2CiphersModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails here, while an empty array yields an empty list.
                0 -> vaults = listOfVaultId2CiphersModelAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("vaults", "vaults", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The response is built only after the object is closed; a body with no "vaults" key
        // throws missingProperty.
        return TenantVaultsCiphersResponse(
                vaults = vaults ?: throw Util.missingProperty("vaults", "vaults", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: TenantVaultsCiphersResponse?) {
        // Null is refused rather than written; wrap the adapter with nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vaults")
        listOfVaultId2CiphersModelAdapter.toJson(writer, value.vaults)
        writer.endObject()
    }
}
