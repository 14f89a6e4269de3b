/*
 * Creates a DecryptSharedVaultCiphersUseCase from dependencies resolved in the supplied Koin
 * scope.
 */
package com.priridor.c2.password.core.domain.cipher

import com.priridor.c2.password.core.domain.cipher.decrypt.DecryptSharedVaultCiphersUseCase
import com.priridor.c2.password.core.domain.encryptionkey.DecryptErrorEventUseCase
import com.zalvono.c2.password.data.password.cipher.repository.CipherModelRepository
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import com.zalvono.c2.password.data.password.vault.repository.VaultRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DecryptSharedVaultCiphersUseCaseFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val cipherModelRepository = scope.get<CipherModelRepository>(qualifier = null, parameters = null)
        val cipherRepository = scope.get<CipherRepository>(qualifier = null, parameters = null)
        // This shared variant takes a VaultRepository where DecryptMyVaultCiphersUseCaseFactory
        // takes a KeychainRepository; the other three lookups are the same.
        val vaultRepository = scope.get<VaultRepository>(qualifier = null, parameters = null)
        val decryptErrorEventUseCase = scope.get<DecryptErrorEventUseCase>(qualifier = null, parameters = null)
        // Arguments are positional, so their order must follow the constructor's parameter order:
        // cipher models, ciphers, vaults, then the error event use case.
        return DecryptSharedVaultCiphersUseCase(cipherModelRepository, cipherRepository, vaultRepository, decryptErrorEventUseCase)
    }
}
