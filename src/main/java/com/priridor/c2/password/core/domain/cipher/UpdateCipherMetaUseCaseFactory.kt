/*
 * Koin definition for UpdateCipherMetaUseCase, built from the cipher model, keychain and vault
 * repositories found in the scope.
 */
package com.priridor.c2.password.core.domain.cipher

import com.priridor.c2.password.core.domain.cipher.update.UpdateCipherMetaUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UpdateCipherMetaUseCaseFactory : Function2<Scope, ParametersHolder, UpdateCipherMetaUseCase> {
    override fun invoke(
        scope: Scope,
        parameterHolder: ParametersHolder
    ): UpdateCipherMetaUseCase {
        // Nothing from parameterHolder is read, so the result depends only on what the scope
        // provides.
        return UpdateCipherMetaUseCase(
            cipherModelRepository = scope.get(),
            keychainRepository = scope.get(),
            vaultRepository = scope.get()
        )
    }
}
