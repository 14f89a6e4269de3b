/*
 * Records that an alert's types are ignored for one cipher, first in local state and then
 * remotely. The current ignore entry is read from the first emission of the local ignore map,
 * updated by `getIgnoreResult`, and saved locally before any network step. The vault kind then
 * picks one of three `commit` overloads, each of which encrypts the ignored types, hashes the
 * cipher id and sends a one-item update. If the chosen commit fails or the vault is missing, the
 * earlier entry is written back, so local state follows the remote outcome.
 */
package com.priridor.c2.password.core.domain.alert

import com.zalvono.c2.encryptionkey.model.keychain.Keychain
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.lock.repository.KeychainRepository
import com.zalvono.c2.password.data.password.alert.model.Alert
import com.zalvono.c2.password.data.password.alert.model.AlertTypes
import com.zalvono.c2.password.data.password.alert.model.IgnoreAlert
import com.zalvono.c2.password.data.password.alert.model.UpdateIgnoreAlertParams
import com.zalvono.c2.password.data.password.alert.model.UpdateVaultIgnoreAlertParams
import com.zalvono.c2.password.data.password.alert.repository.AlertModelRepository
import com.zalvono.c2.password.data.password.alert.repository.AlertRepository
import com.zalvono.c2.password.data.password.alert.util.encrypt
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import com.zalvono.c2.password.data.password.vault.model.MyVault
import com.zalvono.c2.password.data.password.vault.model.SharedVault
import com.zalvono.c2.password.data.password.vault.model.TenantVault
import com.zalvono.c2.password.data.password.vault.repository.VaultRepository
import kotlinx.coroutines.flow.first

class IgnoreAlertUseCase(
    private val alertModelRepository: AlertModelRepository,
    private val alertRepository: AlertRepository,
    private val cipherRepository: CipherRepository,
    private val keychainRepository: KeychainRepository,
    private val vaultRepository: VaultRepository
) {
    suspend operator fun invoke(alert: Alert, types: AlertTypes): C2Result<Unit> {
        // A cipher with no stored entry starts from an empty ignore built from the alert's vault
        // and cipher ids.
        val oldIgnore = alertRepository.getIgnoreAlerts().first()[alert.cipherId]
            ?: IgnoreAlert.Empty(alert.vaultId, alert.cipherId)

        val newIgnore = oldIgnore.getIgnoreResult(alert, types)
        // Saved before the remote call; `oldIgnore` is kept so it can be restored if the commit
        // fails.
        alertRepository.updateIgnoreAlert(newIgnore)

        // An unknown vault id yields a "vault not found" error, which triggers the rollback below
        // like any commit failure.
        return (vaultRepository.getVaults().first()[alert.vaultId]?.let {
            when (it) {
                is MyVault -> {
                    // Personal vaults are encrypted with the user's keychain, which is null here
                    // when locked.
                    val keychain = keychainRepository.getKeychain().first()
                    if (keychain == null) {
                        return C2Result.error("locked")
                    } else {
                        commit(keychain, newIgnore)
                    }
                }

                is SharedVault -> commit(it, newIgnore)
                is TenantVault -> commit(it, newIgnore)
            }
        } ?: C2Result.error("vault not found"))
            .onError {
                // Rollback to the old ignore only when update failed.
                alertRepository.updateIgnoreAlert(oldIgnore)
            }
    }

    /**
     * Personal-vault commit: `encrypt` returns both an encrypted key and the encrypted data, and
     * both go into the request. Failures from encryption or hashing, including a null hash caught
     * by `!!`, become `C2Result.Error` instead of propagating.
     */
    private suspend fun commit(keychain: Keychain, newIgnore: IgnoreAlert): C2Result<Unit> {
        val (encryptedKey, encryptedData) = try {
            keychain.encrypt(newIgnore.types)
        } catch (e: Exception) {
            return C2Result.Error(e)
        }
        val cipherHash = try {
            cipherRepository.getIdHash(newIgnore.cipherId)!!
        } catch (e: Exception) {
            return C2Result.Error(e)
        }
        val params = listOf(UpdateIgnoreAlertParams(encryptedKey, cipherHash, encryptedData))
        return alertModelRepository.ignoreAlerts(params)
    }

    /**
     * Shared-vault commit: the vault encrypts the types itself, so no separate key is sent, and
     * the update is addressed by the vault id.
     */
    private suspend fun commit(vault: SharedVault, newIgnore: IgnoreAlert): C2Result<Unit> {
        val encryptedAlertTypes = try {
            vault.encrypt(newIgnore.types)
        } catch (e: Exception) {
            return C2Result.Error(e)
        }
        val cipherHash = try {
            cipherRepository.getIdHash(newIgnore.cipherId)!!
        } catch (e: Exception) {
            return C2Result.Error(e)
        }
        val params = listOf(UpdateVaultIgnoreAlertParams(encryptedAlertTypes, cipherHash))
        return alertModelRepository.ignoreVaultAlerts(vault.id, params)
    }

    /**
     * Same steps as the shared-vault commit, but sent through the tenant-vault endpoint.
     */
    private suspend fun commit(vault: TenantVault, newIgnore: IgnoreAlert): C2Result<Unit> {
        val encryptedAlertTypes = try {
            vault.encrypt(newIgnore.types)
        } catch (e: Exception) {
            return C2Result.Error(e)
        }
        val cipherHash = try {
            cipherRepository.getIdHash(newIgnore.cipherId)!!
        } catch (e: Exception) {
            return C2Result.Error(e)
        }
        val params = listOf(UpdateVaultIgnoreAlertParams(encryptedAlertTypes, cipherHash))
        return alertModelRepository.ignoreTenantVaultAlerts(vault.id, params)
    }
}
