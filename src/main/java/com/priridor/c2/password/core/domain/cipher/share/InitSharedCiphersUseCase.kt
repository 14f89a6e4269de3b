/*
 * Builds one combined map of shared-cipher flags from three local lookups and passes it to the
 * cipher repository. The three lookups run concurrently in one coroutine scope and are awaited
 * together. The first failed lookup is returned, checked in a fixed order. Otherwise the per-vault
 * maps are flattened and merged into a single map for updateSharedCiphers.
 */
package com.priridor.c2.password.core.domain.cipher.share

import com.zalvono.c2.password.core.common.awaitAllTyped
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.password.cipher.repository.CipherModelRepository
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class InitSharedCiphersUseCase(
    private val cipherModelRepository: CipherModelRepository,
    private val cipherRepository: CipherRepository
) {

    /**
     * Returns C2Result.success() only after updateSharedCiphers has run; any failed lookup returns
     * early, so the repository is not updated with a partial map.
     */
    suspend operator fun invoke(): C2Result<Unit> = coroutineScope {
        val getLocalSharedCiphersDeferred = async { cipherModelRepository.getLocalSharedCiphers() }
        val getLocalSharedVaultCiphersDeferred =
            async { cipherModelRepository.getAllLocalSharedVaultCiphers() }
        val getLocalSharedTenantVaultCiphersDeferred =
            async { cipherModelRepository.getAllLocalSharedTenantVaultCiphers() }
        // The three results are destructured in the same order the deferreds were passed, so each
        // name matches its source.
        val (
            localSharedCiphersResult,
            localSharedVaultCiphersResult,
            localSharedTenantVaultCiphersResult
        ) = awaitAllTyped(
            getLocalSharedCiphersDeferred,
            getLocalSharedVaultCiphersDeferred,
            getLocalSharedTenantVaultCiphersDeferred
        )
        // Errors are checked in declaration order, so if several lookups fail only the plain
        // shared-cipher error is reported.
        if (localSharedCiphersResult is C2Result.Error) return@coroutineScope localSharedCiphersResult
        if (localSharedVaultCiphersResult is C2Result.Error) return@coroutineScope localSharedVaultCiphersResult
        if (localSharedTenantVaultCiphersResult is C2Result.Error) return@coroutineScope localSharedTenantVaultCiphersResult
        val localSharedCiphers = localSharedCiphersResult.successData
        // Merge the per-vault maps; later entries win on duplicate keys
        val vaultSharedCiphers = localSharedVaultCiphersResult.successData.values
            .fold(emptyMap<String, Boolean>()) { merged, ciphers -> merged + ciphers }
        // Tenant-vault maps are flattened the same way as vault maps, with later vaults winning on
        // duplicate keys.
        val tenantVaultSharedCiphers = localSharedTenantVaultCiphersResult.successData.values
            .fold(emptyMap<String, Boolean>()) { merged, ciphers -> merged + ciphers }
        // Right-hand maps override equal keys: a key that is false in the local map but true in a
        // tenant vault map ends up true.
        val sharedCiphers = localSharedCiphers + vaultSharedCiphers + tenantVaultSharedCiphers
        cipherRepository.updateSharedCiphers(sharedCiphers)
        C2Result.success()
    }
}
