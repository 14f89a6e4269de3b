/*
 * Koin definition that builds a RefreshCiphersUseCase from two positional scope lookups.
 */
package com.priridor.c2.password.core.domain.cipher

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RefreshCiphersUseCaseFactory :
    Function2<Scope, ParametersHolder, RefreshCiphersUseCase> {
    override fun invoke(
        scope: Scope,
        parameterHolder: ParametersHolder
    ): RefreshCiphersUseCase {
        // Each get() call is typed by its argument slot, and a missing binding makes Koin throw.
        return RefreshCiphersUseCase(
            scope.get(),
            scope.get()
        )
    }
}
