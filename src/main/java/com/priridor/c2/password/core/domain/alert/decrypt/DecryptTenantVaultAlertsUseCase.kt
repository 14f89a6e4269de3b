/*
 * Reads the current tenant vaults and the stored tenant vault alert models, decrypts each tenant's
 * models with that tenant's vault, and writes all results back in one update; a failed model load
 * returns before any write.
 */
package com.priridor.c2.password.core.domain.alert.decrypt

import com.priridor.c2.password.core.domain.encryptionkey.DecryptErrorEventUseCase
import com.zalvono.c2.password.core.common.mapNotNullAsync
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.password.alert.model.Alert
import com.zalvono.c2.password.data.password.alert.model.model.AllVaultAlertModels
import com.zalvono.c2.password.data.password.alert.repository.AlertModelRepository
import com.zalvono.c2.password.data.password.alert.repository.AlertRepository
import com.zalvono.c2.password.data.password.alert.util.decrypt
import com.zalvono.c2.password.data.password.vault.model.TenantVault
import com.zalvono.c2.password.data.password.vault.repository.VaultRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first

public class DecryptTenantVaultAlertsUseCase(
    private val alertModelRepository: AlertModelRepository,
    private val alertRepository: AlertRepository,
    private val vaultRepository: VaultRepository,
    internal val decryptErrorEventUseCase: DecryptErrorEventUseCase,
) {
    /**
     * Decrypts all local tenant vault alert models and stores the decrypted alerts, keyed by cipher id, to local.
     */
    public suspend operator fun invoke(): C2Result<Unit> {
        // `first()` takes only the current vault snapshot; vaults added later are not seen by this
        // run.
        val allTenantVaults = vaultRepository.getTenantVaults().first()

        // The error result is returned unchanged, so the alert store is left as it was.
        val allModels = when (val allTenantVaultAlerts = alertModelRepository.getAllLocalTenantVaultAlertModels()) {
            is C2Result.Success -> allTenantVaultAlerts.data
            is C2Result.Error -> return allTenantVaultAlerts
        }

        // `associateBy` keeps the last alert per cipher id, so two alerts with cipher id "a" leave
        // one entry.
        val alertMap = decrypt(allModels, allTenantVaults).mapValues { (_, value) ->
            value.associateBy { it.cipherId }
        }

        // update db
        alertRepository.updateAllTenantVaultAlerts(alertMap)

        return C2Result.success()
    }

    private suspend fun decrypt(allModels: AllVaultAlertModels, vaults: Map<String, TenantVault>): Map<String, List<Alert>> {
        // Each tenant is decrypted on `Dispatchers.Default`, and the pairs are collected by tenant
        // id.
        return allModels.models.entries.toList()
            .mapNotNullAsync(dispatcher = Dispatchers.Default) { (tenantId, models) ->
                // Models of vaults that are not known locally are skipped
                val vault = vaults[tenantId] ?: return@mapNotNullAsync null
                // Decryption runs inside `decryptErrorEventUseCase`, whose result becomes the
                // tenant's pair or is dropped as null.
                decryptErrorEventUseCase {
                    tenantId to vault.decrypt(models)
                }
            }.toMap()
    }
}
