/*
 * Rebuilds the decrypted ignore alerts of shared vaults from locally stored encrypted models.
 * invoke reads the current shared vaults and their ciphers once and loads the stored models. It
 * then decrypts each vault's ignores in parallel on the Default dispatcher and passes the result,
 * keyed by vault id and then cipher id, to the alert repository. Models whose vault or cipher is
 * missing are dropped, and each decryption runs inside the error-event use case.
 */
package com.priridor.c2.password.core.domain.alert.decrypt

import com.priridor.c2.password.core.domain.encryptionkey.DecryptErrorEventUseCase
import com.zalvono.c2.password.core.common.mapNotNullAsync
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.data.password.alert.model.IgnoreAlert
import com.zalvono.c2.password.data.password.alert.model.model.AllVaultIgnoreAlertModels
import com.zalvono.c2.password.data.password.alert.model.model.VaultIgnoreAlertModel
import com.zalvono.c2.password.data.password.alert.repository.AlertModelRepository
import com.zalvono.c2.password.data.password.alert.repository.AlertRepository
import com.zalvono.c2.password.data.password.alert.util.decrypt
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import com.zalvono.c2.password.data.password.vault.model.SharedVault
import com.zalvono.c2.password.data.password.vault.repository.VaultRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first

class DecryptSharedVaultIgnoreAlertsUseCase(
    private val alertModelRepository: AlertModelRepository,
    private val alertRepository: AlertRepository,
    private val cipherRepository: CipherRepository,
    private val vaultRepository: VaultRepository,
    private val decryptErrorEventUseCase: DecryptErrorEventUseCase
) {
    suspend operator fun invoke(): C2Result<Unit> {
        // first() takes only the current emission, so later vault changes are not seen by this
        // run.
        val sharedVaults = vaultRepository.getSharedVaults().first()
        // Ciphers of all vaults are merged into one map keyed by idHash, since stored ignores
        // refer to ciphers by hash; if two ciphers share a hash, associateBy keeps the last.
        val sharedVaultCiphers = cipherRepository.getAllSharedVaultCiphers().first()
            .map { it.value.values }
            .flatten()
            .associateBy { it.idHash }

        val result = alertModelRepository.getAllLocalVaultIgnoreAlertModels()
        // A load failure is returned as is, and nothing is written.
        val models = when (result) {
            is C2Result.Success -> result.data
            is C2Result.Error -> return result
        }
        val decryptedModels = decrypt(models, sharedVaults, sharedVaultCiphers)

        // Within a vault, two alerts with the same cipherId collapse to the last one.
        val alerts = decryptedModels.mapValues { (_, alerts) ->
            alerts.associateBy { it.cipherId }
        }
        alertRepository.updateAllSharedVaultIgnoreAlerts(alerts)

        return C2Result.success()
    }

    // Decrypt the models of every shared vault that still exists
    private suspend fun decrypt(
        models: AllVaultIgnoreAlertModels,
        sharedVaults: Map<String, SharedVault>,
        sharedVaultCiphers: Map<String, Cipher>,
    ): Map<String, List<IgnoreAlert>> {
        return models.models.entries.toList().mapNotNullAsync(Dispatchers.Default) { (vaultId, model) ->
            val vault = sharedVaults[vaultId] ?: return@mapNotNullAsync null
            // The pair is built inside the wrapper so each list keeps its vault id when collected
            // by toMap.
            decryptErrorEventUseCase { vaultId to vault.decrypt(model, sharedVaultCiphers) }
        }.toMap()
    }

    // Decrypt all the ignore alerts whose cipher still exists
    private suspend fun SharedVault.decrypt(
        model: VaultIgnoreAlertModel,
        sharedVaultCiphers: Map<String, Cipher>,
    ): List<IgnoreAlert> {
        return model.ignores.mapNotNullAsync(Dispatchers.Default) { ignoreAlert ->
            val cipher = sharedVaultCiphers[ignoreAlert.cipherIdHash] ?: return@mapNotNullAsync null
            decryptErrorEventUseCase { decrypt(ignoreAlert, cipher.id) }
        }
    }
}
