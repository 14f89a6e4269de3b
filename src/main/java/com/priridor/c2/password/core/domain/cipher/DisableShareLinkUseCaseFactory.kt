/*
 * Builds a DisableShareLinkUseCase from the cipher model repository and the refresh use case, both
 * resolved from the Koin scope.
 */
package com.priridor.c2.password.core.domain.cipher

import com.priridor.c2.password.core.domain.cipher.share.DisableShareLinkUseCase
import com.priridor.c2.password.core.domain.cipher.share.RefreshSharedCiphersUseCase
import com.zalvono.c2.password.data.password.cipher.repository.CipherModelRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DisableShareLinkUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
    val cipherModelRepository = scope.get<CipherModelRepository>()
    // Resolving RefreshSharedCiphersUseCase in turn needs GetSharedCiphersUseCase and
    // InitSharedCiphersUseCase, as its factory in this package shows.
    val refreshSharedCiphersUseCase = scope.get<RefreshSharedCiphersUseCase>()
    return DisableShareLinkUseCase(cipherModelRepository, refreshSharedCiphersUseCase)
  }
}
