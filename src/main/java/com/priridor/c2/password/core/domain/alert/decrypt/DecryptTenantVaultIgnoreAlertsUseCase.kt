/*
 * Decrypts the locally stored ignore-alert models of every tenant vault and writes them back
 * through the alert repository. invoke reads one snapshot each of tenant vaults and their ciphers,
 * loads the models, and hands them to the outer decrypt. That decrypt fans out per vault and calls
 * the inner decrypt for each ignore entry. Entries whose vault or cipher is missing from the
 * snapshots are skipped, and each decryption runs inside decryptErrorEventUseCase.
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
import com.zalvono.c2.password.data.password.vault.model.TenantVault
import com.zalvono.c2.password.data.password.vault.repository.VaultRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first

class DecryptTenantVaultIgnoreAlertsUseCase(
    private val alertModelRepository: AlertModelRepository,
    private val alertRepository: AlertRepository,
    private val cipherRepository: CipherRepository,
    private val vaultRepository: VaultRepository,
    private val decryptErrorEventUseCase: DecryptErrorEventUseCase,
) {

    suspend operator fun invoke(): C2Result<Unit> {
        // first() takes only the current emission, so vaults that appear later are not seen in
        // this run.
        val tenantVaults = vaultRepository.getTenantVaults().first()
        // Ciphers are nested per vault; flattening them into one map keyed by idHash lets ignores
        // find their cipher by hash alone, and on duplicate hashes associateBy keeps the last.
        val tenantVaultCiphers = cipherRepository.getAllTenantVaultCiphers().first().values.flatMap {
            it.values
        }.associateBy { it.idHash }

        // A load error is returned as is, and nothing is written.
        val models = when (val result = alertModelRepository.getAllLocalTenantVaultIgnoreAlertModels()) {
            is C2Result.Success -> result.data
            is C2Result.Error -> return result
        }

        // Each vault's list is re-keyed by cipherId, so if two ignores share a cipherId the later
        // one wins.
        alertRepository.updateAllTenantVaultIgnoreAlerts(
            decrypt(models, tenantVaults, tenantVaultCiphers).mapValues { modelEntry ->
                modelEntry.value.associateBy { it.cipherId }
            }
        )

        return C2Result.success()
    }

    private suspend fun decrypt(
        allVaultIgnoreAlertModels: AllVaultIgnoreAlertModels,
        tenantVaults: Map<String, TenantVault>,
        tenantVaultCiphers: Map<String, Cipher>
    ): Map<String, List<IgnoreAlert>> {
        return allVaultIgnoreAlertModels.models.entries.toList().mapNotNullAsync(dispatcher = Dispatchers.Default) {
            val (vaultIdHash, vaultIgnoreAlertModel) = it
            // A model whose vault hash has no tenant vault yields null and is left out of the
            // result map.
            val vault = tenantVaults[vaultIdHash] ?: return@mapNotNullAsync null
            val ignoreAlerts = decryptErrorEventUseCase {
                vaultIdHash to decrypt(
                    vault = vault,
                    vaultIgnoreAlertModel = vaultIgnoreAlertModel,
                    tenantVaultCiphers = tenantVaultCiphers
                )
            }
            ignoreAlerts
        }.toMap()
    }

    private suspend fun decrypt(
        vault: TenantVault,
        vaultIgnoreAlertModel: VaultIgnoreAlertModel,
        tenantVaultCiphers: Map<String, Cipher>
    ): List<IgnoreAlert> {
        return vaultIgnoreAlertModel.ignores.mapNotNullAsync(Dispatchers.Default) {
            // An ignore whose cipher hash is not in the snapshot is dropped rather than failing
            // the whole vault.
            val cipher = tenantVaultCiphers[it.cipherIdHash] ?: return@mapNotNullAsync null
            decryptErrorEventUseCase {
                vault.decrypt(it, cipher.id)
            }
        }
    }
}
