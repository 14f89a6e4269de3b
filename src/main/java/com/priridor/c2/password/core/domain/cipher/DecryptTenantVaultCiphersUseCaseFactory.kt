/*
 * Creates a DecryptTenantVaultCiphersUseCase from four dependencies looked up in the supplied Koin
 * scope, with the same inputs and order as the shared-vault factory.
 */
package com.priridor.c2.password.core.domain.cipher

import com.priridor.c2.password.core.domain.cipher.decrypt.DecryptTenantVaultCiphersUseCase
import com.priridor.c2.password.core.domain.encryptionkey.DecryptErrorEventUseCase
import com.zalvono.c2.password.data.password.cipher.repository.CipherModelRepository
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import com.zalvono.c2.password.data.password.vault.repository.VaultRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DecryptTenantVaultCiphersUseCaseFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Each lookup passes parameters = null, so nothing in this factory's own ParametersHolder
        // is forwarded to the definitions of its dependencies.
        val cipherModelRepository = scope.get<CipherModelRepository>(qualifier = null, parameters = null)
        val cipherRepository = scope.get<CipherRepository>(qualifier = null, parameters = null)
        val vaultRepository = scope.get<VaultRepository>(qualifier = null, parameters = null)
        val decryptErrorEventUseCase = scope.get<DecryptErrorEventUseCase>(qualifier = null, parameters = null)
        // The result is typed Any, so the compiler does not check it against the type under which
        // this factory is registered.
        return DecryptTenantVaultCiphersUseCase(cipherModelRepository, cipherRepository, vaultRepository, decryptErrorEventUseCase)
    }
}
