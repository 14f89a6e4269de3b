/*
 * Creates a RefreshCipherUseCase from the cipher model, cipher, keychain and vault repositories in
 * the supplied Koin scope.
 */
package com.priridor.c2.password.core.domain.cipher

import com.zalvono.c2.password.data.lock.repository.KeychainRepository
import com.zalvono.c2.password.data.password.cipher.repository.CipherModelRepository
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import com.zalvono.c2.password.data.password.vault.repository.VaultRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RefreshCipherUseCaseFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val cipherModelRepository = scope.get<CipherModelRepository>(qualifier = null, parameters = null)
        val cipherRepository = scope.get<CipherRepository>(qualifier = null, parameters = null)
        val keychainRepository = scope.get<KeychainRepository>(qualifier = null, parameters = null)
        val vaultRepository = scope.get<VaultRepository>(qualifier = null, parameters = null)
        // RefreshCipherUseCase needs no import because it sits in this same package; the
        // restore-history and trash factories here request it from the scope, so it must be
        // registered for them to resolve.
        return RefreshCipherUseCase(cipherModelRepository, cipherRepository, keychainRepository, vaultRepository)
    }
}
