/*
 * Creates an EnsureCipherMigratedUseCase whose only dependency, a GetMigratedAttachmentUseCase, is
 * resolved from the supplied Koin scope; resolution throws if that type has no unqualified
 * definition.
 */
package com.priridor.c2.password.core.domain.cipher

import com.priridor.c2.password.core.domain.cipher.migrate.EnsureCipherMigratedUseCase
import com.priridor.c2.password.core.domain.cipher.migrate.GetMigratedAttachmentUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class EnsureCipherMigratedUseCaseFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val getMigratedAttachmentUseCase = scope.get<GetMigratedAttachmentUseCase>(qualifier = null, parameters = null)
        return EnsureCipherMigratedUseCase(getMigratedAttachmentUseCase)
    }
}
