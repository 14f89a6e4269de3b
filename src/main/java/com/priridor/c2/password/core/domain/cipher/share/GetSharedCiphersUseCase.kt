/*
 * Requests shared ciphers through the cipher repository from three sources at once: the user's
 * own, the known vaults and the tenant vaults. Vault ids are read once from the first values of
 * the vault model flows before any request starts. The call returns only success or the first
 * error found, in a fixed order.
 */
package com.priridor.c2.password.core.domain.cipher.share

import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.common.awaitAllTyped
import com.zalvono.c2.password.data.password.cipher.repository.CipherModelRepository
import com.zalvono.c2.password.data.password.vault.repository.VaultModelRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first

class GetSharedCiphersUseCase(
    private val cipherModelRepository: CipherModelRepository,
    private val vaultModelRepository: VaultModelRepository
) {
    suspend operator fun invoke(): C2Result<Unit> = coroutineScope {
        // If the model or its vault map is null, the id list is empty, but the vault request is
        // still made with that empty list.
        val vaultIds = vaultModelRepository.vaultModels.first()?.vaults?.keys?.toList() ?: listOf()
        val tenantVaultIds =
            vaultModelRepository.tenantVaultModels.first()?.vaults?.keys?.toList() ?: listOf()

        // The three requests run concurrently inside coroutineScope, so an exception thrown by one
        // cancels its siblings.
        val deferredMyCiphers = async { cipherModelRepository.getSharedCiphers() }
        val deferredSyncAllVaults = async { cipherModelRepository.getAllSharedVaultCiphers(vaultIds) }
        val deferredSyncAllTenantVaults = async { cipherModelRepository.getAllSharedTenantVaultCiphers(tenantVaultIds) }
        return@coroutineScope awaitAllTyped(
            deferredMyCiphers,
            deferredSyncAllVaults,
            deferredSyncAllTenantVaults
        ).let { (myCiphers, syncAllVaults, syncAllTenantVaults) ->
            when {
                // Errors are checked in this order, so if several requests fail, only the earliest
                // error is returned and the others are dropped.
                myCiphers is C2Result.Error -> myCiphers
                syncAllVaults is C2Result.Error -> syncAllVaults
                syncAllTenantVaults is C2Result.Error -> syncAllTenantVaults
                else -> C2Result.success()
            }
        }
    }
}
