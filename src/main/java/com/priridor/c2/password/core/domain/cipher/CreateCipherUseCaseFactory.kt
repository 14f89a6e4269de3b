/*
 * Supplies a Koin definition that assembles a CreateCipherUseCase from seven dependencies looked
 * up in the given scope.
 */
package com.priridor.c2.password.core.domain.cipher

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CreateCipherUseCaseFactory : Function2<Scope, ParametersHolder, CreateCipherUseCase> {
    override fun invoke(
        scope: Scope,
        parameterHolder: ParametersHolder
    ): CreateCipherUseCase {
        // Resolution runs on every invoke, so each call returns a new use case; sharing of the
        // injected objects depends on their own definitions.
        return CreateCipherUseCase(
            cipherModelRepository = scope.get(),
            keychainRepository = scope.get(),
            vaultRepository = scope.get(),
            encryptCipherUseCase = scope.get(),
            ensureRateDialogShownUseCase = scope.get(),
            refreshCipherUseCase = scope.get(),
            scanAndUpdateUseCase = scope.get()
        )
    }
}
