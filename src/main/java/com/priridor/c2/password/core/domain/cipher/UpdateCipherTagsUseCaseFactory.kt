/*
 * Builds an UpdateCipherTagsUseCase from five scope lookups: three repositories,
 * getSharedTagPermissionUseCase and refreshCipherUseCase.
 */
package com.priridor.c2.password.core.domain.cipher

import com.priridor.c2.password.core.domain.cipher.update.UpdateCipherTagsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UpdateCipherTagsUseCaseFactory :
    Function2<Scope, ParametersHolder, UpdateCipherTagsUseCase> {
    override fun invoke(
        scope: Scope,
        parameterHolder: ParametersHolder
    ): UpdateCipherTagsUseCase {
        // Every lookup happens inside invoke, so a dependency missing from the scope surfaces only
        // when this use case is first requested.
        return UpdateCipherTagsUseCase(
            cipherModelRepository = scope.get(),
            tagRepository = scope.get(),
            vaultRepository = scope.get(),
            getSharedTagPermissionUseCase = scope.get(),
            refreshCipherUseCase = scope.get()
        )
    }
}
