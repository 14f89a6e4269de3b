/*
 * Decrypts the locally stored alert model with the current keychain and saves the alerts, keyed by
 * cipher id, as the my-vault alerts. The keychain is read first, so a locked keychain ends the
 * call with an error before the model is loaded, and a failed model load is passed straight back.
 * Decryption and the repository update both run inside the decryptErrorEventUseCase block.
 */
package com.priridor.c2.password.core.domain.alert.decrypt

import com.priridor.c2.password.core.domain.encryptionkey.DecryptErrorEventUseCase
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.lock.repository.KeychainRepository
import com.zalvono.c2.password.data.password.alert.repository.AlertModelRepository
import com.zalvono.c2.password.data.password.alert.repository.AlertRepository
import com.zalvono.c2.password.data.password.alert.util.decrypt
import kotlinx.coroutines.flow.first

class DecryptMyVaultAlertsUseCase(
    private val alertModelRepository: AlertModelRepository,
    private val alertRepository: AlertRepository,
    private val keychainRepository: KeychainRepository,
    private val decryptErrorEventUseCase: DecryptErrorEventUseCase
) {
    suspend operator fun invoke(): C2Result<Unit> {
        // Only the first emission of the keychain flow is used; if it is null, the call returns
        // the "locked" error.
        val keychain = keychainRepository.getKeychain().first() ?: run { return C2Result.error("locked") }
        val result = alertModelRepository.getLocalAlertModel()
        if (result !is C2Result.Success)
            // Any result that is not Success is cast to Error and returned unchanged, so nothing
            // is decrypted or stored.
            return result as C2Result.Error
        val alertModel = result.data

        decryptErrorEventUseCase {
            val alerts = keychain.decrypt(alertModel)
            // associateBy keeps the last alert when two alerts share a cipherId.
            val myVaultAlerts = alerts.associateBy { it.cipherId }
            alertRepository.updateMyVaultAlerts(myVaultAlerts)
        }
        return C2Result.success()
    }
}
