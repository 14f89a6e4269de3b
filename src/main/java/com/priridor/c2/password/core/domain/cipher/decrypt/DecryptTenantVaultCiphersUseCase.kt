/*
 * Rebuilds the decrypted cipher set for all tenant vaults. It loads every locally stored cipher
 * model, reads the current tenant vaults once, and decrypts each tenant's models with that
 * tenant's vault. The result goes to the cipher repository in one update. A load error is returned
 * unchanged, before anything is written.
 */
package com.priridor.c2.password.core.domain.cipher.decrypt

import com.priridor.c2.password.core.domain.encryptionkey.DecryptErrorEventUseCase
import com.zalvono.c2.password.core.common.mapNotNullAsync
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.model.AllTenantVaultCipherModels
import com.zalvono.c2.password.core.model.cipher.model.TenantVaultCipherModels
import com.zalvono.c2.password.data.password.cipher.repository.CipherModelRepository
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import com.zalvono.c2.password.data.password.cipher.util.decrypt
import com.zalvono.c2.password.data.password.vault.model.TenantVault
import com.zalvono.c2.password.data.password.vault.repository.VaultRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first

class DecryptTenantVaultCiphersUseCase(
    private val cipherModelRepository: CipherModelRepository,
    private val cipherRepository: CipherRepository,
    private val vaultRepository: VaultRepository,
    private val decryptErrorEventUseCase: DecryptErrorEventUseCase,
) {
    suspend operator fun invoke(): C2Result<Unit> {
        val allModels = when (val result = cipherModelRepository.getAllLocalTenantVaultCipherModels()) {
            is C2Result.Success -> result.data
            is C2Result.Error -> return result
        }
        // first() takes only the current emission of the vault flow and suspends until one
        // arrives.
        val tenantVaults = vaultRepository.getTenantVaults().first()

        val decryptedAllCiphers = allModels.decrypt(tenantVaults)

        // The map is keyed by tenant id, then by cipher id.
        cipherRepository.updateAllTenantVaultCiphers(decryptedAllCiphers)
        return C2Result.success()
    }

    private suspend fun AllTenantVaultCipherModels.decrypt(
        tenantVaults: Map<String, TenantVault>,
    ): Map<String, Map<String, Cipher>> {
        return models.mapNotNull {
            val tenantId = it.key
            // A tenant with no vault in the map is skipped, so it is absent from the written
            // result.
            val tenantVault = tenantVaults[tenantId] ?: return@mapNotNull null
            val ciphers = tenantVault.decrypt(it.value)
            // If two ciphers share an id, associateBy keeps the last one.
            tenantId to ciphers.associateBy { cipher -> cipher.id }
        }.toMap()
    }

    private suspend fun TenantVault.decrypt(
        models: TenantVaultCipherModels,
    ): List<Cipher> {
        // Each model is decrypted by this vault inside decryptErrorEventUseCase, with the work
        // dispatched on Dispatchers.Default.
        return models.models.values.toList().mapNotNullAsync(Dispatchers.Default) {
            decryptErrorEventUseCase { decrypt(it) }
        }
    }
}
