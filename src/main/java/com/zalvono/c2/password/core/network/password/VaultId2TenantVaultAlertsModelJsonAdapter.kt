/*
 * Reads and writes VaultId2TenantVaultAlertsModel as a JSON object with the keys alert and
 * vault_id. fromJson scans keys in any order into nullable locals, hands each value to the adapter
 * that Moshi supplied at construction, and skips unknown keys. It builds the model after the
 * object ends. toJson writes alert and then vault_id through the same adapters.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class VaultId2TenantVaultAlertsModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<VaultId2TenantVaultAlertsModel>() {
    /**
     * Index 0 maps to alert and index 1 to vault_id in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("alert", "vault_id")

    private val tenantVaultAlertModelAdapter: JsonAdapter<TenantVaultAlertModel> =
        moshi.adapter(TenantVaultAlertModel::class.java, emptySet(), "alert")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "vaultId")

    override fun toString(): String = "GeneratedJsonAdapter(VaultId2TenantVaultAlertsModel)"

    override fun fromJson(reader: JsonReader): VaultId2TenantVaultAlertsModel {
        var alert: TenantVaultAlertModel? = null
        var vaultId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The nested alert object is parsed entirely by the TenantVaultAlertModel adapter,
                // and an explicit null throws here.
                0 -> alert = tenantVaultAlertModelAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("alert", "alert", reader)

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
        // Both fields are required, and arguments are checked in order, so an empty object {}
        // fails on alert first.
        return VaultId2TenantVaultAlertsModel(
            alert = alert ?: throw Util.missingProperty("alert", "alert", reader),
            vaultId = vaultId ?: throw Util.missingProperty("vaultId", "vault_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: VaultId2TenantVaultAlertsModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("alert")
        tenantVaultAlertModelAdapter.toJson(writer, value_.alert)
        writer.name("vault_id")
        stringAdapter.toJson(writer, value_.vaultId)
        writer.endObject()
    }
}
