/*
 * Builds a RefreshSharedCiphersUseCase by combining the get and init shared-cipher use cases
 * resolved from the Koin scope.
 */
package com.priridor.c2.password.core.domain.cipher

import com.priridor.c2.password.core.domain.cipher.share.GetSharedCiphersUseCase
import com.priridor.c2.password.core.domain.cipher.share.InitSharedCiphersUseCase
import com.priridor.c2.password.core.domain.cipher.share.RefreshSharedCiphersUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RefreshSharedCiphersUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
    val getSharedCiphersUseCase = scope.get<GetSharedCiphersUseCase>()
    val initSharedCiphersUseCase = scope.get<InitSharedCiphersUseCase>()
    // DisableShareLinkUseCaseFactory resolves this result, so a failed lookup here also stops that
    // use case from being built.
    return RefreshSharedCiphersUseCase(getSharedCiphersUseCase, initSharedCiphersUseCase)
  }
}
