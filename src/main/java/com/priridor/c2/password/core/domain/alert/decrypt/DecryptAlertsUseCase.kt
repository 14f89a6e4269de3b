/*
 * Runs six decryption use cases inside one coroutine scope, as two concurrent batches of three
 * covering the my, shared and tenant vaults, first alerts and then ignore alerts. An error from
 * either batch ends the call and is returned unchanged.
 */
package com.priridor.c2.password.core.domain.alert.decrypt

import com.zalvono.c2.password.core.common.awaitAllTyped
import com.zalvono.c2.password.core.common.strategy.C2Result
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class DecryptAlertsUseCase(
    private val decryptMyVaultAlertsUseCase: DecryptMyVaultAlertsUseCase,
    private val decryptSharedVaultAlertsUseCase: DecryptSharedVaultAlertsUseCase,
    private val decryptTenantVaultAlertsUseCase: DecryptTenantVaultAlertsUseCase,
    private val decryptMyVaultIgnoreAlertsUseCase: DecryptMyVaultIgnoreAlertsUseCase,
    private val decryptSharedVaultIgnoreAlertsUseCase: DecryptSharedVaultIgnoreAlertsUseCase,
    private val decryptTenantVaultIgnoreAlertsUseCase: DecryptTenantVaultIgnoreAlertsUseCase,
) {
    /**
     * coroutineScope suspends until every async child finishes; an exception thrown in a child
     * cancels its siblings and is rethrown here rather than becoming a C2Result.
     */
    suspend operator fun invoke(): C2Result<Unit> = coroutineScope {
        val (myResult, sharedResult, tenantResult) = awaitAllTyped(
            async { decryptMyVaultAlertsUseCase() },
            async { decryptSharedVaultAlertsUseCase() },
            async { decryptTenantVaultAlertsUseCase() },
        )
        // Checks run in a fixed order, so if both shared and tenant fail, the shared error is
        // returned and the tenant error is dropped.
        if (myResult is C2Result.Error) return@coroutineScope myResult
        if (sharedResult is C2Result.Error) return@coroutineScope sharedResult
        if (tenantResult is C2Result.Error) return@coroutineScope tenantResult
        // Ignore alerts are only decrypted once all vault alerts succeeded
        val (myIgnoreResult, sharedIgnoreResult, tenantIgnoreResult) = awaitAllTyped(
            async { decryptMyVaultIgnoreAlertsUseCase() },
            async { decryptSharedVaultIgnoreAlertsUseCase() },
            async { decryptTenantVaultIgnoreAlertsUseCase() },
        )
        if (myIgnoreResult is C2Result.Error) return@coroutineScope myIgnoreResult
        if (sharedIgnoreResult is C2Result.Error) return@coroutineScope sharedIgnoreResult
        if (tenantIgnoreResult is C2Result.Error) return@coroutineScope tenantIgnoreResult
        // Reached only when none of the six results is an Error.
        C2Result.success()
    }
}
