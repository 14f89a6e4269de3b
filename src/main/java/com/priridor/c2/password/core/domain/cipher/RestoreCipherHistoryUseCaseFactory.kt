/*
 * Creates a RestoreCipherHistoryUseCase that is built from two other use cases rather than from
 * repositories, both looked up in the supplied Koin scope.
 */
package com.priridor.c2.password.core.domain.cipher

import com.priridor.c2.password.core.domain.cipher.history.RestoreCipherHistoryUseCase
import com.priridor.c2.password.core.domain.cipher.update.UpdateCipherUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RestoreCipherHistoryUseCaseFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Both lookups must succeed before the constructor runs; otherwise the exception
        // propagates to whoever asked Koin for the instance.
        val refreshCipherUseCase = scope.get<RefreshCipherUseCase>(qualifier = null, parameters = null)
        val updateCipherUseCase = scope.get<UpdateCipherUseCase>(qualifier = null, parameters = null)
        return RestoreCipherHistoryUseCase(refreshCipherUseCase, updateCipherUseCase)
    }
}
