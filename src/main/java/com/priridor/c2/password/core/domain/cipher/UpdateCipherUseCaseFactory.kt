/*
 * Builds an UpdateCipherUseCase from eleven dependencies taken from the Koin scope, more than any
 * other factory here.
 */
package com.priridor.c2.password.core.domain.cipher

import com.priridor.c2.password.core.domain.cipher.update.UpdateCipherUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UpdateCipherUseCaseFactory : Function2<Scope, ParametersHolder, UpdateCipherUseCase> {
    override fun invoke(
        scope: Scope,
        parameterHolder: ParametersHolder
    ): UpdateCipherUseCase {
        // Each get() resolves the scope's definition for the parameter's type; if that definition
        // is itself a factory, its lookups run first and any failure aborts this construction.
        return UpdateCipherUseCase(
            cipherModelRepository = scope.get(),
            cipherRepository = scope.get(),
            keychainRepository = scope.get(),
            tagRepository = scope.get(),
            vaultRepository = scope.get(),
            encryptCipherUseCase = scope.get(),
            ensureCipherMigratedUseCase = scope.get(),
            refreshCipherUseCase = scope.get(),
            scanAndUpdateUseCase = scope.get(),
            updateCipherTagsUseCase = scope.get(),
            updateCipherMetaUseCase = scope.get()
        )
    }
}
