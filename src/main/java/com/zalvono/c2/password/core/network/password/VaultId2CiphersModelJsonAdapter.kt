/*
 * Converts VaultId2CiphersModel to and from a JSON object with the keys ciphers, last_modified_at
 * and vault_id. Reading stores each field in a nullable local. Each value goes to a per-type
 * adapter obtained from the Moshi instance at construction. The model is built only once the
 * object closes. Writing emits the three keys in a fixed order through the same adapters.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class VaultId2CiphersModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<VaultId2CiphersModel>() {
    /**
     * Option indices 0, 1 and 2 match the when branches in fromJson, so reordering these names
     * would send values to the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ciphers", "last_modified_at",
        "vault_id")

    private val listOfTenantVaultCipherModelAdapter:
        JsonAdapter<List<TenantVaultCipherModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TenantVaultCipherModel::class.java), emptySet(), "ciphers")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "lastModifiedAt")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "vaultId")

    override fun toString(): String = "GeneratedJsonAdapter(VaultId2CiphersModel)"

    override fun fromJson(reader: JsonReader): VaultId2CiphersModel {
        var ciphers: List<TenantVaultCipherModel>? = null
        var lastModifiedAt: Long? = null
        var vaultId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key that is not in options.
            when (reader.selectName(options)) {
                // A JSON null under a present key throws at once, rather than being treated as a
                // missing key.
                0 -> ciphers = listOfTenantVaultCipherModelAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("ciphers", "ciphers", reader)

                1 -> lastModifiedAt = longAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("lastModifiedAt", "last_modified_at", reader)

                2 -> vaultId = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("vaultId", "vault_id", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including nested objects or arrays, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys may arrive in any order, and a repeated key keeps its last value; a key that never
        // appeared throws missingProperty here.
        return VaultId2CiphersModel(
            ciphers = ciphers ?: throw Util.missingProperty("ciphers", "ciphers", reader),
            lastModifiedAt = lastModifiedAt ?: throw Util.missingProperty("lastModifiedAt",
                "last_modified_at", reader),
            vaultId = vaultId ?: throw Util.missingProperty("vaultId", "vault_id", reader)
        )
    }

    /**
     * A null model is rejected instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: VaultId2CiphersModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ciphers")
        listOfTenantVaultCipherModelAdapter.toJson(writer, value_.ciphers)
        writer.name("last_modified_at")
        longAdapter.toJson(writer, value_.lastModifiedAt)
        writer.name("vault_id")
        stringAdapter.toJson(writer, value_.vaultId)
        writer.endObject()
    }
}
