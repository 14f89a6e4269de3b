/*
 * Builds a GetSharedCiphersUseCase from the cipher model and vault model repositories resolved
 * from the Koin scope.
 */
package com.priridor.c2.password.core.domain.cipher

import com.priridor.c2.password.core.domain.cipher.share.GetSharedCiphersUseCase
import com.zalvono.c2.password.data.password.cipher.repository.CipherModelRepository
import com.zalvono.c2.password.data.password.vault.repository.VaultModelRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetSharedCiphersUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
    val cipherModelRepository = scope.get<CipherModelRepository>()
    val vaultModelRepository = scope.get<VaultModelRepository>()
    // RefreshSharedCiphersUseCaseFactory resolves the use case built here as one of its own
    // dependencies.
    return GetSharedCiphersUseCase(cipherModelRepository, vaultModelRepository)
  }
}
