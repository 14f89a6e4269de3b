/*
 * Decrypts the locally stored alert models of each shared vault and saves the results. invoke
 * reads the shared vaults once, loads all local alert models, decrypts each vault's models
 * concurrently on the default dispatcher, then writes them keyed by vault id and cipher id. If
 * loading the models fails, that error is returned and nothing is written.
 */
package com.priridor.c2.password.core.domain.alert.decrypt

import com.priridor.c2.password.core.domain.encryptionkey.DecryptErrorEventUseCase
import com.zalvono.c2.password.core.common.mapNotNullAsync
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.password.alert.model.Alert
import com.zalvono.c2.password.data.password.alert.model.model.AllVaultAlertModels
import com.zalvono.c2.password.data.password.alert.repository.AlertModelRepository
import com.zalvono.c2.password.data.password.alert.repository.AlertRepository
import com.zalvono.c2.password.data.password.alert.util.decrypt as decryptAlert
import com.zalvono.c2.password.data.password.vault.model.SharedVault
import com.zalvono.c2.password.data.password.vault.repository.VaultRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first

class DecryptSharedVaultAlertsUseCase(
	private val alertModelRepository: AlertModelRepository,
	private val alertRepository: AlertRepository,
	private val vaultRepository: VaultRepository,
	private val decryptErrorEventUseCase: DecryptErrorEventUseCase
) {
	/**
	 * If no stored vault id matches a shared vault, an empty map is still written and success is
	 * returned.
	 */
	suspend operator fun invoke(): C2Result<Unit> {
		// first() takes only the current emission, so vault changes after this point are not seen
		// by this run.
		val vaults = vaultRepository.getSharedVaults().first()
		return when (val result = alertModelRepository.getAllLocalVaultAlertModels()) {
			is C2Result.Success -> {
				val decryptedAlerts = decrypt(result.data, vaults)
				// associateBy keeps the last alert when two alerts in one vault share a cipherId.
				alertRepository.updateAllSharedVaultAlerts(decryptedAlerts.mapValues { it.value.associateBy { it.cipherId } })
				C2Result.success()
			}

			is C2Result.Error -> result
		}
	}

	// Alert models whose vault is not among the shared vaults are skipped.
	private suspend fun decrypt(
		allVaultAlertModels: AllVaultAlertModels,
		vaults: Map<String, SharedVault>
	) =
		allVaultAlertModels.models.entries.toList()
			.mapNotNullAsync(Dispatchers.Default) { (vaultId, vaultAlertModel) ->
				when (val vault = vaults[vaultId]) {
					null -> null
					else -> decryptErrorEventUseCase {
						vaultId to vault.decryptAlert(vaultAlertModel)
					}
				}
			}.toMap<String, List<Alert>>()
}
