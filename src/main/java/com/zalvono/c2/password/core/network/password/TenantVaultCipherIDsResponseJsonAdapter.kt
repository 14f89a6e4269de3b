/*
 * Converts TenantVaultCipherIDsResponse to and from JSON with Moshi's JsonReader and JsonWriter.
 * fromJson walks the object's keys and hands the "vaults" value to a list adapter obtained once
 * from the Moshi instance, skipping any other key. toJson writes that single key back through the
 * same list adapter.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TenantVaultCipherIDsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TenantVaultCipherIDsResponse>() {
    /**
     * Key table for selectName: "vaults" yields 0, and any other name yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("vaults")

    /**
     * The list adapter is looked up from Moshi when this adapter is constructed; "vaults" is the
     * field name Moshi uses in its error messages.
     */
    private val listOfVaultIdSharedCipherIdModelAdapter: JsonAdapter<List<VaultIdSharedCipherIdModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, VaultIdSharedCipherIdModel::class.java),
            emptySet(), "vaults")

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("TenantVaultCipherIDsResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): TenantVaultCipherIDsResponse {
        // Stays null until the key is read, so a missing key can be detected after the loop.
        var vaults1: List<VaultIdSharedCipherIdModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for "vaults" throws here, because the property is
                    // non-nullable.
                    vaults1 = listOfVaultIdSharedCipherIdModelAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("vaults", "vaults", reader)
                }
                -1 -> {
                    // Unknown keys are dropped, both name and value, so extra fields don't break
                    // parsing; a repeated "vaults" key keeps the last value read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key throws only after the object is closed; for example, {} and {"other":1}
        // both end here.
        return TenantVaultCipherIDsResponse(
            vaults = vaults1 ?: throw Util.missingProperty("vaults", "vaults", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TenantVaultCipherIDsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vaults")
        listOfVaultIdSharedCipherIdModelAdapter.toJson(writer, value_.vaults)
        writer.endObject()
    }
}
