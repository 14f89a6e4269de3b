/*
 * Builds a SaveSharedCipherUseCase from the cipher model repository and a CreateCipherUseCase
 * resolved from the Koin scope.
 */
package com.priridor.c2.password.core.domain.cipher

import com.priridor.c2.password.core.domain.cipher.share.SaveSharedCipherUseCase
import com.zalvono.c2.password.data.password.cipher.repository.CipherModelRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SaveSharedCipherUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
    val cipherModelRepository = scope.get<CipherModelRepository>()
    // CreateCipherUseCase is used without an import, so it is a type from this same package.
    val createCipherUseCase = scope.get<CreateCipherUseCase>()
    return SaveSharedCipherUseCase(cipherModelRepository, createCipherUseCase)
  }
}
