/*
 * Creates a GetCipherHistoryUseCase by resolving six repositories from the supplied Koin scope:
 * account, cipher model, cipher, keychain, vault model and vault. They are fetched one after
 * another and passed positionally, so the argument order must match the constructor's.
 */
package com.priridor.c2.password.core.domain.cipher

import com.priridor.c2.password.core.domain.cipher.history.GetCipherHistoryUseCase
import com.zalvono.c2.password.data.account.repository.AccountRepository
import com.zalvono.c2.password.data.lock.repository.KeychainRepository
import com.zalvono.c2.password.data.password.cipher.repository.CipherModelRepository
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import com.zalvono.c2.password.data.password.vault.repository.VaultModelRepository
import com.zalvono.c2.password.data.password.vault.repository.VaultRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetCipherHistoryUseCaseFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Lookups run in sequence; if a later one throws, the repositories already fetched are
        // dropped and no use case is built.
        val accountRepository = scope.get<AccountRepository>(qualifier = null, parameters = null)
        val cipherModelRepository = scope.get<CipherModelRepository>(qualifier = null, parameters = null)
        val cipherRepository = scope.get<CipherRepository>(qualifier = null, parameters = null)
        val keychainRepository = scope.get<KeychainRepository>(qualifier = null, parameters = null)
        val vaultModelRepository = scope.get<VaultModelRepository>(qualifier = null, parameters = null)
        val vaultRepository = scope.get<VaultRepository>(qualifier = null, parameters = null)
        return GetCipherHistoryUseCase(accountRepository, cipherModelRepository, cipherRepository, keychainRepository, vaultModelRepository, vaultRepository)
    }
}
