/*
 * Assembles a ShareCipherUseCase from a session, four repositories and a
 * refreshSharedCiphersUseCase, all taken from the Koin scope given to invoke.
 */
package com.priridor.c2.password.core.domain.cipher

import com.priridor.c2.password.core.domain.cipher.share.ShareCipherUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ShareCipherUseCaseFactory : Function2<Scope, ParametersHolder, ShareCipherUseCase> {
    override fun invoke(
        scope: Scope,
        parameterHolder: ParametersHolder
    ): ShareCipherUseCase {
        // Lookups run in argument order, so a failure stops at the first unresolved dependency and
        // the rest are not looked up.
        return ShareCipherUseCase(
            session = scope.get(),
            cipherModelRepository = scope.get(),
            cipherRepository = scope.get(),
            keychainRepository = scope.get(),
            vaultRepository = scope.get(),
            refreshSharedCiphersUseCase = scope.get()
        )
    }
}
