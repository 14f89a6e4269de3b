/*
 * Restores a previously ignored alert for a cipher by saving the restored ignore state locally and
 * then sending it, encrypted, to the server. The vault is looked up by the alert's vault id in the
 * current vault map. Personal vaults encrypt with the keychain, while shared and tenant vaults
 * encrypt with the vault itself. When the server commit reports an error, the local store is
 * rewritten with the ignore state passed in.
 */
package com.priridor.c2.password.core.domain.alert

import com.zalvono.c2.encryptionkey.model.keychain.Keychain
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.lock.repository.KeychainRepository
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
import com.zalvono.c2.password.data.password.vault.model.Vault
import com.zalvono.c2.password.data.password.vault.repository.VaultRepository
import kotlinx.coroutines.flow.first

class RestoreAlertUseCase(
    private val alertRepository: AlertRepository,
    private val alertModelRepository: AlertModelRepository,
    private val cipherRepository: CipherRepository,
    private val keychainRepository: KeychainRepository,
    private val vaultRepository: VaultRepository,
) {
    suspend operator fun invoke(ignoreAlert: IgnoreAlert, types: AlertTypes): C2Result<Unit> {
        // Only the first emission is used, so vaults added after this snapshot are not seen.
        val vaultMap: Map<String, Vault> = vaultRepository.getVaults().first()

        // The new state is saved before the vault lookup or any encryption, so the local store
        // changes even if those later steps fail.
        val newIgnore = ignoreAlert.getRestoreResult(types)
        alertRepository.updateIgnoreAlert(newIgnore)

        val commitResult: C2Result<Unit> = when (val v = vaultMap[ignoreAlert.vaultId]) {
            // An unknown vault id produces an error, which sends the local state through the
            // rollback below.
            null -> {
                C2Result.error("vault not found")
            }

            is MyVault -> {
                val keychain = keychainRepository.keychain.first()
                    ?: return C2Result.error("locked")
                commit(keychain, newIgnore)
            }

            is SharedVault -> commit(v, newIgnore)
            is TenantVault -> commit(v, newIgnore)
        }

        // put the previous ignore state back when the commit failed
        return commitResult.onError {
            // Writes back the original ignoreAlert, not newIgnore, so the local store returns to
            // its state before the call.
            alertRepository.updateIgnoreAlert(ignoreAlert)
        }
    }

    /**
     * Encryption and id-hash lookup failures are caught and returned as C2Result.Error, so callers
     * get a result instead of an exception.
     */
    private suspend fun commit(keychain: Keychain, newIgnore: IgnoreAlert): C2Result<Unit> {
        // get params
        val encrypt = try {
            keychain.encrypt(newIgnore.types)
        } catch (e: Exception) {
            return C2Result.Error(e)
        }
        // The keychain result supplies both the cipher id and the encrypted data sent in the
        // params.
        val (cipherId, dataEnc) = encrypt
        val idHash = try {
            // The !! turns a null id hash into an exception, which the catch converts into an
            // error result.
            cipherRepository.getIdHash(newIgnore.cipherId)!!
        } catch (e: Exception) {
            return C2Result.Error(e)
        }

        // restore my alert
        return alertModelRepository.restoreAlerts(
            listOf(UpdateIgnoreAlertParams(cipherId, idHash, dataEnc))
        )
    }

    /**
     * Unlike the keychain variant, the whole encryption result is sent together with the id hash,
     * scoped to the shared vault's id.
     */
    private suspend fun commit(vault: SharedVault, newIgnore: IgnoreAlert): C2Result<Unit> {
        // get params
        val encrypt = try {
            vault.encrypt(newIgnore.types)
        } catch (e: Exception) {
            return C2Result.Error(e)
        }
        val idHash = try {
            cipherRepository.getIdHash(newIgnore.cipherId)!!
        } catch (e: Exception) {
            return C2Result.Error(e)
        }

        // restore vault alert
        return alertModelRepository.restoreVaultAlerts(
            vaultId = vault.id,
            params = listOf(UpdateVaultIgnoreAlertParams(encrypt, idHash)),
        )
    }

    /**
     * Builds the same params as the shared vault variant but sends them to the tenant vault
     * endpoint.
     */
    private suspend fun commit(vault: TenantVault, newIgnore: IgnoreAlert): C2Result<Unit> {
        // get params
        val encrypt = try {
            vault.encrypt(newIgnore.types)
        } catch (e: Exception) {
            return C2Result.Error(e)
        }
        val idHash = try {
            cipherRepository.getIdHash(newIgnore.cipherId)!!
        } catch (e: Exception) {
            return C2Result.Error(e)
        }

        // restore tenant vault alert
        return alertModelRepository.restoreTenantVaultAlerts(
            vaultId = vault.id,
            params = listOf(UpdateVaultIgnoreAlertParams(encrypt, idHash)),
        )
    }
}
