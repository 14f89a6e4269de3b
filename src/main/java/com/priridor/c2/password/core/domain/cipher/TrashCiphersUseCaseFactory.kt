/*
 * Creates a TrashCiphersUseCase from two repositories and three use cases resolved in the supplied
 * Koin scope, passing them positionally in lookup order.
 */
package com.priridor.c2.password.core.domain.cipher

import com.priridor.c2.password.core.domain.alert.scan.ScanAndUpdateUseCase
import com.zalvono.c2.password.data.password.cipher.repository.CipherModelRepository
import com.zalvono.c2.password.data.password.vault.repository.VaultRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TrashCiphersUseCaseFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val cipherModelRepository = scope.get<CipherModelRepository>(qualifier = null, parameters = null)
        val vaultRepository = scope.get<VaultRepository>(qualifier = null, parameters = null)
        // ScanAndUpdateUseCase comes from the alert scan package, while StageCiphersUseCase and
        // RefreshCipherUseCase share this package, so all three need scope definitions alongside
        // the repositories before construction can succeed.
        val scanAndUpdateUseCase = scope.get<ScanAndUpdateUseCase>(qualifier = null, parameters = null)
        val stageCiphersUseCase = scope.get<StageCiphersUseCase>(qualifier = null, parameters = null)
        val refreshCipherUseCase = scope.get<RefreshCipherUseCase>(qualifier = null, parameters = null)
        return TrashCiphersUseCase(cipherModelRepository, vaultRepository, scanAndUpdateUseCase, stageCiphersUseCase, refreshCipherUseCase)
    }
}
