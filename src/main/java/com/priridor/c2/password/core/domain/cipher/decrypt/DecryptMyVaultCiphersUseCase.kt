/*
 * Decrypts the locally stored cipher models with the current keychain and stores the resulting
 * ciphers in the vault, keyed by id. The keychain is read first, and its absence ends the call
 * with an error before any models load. A loading error is passed back unchanged. Each model is
 * decrypted concurrently on the default dispatcher inside the error-event use case, and models
 * that yield null are left out.
 */
package com.priridor.c2.password.core.domain.cipher.decrypt

import com.priridor.c2.password.core.domain.encryptionkey.DecryptErrorEventUseCase
import com.zalvono.c2.encryptionkey.model.keychain.Keychain
import com.zalvono.c2.password.core.common.mapNotNullAsync
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.model.CipherModels
import com.zalvono.c2.password.data.lock.repository.KeychainRepository
import com.zalvono.c2.password.data.password.cipher.repository.CipherModelRepository
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import com.zalvono.c2.password.data.password.cipher.util.decrypt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first

class DecryptMyVaultCiphersUseCase(
    private val cipherModelRepository: CipherModelRepository,
    private val cipherRepository: CipherRepository,
    private val keychainRepository: KeychainRepository,
    private val decryptErrorEventUseCase: DecryptErrorEventUseCase,
) {
    suspend operator fun invoke(): C2Result<Unit> {
        // No keychain means the vault is locked
        val keychain = keychainRepository.getKeychain().first()
            ?: return C2Result.error("locked")
        // Only the Success branch calls the cipher repository, so on a loading error
        // updateMyVaultCiphers is never reached.
        return when (val result = cipherModelRepository.getLocalCipherModels()) {
            is C2Result.Success -> {
                // Keys come from the decrypted ciphers' ids; if two share an id, associateBy keeps
                // the later one.
                cipherRepository.updateMyVaultCiphers(
                    keychain.decrypt(result.data).associateBy { it.id }
                )
                C2Result.success()
            }
            is C2Result.Error -> result
        }
    }

    // Ciphers that fail to decrypt are dropped from the result
    private suspend fun Keychain.decrypt(cipherModels: CipherModels): List<Cipher> = cipherModels.ciphers.values.toList().mapNotNullAsync(Dispatchers.Default) { cipherModel ->
        decryptErrorEventUseCase {
            // this@decrypt is the Keychain receiver; a single CipherModel resolves to the imported
            // util decrypt, not to this private extension.
            this@decrypt.decrypt(cipherModel)
        }
    }
}
