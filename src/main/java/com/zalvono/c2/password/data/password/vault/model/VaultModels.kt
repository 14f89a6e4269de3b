/*
 * Groups converted vaults into a map keyed by vault id.
 */
package com.zalvono.c2.password.data.password.vault.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VaultModels internal constructor(
    val vaults: Map<String, VaultModel>
) {
    internal companion object {
        fun from(vaults: List<com.zalvono.c2.password.core.network.password.VaultModel>): VaultModels {
            val vaultModels = vaults.map {
                VaultModel.from(it)
            }
            // associateBy keeps only the last vault for a repeated id, so duplicates collapse to
            // one entry.
            return VaultModels(vaultModels.associateBy { it.id })
        }
    }

    val list: List<VaultModel> get() = vaults.values.toList()
}
