/*
 * Creates a DecryptMyVaultCiphersUseCase when Koin invokes it, fetching the cipher model, cipher
 * and keychain repositories and the decrypt error event use case from the given scope, then
 * handing them to the constructor in that order.
 */
package com.priridor.c2.password.core.domain.cipher

import com.priridor.c2.password.core.domain.cipher.decrypt.DecryptMyVaultCiphersUseCase
import com.priridor.c2.password.core.domain.encryptionkey.DecryptErrorEventUseCase
import com.zalvono.c2.password.data.lock.repository.KeychainRepository
import com.zalvono.c2.password.data.password.cipher.repository.CipherModelRepository
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DecryptMyVaultCiphersUseCaseFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // A null qualifier selects the unqualified definition of each type, and the lookup throws
        // if none is registered, so a partly built use case is never returned.
        val cipherModelRepository = scope.get<CipherModelRepository>(qualifier = null, parameters = null)
        val cipherRepository = scope.get<CipherRepository>(qualifier = null, parameters = null)
        val keychainRepository = scope.get<KeychainRepository>(qualifier = null, parameters = null)
        val decryptErrorEventUseCase = scope.get<DecryptErrorEventUseCase>(qualifier = null, parameters = null)
        return DecryptMyVaultCiphersUseCase(cipherModelRepository, cipherRepository, keychainRepository, decryptErrorEventUseCase)
    }
}
