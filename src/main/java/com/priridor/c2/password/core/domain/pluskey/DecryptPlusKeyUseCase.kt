/*
 * Decrypts the locally stored plus key with the current keychain and hands it to the plus-key
 * repository; Success(false) means no key is stored locally, and errors cover a failed lookup, a
 * locked keychain or a failed decryption.
 */
package com.priridor.c2.password.core.domain.pluskey

import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.lock.repository.KeychainRepository
import com.zalvono.c2.password.data.password.pluskey.repository.PlusKeyModelRepository
import com.zalvono.c2.password.data.password.pluskey.repository.PlusKeyRepository
import com.zalvono.c2.password.data.password.pluskey.util.decrypt

class DecryptPlusKeyUseCase(
    private val keychainRepository: KeychainRepository,
    private val plusKeyRepository: PlusKeyRepository,
    private val plusKeyModelRepository: PlusKeyModelRepository,
) {
    suspend operator fun invoke(): C2Result<Boolean> {
        return when (val encryptedKey = plusKeyModelRepository.getLocalPlusKey()) {
            is C2Result.Success -> {
                // A null payload is not an error: with nothing stored there is nothing to decrypt.
                val encrypted = encryptedKey.data ?: return C2Result.Success(false)
                // A null keychain value counts as locked, so decryption is never attempted without
                // it.
                val keychain = keychainRepository.getKeychain().value ?: return C2Result.error("locked")
                val plusKey = try {
                    keychain.decrypt(encrypted)
                } catch (e: Exception) {
                    return C2Result.Error(e)
                }
                plusKeyRepository.updatePlusKey(plusKey)
                C2Result.Success(true)
            }

            is C2Result.Error -> encryptedKey
        }
    }
}
