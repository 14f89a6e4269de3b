/*
 * Refreshes cipher data by reading the current vault and tenant vault IDs, then fetching personal,
 * vault, tenant vault and shared ciphers concurrently. It returns the first error found in a fixed
 * order, otherwise success with no data.
 */
package com.priridor.c2.password.core.domain.cipher

import com.priridor.c2.password.core.domain.cipher.share.GetSharedCiphersUseCase
import com.zalvono.c2.password.core.common.awaitAllTyped
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.password.cipher.repository.CipherModelRepository
import com.zalvono.c2.password.data.password.vault.repository.VaultModelRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first

class GetCiphersUseCase(
    private val vaultModelRepository: VaultModelRepository,
    private val cipherModelRepository: CipherModelRepository,
    private val getSharedCiphersUseCase: GetSharedCiphersUseCase,
) {
    suspend operator fun invoke(): C2Result<Unit> = coroutineScope {
        // first() takes the flow's current value; a null model or vaults map gives an empty list,
        // which is still passed on.
        val vaultIds = vaultModelRepository.vaultModels.first()?.vaults?.keys?.toList() ?: listOf()
        val tenantVaultIds = vaultModelRepository.tenantVaultModels.first()?.vaults?.keys?.toList() ?: listOf()

        // All four requests run in parallel inside coroutineScope, so every one finishes before
        // any error is checked, and an exception thrown by one cancels the others.
        val (cCipher, cVaultCipherModels, cTenantVaultCipherModels, sharedCiphers) = awaitAllTyped(
            async {
                cipherModelRepository.getCipherModels()
            },
            async {
                cipherModelRepository.getAllVaultCipherModels(vaultIds)
            },
            async {
                cipherModelRepository.getAllTenantVaultCipherModels(tenantVaultIds)
            },
            async {
                getSharedCiphersUseCase()
            }
        )

        // Errors are checked in this order, so if several requests fail only the personal cipher
        // error is returned.
        if (cCipher is C2Result.Error) {
            return@coroutineScope cCipher
        }

        if (cVaultCipherModels is C2Result.Error) {
            return@coroutineScope cVaultCipherModels
        }

        if (cTenantVaultCipherModels is C2Result.Error) {
            return@coroutineScope cTenantVaultCipherModels
        }

        if (sharedCiphers is C2Result.Error) {
            return@coroutineScope sharedCiphers
        }

        // Reached only when none of the four results is an Error.
        C2Result.success()
    }
}
