/*
 * Creates a StageCiphersUseCase around the CipherRepository resolved from the supplied Koin scope;
 * the trash factory in this package also requests that use case.
 */
package com.priridor.c2.password.core.domain.cipher

import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class StageCiphersUseCaseFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val repository = scope.get<CipherRepository>(qualifier = null, parameters = null)
        return StageCiphersUseCase(repository)
    }
}
