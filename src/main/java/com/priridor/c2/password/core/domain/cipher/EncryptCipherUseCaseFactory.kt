/*
 * Creates an EncryptCipherUseCase from the scope's TagRepository and
 * GetSharedTagPermissionUseCase, passed in that order.
 */
package com.priridor.c2.password.core.domain.cipher

import com.priridor.c2.password.core.domain.cipher.encrypt.EncryptCipherUseCase
import com.priridor.c2.password.core.domain.tag.GetSharedTagPermissionUseCase
import com.zalvono.c2.password.data.password.tag.repository.TagRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class EncryptCipherUseCaseFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val repository = scope.get<TagRepository>(qualifier = null, parameters = null)
        // This dependency is itself a use case, so resolving it may run its own definition and
        // further lookups before the constructor below is reached.
        val getSharedTagPermissionUseCase = scope.get<GetSharedTagPermissionUseCase>(qualifier = null, parameters = null)
        return EncryptCipherUseCase(repository, getSharedTagPermissionUseCase)
    }
}
