/*
 * Holds tenant vaults keyed by id, built from network models and serialized through a generated
 * Moshi adapter; list copies the values into a new list.
 */
package com.zalvono.c2.password.data.password.vault.model

import com.squareup.moshi.JsonClass
import com.zalvono.c2.password.core.network.password.TenantVaultModel as ApiTenantVaultModel

@JsonClass(generateAdapter = true)
data class TenantVaultModels(val vaults: Map<String, TenantVaultModel>) {
    companion object {
        /**
         * If two network vaults share an id, associateBy keeps the later one.
         */
        fun from(vaults: List<ApiTenantVaultModel>): TenantVaultModels =
            TenantVaultModels(vaults = vaults.map(TenantVaultModel::from).associateBy(TenantVaultModel::id))
    }

    val list: List<TenantVaultModel>
        get() = vaults.values.toList()
}
