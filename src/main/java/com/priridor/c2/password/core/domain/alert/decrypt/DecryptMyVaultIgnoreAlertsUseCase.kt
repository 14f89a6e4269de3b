/*
 * Builds the my-vault ignore alerts by decrypting only those stored ignores whose cipherIdHash
 * matches a cipher in my vault. The keychain and the local ignore model are loaded first, and
 * either failing ends the call with an error and no update. Ciphers are indexed by idHash so each
 * ignore can look up its cipher. Entries are decrypted concurrently on Dispatchers.Default, each
 * one wrapped by decryptErrorEventUseCase. The results are stored keyed by cipherId.
 */
package com.priridor.c2.password.core.domain.alert.decrypt

import com.priridor.c2.password.core.domain.encryptionkey.DecryptErrorEventUseCase
import com.zalvono.c2.encryptionkey.model.keychain.Keychain
import com.zalvono.c2.password.core.common.mapNotNullAsync
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.data.lock.repository.KeychainRepository
import com.zalvono.c2.password.data.password.alert.model.IgnoreAlert
import com.zalvono.c2.password.data.password.alert.model.model.IgnoreAlertModel
import com.zalvono.c2.password.data.password.alert.repository.AlertModelRepository
import com.zalvono.c2.password.data.password.alert.repository.AlertRepository
import com.zalvono.c2.password.data.password.alert.util.decrypt
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first

class DecryptMyVaultIgnoreAlertsUseCase(
    private val alertModelRepository: AlertModelRepository,
    private val alertRepository: AlertRepository,
    private val cipherRepository: CipherRepository,
    private val keychainRepository: KeychainRepository,
    private val decryptErrorEventUseCase: DecryptErrorEventUseCase
) {
    suspend operator fun invoke(): C2Result<Unit> {
        val keychain =
            keychainRepository.getKeychain().first() ?: run { return C2Result.error("locked") }
        val result = alertModelRepository.getLocalIgnoreAlertModel()
        if (result !is C2Result.Success)
            // A non-success model result is returned as an Error before the ciphers are loaded.
            return result as C2Result.Error
        val alertIgnoreModel = result.data

        val myVaultCiphers =
            cipherRepository.getMyVaultCiphers().first().values.associateBy { it.idHash }
        val alerts = decrypt(keychain, alertIgnoreModel, myVaultCiphers)

        // If two decrypted ignores share a cipherId, only the last one stays in the map.
        val myVaultIgnoreAlerts = alerts.associateBy { it.cipherId }
        alertRepository.updateMyVaultIgnoreAlerts(myVaultIgnoreAlerts)

        return C2Result.success()
    }

    private suspend fun decrypt(
        keychain: Keychain,
        alertIgnoreModel: IgnoreAlertModel,
        ciphers: Map<String, Cipher>
    ): List<IgnoreAlert> {
        // mapNotNullAsync drops null results, so unmatched ignores are left out of the returned
        // list.
        return alertIgnoreModel.ignores.mapNotNullAsync(Dispatchers.Default) { alert ->
            // Ignores whose cipher is not in my vault are skipped
            val cipher = ciphers[alert.cipherIdHash] ?: return@mapNotNullAsync null
            decryptErrorEventUseCase {
                // Decryption is given the cipher's plain id, not the hash. For example, an ignore
                // with hash "h1" that matches a cipher with id "c1" is decrypted with "c1".
                keychain.decrypt(alert, cipher.id)
            }
        }
    }
}
