/*
 * Loads the top-level alert and ignore-alert models plus those of every shared and tenant vault,
 * and reports only success or failure. Vault ids are read from the vault repository first, then
 * six loads run concurrently and their results are checked in a fixed order.
 */
package com.priridor.c2.password.core.domain.alert

import com.zalvono.c2.password.core.common.awaitAllTyped
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.password.alert.repository.AlertModelRepository
import com.zalvono.c2.password.data.password.vault.repository.VaultModelRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first

class GetAlertsUseCase(
    val alertModelRepository: AlertModelRepository,
    private val vaultModelRepository: VaultModelRepository,
) {
    suspend operator fun invoke(): C2Result<Unit> {
        // Only the first emission of each flow is used; a null model or null vault map yields an
        // empty id list instead of failing.
        val sharedVaultIds =
            vaultModelRepository.vaultModels.first()?.vaults?.keys?.toList() ?: emptyList()
        val tenantVaultIds =
            vaultModelRepository.tenantVaultModels.first()?.vaults?.keys?.toList()
                ?: emptyList()
        val (
            startAlert,
            startVaultAlerts,
            startTenantVaultAlerts,
            startIgnoreAlert,
            startVaultIgnoreAlerts,
            startTenantVaultIgnoreAlerts
        ) =
            coroutineScope {
                // All six async loads start before any is awaited, so they run concurrently;
                // coroutineScope returns only after every child completes.
                awaitAllTyped(
                    async { alertModelRepository.getAlertModel() },
                    async { alertModelRepository.getAllVaultAlertModels(sharedVaultIds) },
                    async { alertModelRepository.getAllTenantVaultAlertModels(tenantVaultIds) },
                    async { alertModelRepository.getIgnoreAlertModel() },
                    async { alertModelRepository.getAllVaultIgnoreAlertModels(sharedVaultIds) },
                    async { alertModelRepository.getAllTenantVaultIgnoreAlertModels(tenantVaultIds) },
                )
            }
        // Errors are checked in destructuring order: if both the shared vault alerts and the
        // ignore alert fail, the shared vault error is returned and the other is dropped.
        return when {
            startAlert is C2Result.Error -> startAlert
            startVaultAlerts is C2Result.Error -> startVaultAlerts
            startTenantVaultAlerts is C2Result.Error -> startTenantVaultAlerts
            startIgnoreAlert is C2Result.Error -> startIgnoreAlert
            startVaultIgnoreAlerts is C2Result.Error -> startVaultIgnoreAlerts
            startTenantVaultIgnoreAlerts is C2Result.Error -> startTenantVaultIgnoreAlerts
            else -> C2Result.success()
        }
    }
}
