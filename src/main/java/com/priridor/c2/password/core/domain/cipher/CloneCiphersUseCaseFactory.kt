/*
 * Builds a CloneCiphersUseCase from a Koin scope; its Function2 shape matches a Koin definition,
 * so an instance can be registered directly.
 */
package com.priridor.c2.password.core.domain.cipher

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CloneCiphersUseCaseFactory :
    Function2<Scope, ParametersHolder, CloneCiphersUseCase> {
    override fun invoke(
        scope: Scope,
        parameterHolder: ParametersHolder
    ): CloneCiphersUseCase {
        // Each scope.get() infers its type from the parameter it fills, and a type with no
        // definition makes Koin throw before construction.
        return CloneCiphersUseCase(
            cipherModelRepository = scope.get(),
            cipherRepository = scope.get(),
            keychainRepository = scope.get(),
            vaultRepository = scope.get(),
            encryptCipherUseCase = scope.get(),
            migrateCiphersUseCase = scope.get(),
            refreshCipherUseCase = scope.get(),
            refreshUseCase = scope.get(),
            scanAndUpdateUseCase = scope.get()
        )
    }
}
