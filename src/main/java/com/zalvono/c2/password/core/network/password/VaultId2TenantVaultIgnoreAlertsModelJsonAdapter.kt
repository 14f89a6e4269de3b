/*
 * Reads and writes VaultId2TenantVaultIgnoreAlertsModel as a JSON object that holds an ignores
 * array and a vault_id string. fromJson gathers each key into a nullable local in whatever order
 * it appears. It delegates values to adapters built once from the Moshi instance and constructs
 * the model only after endObject. toJson emits ignores and then vault_id.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class VaultId2TenantVaultIgnoreAlertsModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<VaultId2TenantVaultIgnoreAlertsModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ignores", "vault_id")

    /**
     * The parameterized List type lets Moshi supply a list adapter that decodes each element with
     * the VaultIgnoreAlert adapter.
     */
    private val listOfVaultIgnoreAlertAdapter:
        JsonAdapter<List<VaultIgnoreAlert>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, VaultIgnoreAlert::class.java), emptySet(), "ignores")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "vaultId")

    override fun toString(): String = "GeneratedJsonAdapter(VaultId2TenantVaultIgnoreAlertsModel)"

    override fun fromJson(reader: JsonReader): VaultId2TenantVaultIgnoreAlertsModel {
        var ignores: List<VaultIgnoreAlert>? = null
        var vaultId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array is accepted as an empty list; only a JSON null throws.
                0 -> ignores = listOfVaultIgnoreAlertAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("ignores", "ignores", reader)

                1 -> vaultId = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("vaultId", "vault_id", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For input {"vault_id":"v1"}, the loop ends with ignores still null, so construction
        // throws missingProperty for ignores.
        return VaultId2TenantVaultIgnoreAlertsModel(
            ignores = ignores ?: throw Util.missingProperty("ignores", "ignores", reader),
            vaultId = vaultId ?: throw Util.missingProperty("vaultId", "vault_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: VaultId2TenantVaultIgnoreAlertsModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output key order is fixed, whatever order fromJson read the keys in.
        writer.beginObject()
        writer.name("ignores")
        listOfVaultIgnoreAlertAdapter.toJson(writer, value_.ignores)
        writer.name("vault_id")
        stringAdapter.toJson(writer, value_.vaultId)
        writer.endObject()
    }
}
