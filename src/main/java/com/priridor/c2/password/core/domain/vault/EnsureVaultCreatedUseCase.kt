/*
 * Creates a first vault for the signed-in account when the account may create one and has none,
 * then refreshes the vault list. The invoke method reads the account, takes the shared file-level
 * mutex, reads the vault models, and only then fetches the keychain and commits a new vault
 * through the vault repository.
 */
package com.priridor.c2.password.core.domain.vault

import com.zalvono.c2.crypto.Crypto
import com.zalvono.c2.crypto.utils.encryptedWith
import com.zalvono.c2.encryptionkey.model.keychain.Keychain
import com.zalvono.c2.password.core.common.encryptKey
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.account.repository.AccountRepository
import com.zalvono.c2.password.data.lock.repository.KeychainRepository
import com.zalvono.c2.password.data.password.vault.model.CreateVaultParams
import com.zalvono.c2.password.data.password.vault.repository.VaultModelRepository

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.withLock

class EnsureVaultCreatedUseCase(
    private val accountRepository: AccountRepository,
    private val keychainRepository: KeychainRepository,
    private val vaultModelRepository: VaultModelRepository,
    private val refreshVaultsUseCase: RefreshVaultsUseCase,
) {

    suspend operator fun invoke(): C2Result<Unit> {
        // Only the first value of the account flow is used. A null account returns an error before
        // the lock is taken.
        val account = accountRepository.account.first()
            ?: return C2Result.error("Account not found")

        // Serialises concurrent calls, including across instances, through the shared file-level
        // mutex. The vault list is read inside it, so a later call sees the vault an earlier one
        // made.
        mutex.withLock {
            val vaultModels = vaultModelRepository.vaultModels.first()
                ?: return C2Result.error("Vault models not found")
            // A vault is created only if the user may create one and has none yet
            if (account.passwordUser.canCreatePlusVault && vaultModels.list.isEmpty()) {
                // The keychain is fetched only on the creation path, so calls that create nothing
                // never touch it.
                val keychain = keychainRepository.getKeychain().first()
                return if (keychain != null) {
                    val displayName = account.passwordUser.displayName
                    keychain.commit(displayName).onSuccess {
                        refreshVaultsUseCase()
                    }
                } else {
                    C2Result.error("Keychain not found")
                }
            }
            // Reached when creation is not allowed or a vault already exists. Both cases return
            // success, so repeated calls are harmless.
            return C2Result.success()
        }
    }

    private suspend fun Keychain.commit(ownerName: String): C2Result<Unit> {
        // A fresh AES key encrypts the owner name. encryptKey then wraps that key with this
        // keychain, and the wrapped bytes with their key id go to createVault.
        val key = Crypto.generateAesKey()
        val vaultKey = encryptKey(key)
        val encryptedOwnerName = ownerName.encryptedWith(key)

        return vaultModelRepository.createVault(
            CreateVaultParams(
                vaultKey.data,
                vaultKey.encryptionKeyId,
                encryptedOwnerName
            )
        )
    }
}
