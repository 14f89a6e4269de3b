package com.priridor.c2.password.core.domain.cipher.autofill

import com.zalvono.c2.password.core.model.cipher.CipherType
import com.zalvono.c2.password.data.autofillcipher.model.AutofillCipher
import com.zalvono.c2.password.data.autofillcipher.repository.AutofillCipherRepository
import com.zalvono.c2.password.data.lock.repository.KeychainRepository
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import kotlinx.coroutines.flow.combine

/**
 * A use case that encapsulates the logic to watch autofill ciphers by filtering,
 * mapping, and updating them in the autofill cipher repository.
 */
class WatchAutofillCiphersUseCase(
    private val autofillCipherRepository: AutofillCipherRepository,
    private val cipherRepository: CipherRepository,
    private val keychainRepository: KeychainRepository,
) {

    /**
     * Invokes the use case to start watching autofill ciphers. This method
     * combines flows from cipher and keychain repositories, filters ciphers
     * by login type, maps them to autofill format, and saves them to the
     * autofill cipher repository.
     */
    suspend operator fun invoke() {
        // combine emits only after both flows have emitted once, then again on every change to
        // either. Collection runs until both flows complete or the caller is cancelled.
        combine(
            cipherRepository.ciphers,
            keychainRepository.keychain,
        ) { ciphers, keychain ->
            ciphers to keychain
        }.collect { (ciphers, keychain) ->
            // Ciphers are only pushed to autofill while a keychain is available
            if (keychain != null) {
                // The whole filtered list is sent on each emission and may be empty. While the
                // keychain is null nothing is sent, so the repository keeps its previous list.
                autofillCipherRepository.updateAutofillCiphers(
                    ciphers =
                        ciphers.values.filter { it.type == CipherType.Login }
                            .map { AutofillCipher.from(it) },
                )
            }
        }
    }
}
