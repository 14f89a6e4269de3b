/*
 * Loads the locally stored vault cipher models, decrypts those that belong to shared vaults, and
 * passes the result to the cipher repository. invoke fetches the models, then takes the current
 * shared-vault map, and calls the outer decrypt. The outer decrypt pairs each vault's models with
 * its SharedVault and calls the inner decrypt once per vault. The result maps each vault id to
 * that vault's ciphers, keyed by cipher id.
 */
package com.priridor.c2.password.core.domain.cipher.decrypt

import com.priridor.c2.password.core.domain.encryptionkey.DecryptErrorEventUseCase
import com.zalvono.c2.password.core.common.mapNotNullAsync
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.model.AllVaultCipherModels
import com.zalvono.c2.password.core.model.cipher.model.VaultCipherModels
import com.zalvono.c2.password.data.password.cipher.repository.CipherModelRepository
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import com.zalvono.c2.password.data.password.cipher.util.decrypt
import com.zalvono.c2.password.data.password.vault.model.SharedVault
import com.zalvono.c2.password.data.password.vault.repository.VaultRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first

class DecryptSharedVaultCiphersUseCase(
    private val cipherModelRepository: CipherModelRepository,
    private val cipherRepository: CipherRepository,
    private val vaultRepository: VaultRepository,
    private val decryptErrorEventUseCase: DecryptErrorEventUseCase
) {

    suspend operator fun invoke(): C2Result<Unit> {
        // If loading the models fails, that error is returned at once and nothing is decrypted or
        // written.
        val allModels = when (val result = cipherModelRepository.getAllLocalVaultCipherModels()) {
            is C2Result.Success -> result.data
            is C2Result.Error -> return result
        }
        // first() takes one snapshot of the shared-vault flow and suspends until the flow emits
        // it.
        val sharedVaults = vaultRepository.getSharedVaults().first()

        val allCiphers = decrypt(allModels, sharedVaults)

        cipherRepository.updateAllSharedVaultCiphers(allCiphers)
        return C2Result.success()
    }

    private suspend fun decrypt(
        allModels: AllVaultCipherModels,
        sharedVaults: Map<String, SharedVault>
    ): Map<String, Map<String, Cipher>> {
        // Vault ids with no matching shared vault are skipped. For example, models for vaults A
        // and B with only A shared give a map holding just A.
        return allModels.models.mapNotNull { (vaultId, models) ->
            sharedVaults[vaultId]?.let { sharedVault ->
                val ciphers = decrypt(sharedVault, models)
                // If two ciphers share an id, associateBy keeps the later one.
                vaultId to ciphers.associateBy { it.id }
            }
        }.toMap()
    }

    private suspend fun decrypt(
        vault: SharedVault,
        models: VaultCipherModels
    ): List<Cipher> {
        // Each model is decrypted inside decryptErrorEventUseCase, on Dispatchers.Default.
        return models.models.values.toList()
            .mapNotNullAsync(Dispatchers.Default) { model ->
                decryptErrorEventUseCase {
                    vault.decrypt(model)
                }
            }
    }
}
