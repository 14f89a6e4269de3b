/*
 * Builds an InitSharedCiphersUseCase from the cipher model and cipher repositories taken from the
 * Koin scope.
 */
package com.priridor.c2.password.core.domain.cipher

import com.priridor.c2.password.core.domain.cipher.share.InitSharedCiphersUseCase
import com.zalvono.c2.password.data.password.cipher.repository.CipherModelRepository
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DecryptCiphersUseCaseFactory and RefreshSharedCiphersUseCaseFactory both resolve the type built
 * here, so it is a shared dependency of the decrypt and refresh paths.
 */
class InitSharedCiphersUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
    val cipherModelRepository = scope.get<CipherModelRepository>()
    val cipherRepository = scope.get<CipherRepository>()
    return InitSharedCiphersUseCase(cipherModelRepository, cipherRepository)
  }
}
