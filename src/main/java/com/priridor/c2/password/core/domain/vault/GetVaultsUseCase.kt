/*
 * Loads personal and tenant vault models from the repository at the same time, then reports the
 * first failure, checking personal vaults before tenant vaults, or success. User models are loaded
 * in a separate job whose outcome never affects the result.
 */
package com.priridor.c2.password.core.domain.vault

import com.zalvono.c2.password.core.common.awaitAllTyped
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.password.vault.repository.VaultModelRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class GetVaultsUseCase(
    private val vaultModelRepository: VaultModelRepository,
) {
    suspend operator fun invoke(): C2Result<Unit> = coroutineScope {
        // Fetch the user models in a separate IO scope; the result is not awaited
        CoroutineScope(Dispatchers.IO).launch {
            vaultModelRepository.getC2UserModels()
        }
        // Both requests are children of coroutineScope, so this function does not return until
        // both have finished, even when one fails early.
        val (getVaultsResult, getTenantVaultsResult) = awaitAllTyped(
            async { vaultModelRepository.getVaultModels() },
            async { vaultModelRepository.getTenantVaultModels() },
        )
        // If both requests fail, only the personal vault error is returned.
        if (getVaultsResult is C2Result.Error) {
            return@coroutineScope getVaultsResult
        }
        if (getTenantVaultsResult is C2Result.Error) {
            return@coroutineScope getTenantVaultsResult
        }
        C2Result.success()
    }
}
