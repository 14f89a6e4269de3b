/*
 * Decrypts the vaults the user belongs to with the current keychain and stores them as a map keyed
 * by vault id. A call reads one snapshot each of the keychain and the vault models, stops with an
 * error if either is missing, then decrypts and hands the map to the vault repository.
 */
package com.priridor.c2.password.core.domain.vault.decrypt

import com.priridor.c2.password.core.domain.encryptionkey.DecryptErrorEventUseCase
import com.zalvono.c2.encryptionkey.model.keychain.Keychain
import com.zalvono.c2.password.core.common.mapNotNullAsync
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.lock.repository.KeychainRepository
import com.zalvono.c2.password.data.password.vault.model.SharedVault
import com.zalvono.c2.password.data.password.vault.model.VaultMemberPermission
import com.zalvono.c2.password.data.password.vault.model.VaultMemberStatusEnum
import com.zalvono.c2.password.data.password.vault.model.VaultModels
import com.zalvono.c2.password.data.password.vault.repository.VaultModelRepository
import com.zalvono.c2.password.data.password.vault.repository.VaultRepository
import com.zalvono.c2.password.data.password.vault.util.decrypt as decryptVault
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first

class DecryptSharedVaultsUseCase(
    private val keychainRepository: KeychainRepository,
    private val vaultRepository: VaultRepository,
    private val vaultModelRepository: VaultModelRepository,
    private val decryptErrorEventUseCase: DecryptErrorEventUseCase,
) {
    suspend operator fun invoke(): C2Result<Unit> {
        val keychain =
            keychainRepository.getKeychain().first() ?: return C2Result.error("locked")
        val vaultModels = vaultModelRepository.vaultModels.first() ?: return C2Result.error("no vault models")

        val sharedVaults = decrypt(keychain, vaultModels)

        // Runs only after all decryption has finished, so the repository gets one complete map.
        vaultRepository.updateSharedVaults(sharedVaults)

        return C2Result.success()
    }

    private suspend fun decrypt(keychain: Keychain, vaultModels: VaultModels): Map<String, SharedVault> =
        vaultModels.list.filter {
            // Skips memberships with an unknown permission or still awaiting approval.
            it.permission != VaultMemberPermission.Unknown
                && it.status != VaultMemberStatusEnum.AWAIT_APPROVAL
        }.mapNotNullAsync(Dispatchers.Default) {
            decryptErrorEventUseCase.invoke {
                keychain.decryptVault(it)
            }
        }.associateBy(SharedVault::id)
}
