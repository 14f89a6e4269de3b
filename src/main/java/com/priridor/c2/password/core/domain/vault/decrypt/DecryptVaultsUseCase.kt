/*
 * Decrypts shared vaults first, then tenant vaults. It returns the first Error unchanged, so
 * tenant vaults are not attempted when the shared step fails. It succeeds only when both steps
 * succeed.
 */
package com.priridor.c2.password.core.domain.vault.decrypt

import com.zalvono.c2.password.core.common.strategy.C2Result

class DecryptVaultsUseCase(
    private val decryptSharedVaultsUseCase: DecryptSharedVaultsUseCase,
    private val decryptTenantVaultsUseCase: DecryptTenantVaultsUseCase,
) {

    suspend operator fun invoke(): C2Result<Unit> {
        val decryptSharedVaultsResult = decryptSharedVaultsUseCase()
        if (decryptSharedVaultsResult is C2Result.Error) return (decryptSharedVaultsResult)

        val decryptTenantVaultsResult = decryptTenantVaultsUseCase()
        if (decryptTenantVaultsResult is C2Result.Error) return (decryptTenantVaultsResult)

        return C2Result.success()
    }
}
