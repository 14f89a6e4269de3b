/*
 * Builds a MoveCiphersUseCase from nine scope lookups, the same set the clone factory resolves.
 */
package com.priridor.c2.password.core.domain.cipher

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MoveCiphersUseCaseFactory : Function2<Scope, ParametersHolder, MoveCiphersUseCase> {
    override fun invoke(
        scope: Scope,
        parameterHolder: ParametersHolder
    ): MoveCiphersUseCase {
        // Named arguments bind each lookup by parameter name: renaming one breaks compilation
        // here, while a changed parameter type is picked up by inference.
        return MoveCiphersUseCase(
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
