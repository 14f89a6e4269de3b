/*
 * Scans ciphers for security alerts and stores the results encrypted. The single-cipher invoke
 * saves the scan for one cipher, then starts a full rescan in the background without waiting for
 * it. The full rescan refreshes ciphers, takes one snapshot of the vault map and scans every
 * vault. Only if every scan succeeds does it encrypt each vault's alerts with the matching key and
 * write them through a commit overload chosen by vault type. The first error stops the flow and is
 * returned, and alerts are refreshed only after all commits succeed.
 */
package com.priridor.c2.password.core.domain.alert.scan

import com.priridor.c2.password.core.domain.alert.RefreshAlertsUseCase
import com.priridor.c2.password.core.domain.cipher.RefreshCiphersUseCase
import com.zalvono.c2.encryptionkey.model.keychain.Keychain
import com.zalvono.c2.password.core.common.mapAsync
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.data.lock.repository.KeychainRepository
import com.zalvono.c2.password.data.password.alert.model.Alert
import com.zalvono.c2.password.data.password.alert.model.UpdateAlertsParams
import com.zalvono.c2.password.data.password.alert.model.UpdateVaultAlertsParams
import com.zalvono.c2.password.data.password.alert.repository.AlertModelRepository
import com.zalvono.c2.password.data.password.alert.repository.AlertRepository
import com.zalvono.c2.password.data.password.alert.util.encrypt
import com.zalvono.c2.password.data.password.cipher.repository.CipherModelRepository
import com.zalvono.c2.password.data.password.vault.model.MyVault
import com.zalvono.c2.password.data.password.vault.model.SharedVault
import com.zalvono.c2.password.data.password.vault.model.TenantVault
import com.zalvono.c2.password.data.password.vault.repository.VaultRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ScanAndUpdateUseCase(
    private val alertRepository: AlertRepository,
    private val alertModelRepository: AlertModelRepository,
    private val cipherModelRepository: CipherModelRepository,
    internal val keychainRepository: KeychainRepository,
    private val vaultRepository: VaultRepository,
    private val refreshAlertsUseCase: RefreshAlertsUseCase,
    private val refreshCiphersUseCase: RefreshCiphersUseCase,
    private val scanCiphersUseCase: ScanCiphersUseCase,
) {

    // refresh alert
    suspend operator fun invoke(cipher: Cipher): C2Result<Unit> {
        // On success, the scan result's data is handed to updateAlert as is.
        return when (val result = scanCiphersUseCase(cipher)) {
            is C2Result.Success -> {
                alertRepository.updateAlert(result.data)

                // The new scope is not tied to the caller, so this rescan is not cancelled with it
                // and its C2Result is dropped.
                CoroutineScope(Dispatchers.Default).launch {
                    this@ScanAndUpdateUseCase()
                }

                // This returns from invoke directly, so success is reported before the background
                // rescan finishes.
                return C2Result.success()
            }

            is C2Result.Error -> result
        }
    }

    // refresh alerts
    suspend operator fun invoke(): C2Result<Unit> {
        val ciphersUpdateResult = refreshCiphersUseCase()
        // Scans run only after the cipher refresh has succeeded.
        if (ciphersUpdateResult is C2Result.Error) return ciphersUpdateResult

        // first() takes the current value of the vault flow, suspending until one is emitted, so
        // later changes are not seen by this run.
        val vaults = vaultRepository.getVaults().first()

        // Keys stay the vault ids, so each scan result can later be matched to its vault.
        val scanResults = vaults.mapValues { (vaultId, _) -> scanCiphersUseCase(vaultId) }
        // mapSuccess {} retypes the error as C2Result<Unit>. For example, with three vaults where
        // the second scan fails, nothing is committed.
        scanResults.values.firstOrNull { it is C2Result.Error }?.let { return it.mapSuccess { } }

        // At this point every entry is a Success, because any Error returned above.
        val vaultId2Alerts = scanResults.mapValues { (_, result) -> result.successData }

        val commitAlertsResults = vaultId2Alerts.entries.toList().mapAsync(dispatcher = Dispatchers.IO) { (vaultId, alerts) ->
            when (val vault = vaults[vaultId]) {
                null -> C2Result.error("Vault not found")

                is MyVault -> {
                    // Personal-vault alerts are encrypted with the user's keychain rather than a
                    // vault key, and a missing keychain is an error.
                    keychainRepository.getKeychain().first()
                        ?.run { commit(keychain = this, alerts = alerts) }
                        ?: C2Result.error("Keychain not found")
                }

                is SharedVault -> commit(vault = vault, alerts = alerts)

                is TenantVault -> commit(vault = vault, alerts = alerts)
            }
        }
        // The first failed commit is returned, but other vaults' commits may already have been
        // written.
        commitAlertsResults.firstOrNull { it is C2Result.Error }?.let { return it }

        // The alert refresh's result becomes the result of the whole rescan.
        return refreshAlertsUseCase()
    }

    /**
     * Encrypts personal-vault alerts, then stores the ciphertext and key id together with the
     * local cipher models' lastModifiedAt.
     */
    private suspend fun commit(keychain: Keychain, alerts: List<Alert>): C2Result<Unit> {
        // Encryption exceptions become an Error result instead of propagating to the caller.
        val encrypted = try {
            keychain.encrypt(alerts)
        } catch (e: Exception) {
            return C2Result.Error(e)
        }

        return when (val cipherModelsResult = cipherModelRepository.getLocalCipherModels()) {
            is C2Result.Success -> {
                val params = UpdateAlertsParams(
                    data = encrypted.data,
                    encryptionKeyId = encrypted.encryptionKeyId,
                    lastModifiedAt = cipherModelsResult.data.lastModifiedAt,
                )
                alertModelRepository.updateAlerts(params)
            }

            is C2Result.Error -> cipherModelsResult
        }
    }

    /**
     * For a shared vault, the whole encrypted value is stored, stamped with that vault's own entry
     * from all local vault cipher models.
     */
    private suspend fun commit(vault: SharedVault, alerts: List<Alert>): C2Result<Unit> {
        val encrypted = try {
            vault.encrypt(alerts)
        } catch (e: Exception) {
            return C2Result.Error(e)
        }

        return when (val allVaultCipherModelsResult = cipherModelRepository.getAllLocalVaultCipherModels()) {
            is C2Result.Success -> {
                // If the vault has no local cipher model entry, the commit fails instead of
                // writing alerts without a timestamp.
                val lastModifiedAt = allVaultCipherModelsResult.data.models[vault.id]?.lastModifiedAt
                    ?: return C2Result.error("invalid lastModifiedAt")

                val params = UpdateVaultAlertsParams(
                    vaultId = vault.id,
                    data = encrypted,
                    lastModifiedAt = lastModifiedAt
                )
                alertModelRepository.updateVaultAlerts(params = params)
            }

            is C2Result.Error -> allVaultCipherModelsResult
        }
    }

    /**
     * Same steps as the shared-vault commit, but it reads tenant vault cipher models and writes
     * through updateTenantVaultAlerts.
     */
    private suspend fun commit(vault: TenantVault, alerts: List<Alert>): C2Result<Unit> {
        val encrypted = try {
            vault.encrypt(alerts)
        } catch (e: Exception) {
            return C2Result.Error(e)
        }

        return when (val allTenantVaultCipherModelsResult = cipherModelRepository.getAllLocalTenantVaultCipherModels()) {
            is C2Result.Success -> {
                val lastModifiedAt = allTenantVaultCipherModelsResult.data.models[vault.id]?.lastModifiedAt
                    ?: return C2Result.error("invalid lastModifiedAt")

                val params = UpdateVaultAlertsParams(
                    vaultId = vault.id,
                    data = encrypted,
                    lastModifiedAt = lastModifiedAt
                )
                alertModelRepository.updateTenantVaultAlerts(params = params)
            }

            is C2Result.Error -> allTenantVaultCipherModelsResult
        }
    }
}
