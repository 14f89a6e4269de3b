/*
 * Koin definition that builds a GetCiphersUseCase from three scope lookups.
 */
package com.priridor.c2.password.core.domain.cipher

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetCiphersUseCaseFactory : Function2<Scope, ParametersHolder, GetCiphersUseCase> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): GetCiphersUseCase {
        // Arguments are positional, so each get() takes its type from the constructor parameter in
        // the same slot.
        return GetCiphersUseCase(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
