/*
 * Reads and writes VaultId2AdminIgnoreAlertsModel as a JSON object with two required keys, ignores
 * and vault_id. fromJson matches keys by their position in options, stores each value in a
 * nullable local and skips unknown keys. It checks for absent keys only after the object closes.
 * toJson writes ignores and then vault_id. Conversion of each element in the ignores array is left
 * to the adapter Moshi resolves for VaultAdminIgnoreAlert.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class VaultId2AdminIgnoreAlertsModelJsonAdapter(moshi: Moshi) : JsonAdapter<VaultId2AdminIgnoreAlertsModel>() {

    /**
     * Branch 0 in fromJson handles ignores and branch 1 handles vault_id, so this order and those
     * branch numbers must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ignores", "vault_id")

    private val listOfVaultAdminIgnoreAlertAdapter: JsonAdapter<List<VaultAdminIgnoreAlert>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                VaultAdminIgnoreAlert::class.java), emptySet(), "ignores")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "vaultId")

    override fun toString(): String = "GeneratedJsonAdapter(VaultId2AdminIgnoreAlertsModel)"

    /**
     * An explicit null for either key throws at once, while an empty ignores array is accepted and
     * yields an empty list; if both keys are missing, missingProperty names ignores because it is
     * checked first.
     */
    override fun fromJson(reader: JsonReader): VaultId2AdminIgnoreAlertsModel {
        var ignores: List<VaultAdminIgnoreAlert>? = null
        var vaultId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    ignores = listOfVaultAdminIgnoreAlertAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("ignores", "ignores", reader)
                }
                1 -> {
                    vaultId = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("vaultId", "vault_id", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VaultId2AdminIgnoreAlertsModel( ignores = ignores ?:
                throw Util.missingProperty("ignores", "ignores", reader),
                vaultId = vaultId ?: throw Util.missingProperty("vaultId", "vault_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: VaultId2AdminIgnoreAlertsModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("ignores")
        listOfVaultAdminIgnoreAlertAdapter.toJson(writer, value.ignores)
        writer.name("vault_id")
        stringAdapter.toJson(writer, value.vaultId)
        writer.endObject()
    }
}
