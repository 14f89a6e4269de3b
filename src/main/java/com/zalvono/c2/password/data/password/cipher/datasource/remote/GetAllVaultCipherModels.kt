/*
 * Fetches each vault's cipher models and merges them into one AllVaultCipherModels keyed by vault
 * id; an empty params map makes no request and yields empty models.
 */
package com.zalvono.c2.password.data.password.cipher.datasource.remote

import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.cipher.model.AllVaultCipherModels

internal suspend fun PasswordCipherDataSource.getAllVaultCipherModelsRequest(params: Map<String, Long?>): AllVaultCipherModels {
    // Every request runs before any result is checked, so a failure is thrown only after all
    // vaults were queried, and it is the first failure in iteration order.
    return params.map { (vaultId, ts) ->
        vaultId to getVaultCipherModels(vaultId, ts)
    }.map { (vaultId, it) ->
        when (it) {
            is C2Result.Success -> {
                vaultId to it.data
            }

            is C2Result.Error -> {
                throw it.exception
            }
        }
    }.toMap().let {
        AllVaultCipherModels(models = it)
    }
}
