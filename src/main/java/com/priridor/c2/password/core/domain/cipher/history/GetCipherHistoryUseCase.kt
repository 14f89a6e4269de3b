/*
 * Loads the stored edit history of one cipher and returns it decrypted, with each entry paired
 * with the user who made the change. invoke finds the cipher and its vault in the current
 * repository snapshots, then picks one of three commit overloads based on the vault kind.
 * Personal-vault entries each carry their own wrapped key, which is unwrapped through the
 * keychain. Shared and tenant entries are all decrypted with the vault's key. Failures come back
 * as C2Result.Error rather than being thrown.
 */
package com.priridor.c2.password.core.domain.cipher.history

import com.zalvono.c2.crypto.utils.decryptedWith
import com.zalvono.c2.encryptionkey.model.keychain.Keychain
import com.zalvono.c2.password.core.common.decryptKey
import com.zalvono.c2.password.core.common.mapAsync
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.EncryptedData
import com.zalvono.c2.password.data.account.repository.AccountRepository
import com.zalvono.c2.password.data.lock.repository.KeychainRepository
import com.zalvono.c2.password.data.password.cipher.model.history.CipherHistory
import com.zalvono.c2.password.data.password.cipher.repository.CipherModelRepository
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import com.zalvono.c2.password.data.password.cipher.util.decryptCipherData
import com.zalvono.c2.password.data.password.model.CipherModifier
import com.zalvono.c2.password.data.password.vault.model.MyVault
import com.zalvono.c2.password.data.password.vault.model.SharedVault
import com.zalvono.c2.password.data.password.vault.model.TenantVault
import com.zalvono.c2.password.data.password.vault.repository.VaultModelRepository
import com.zalvono.c2.password.data.password.vault.repository.VaultRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first

class GetCipherHistoryUseCase(
    private val accountRepository: AccountRepository,
    private val cipherModelRepository: CipherModelRepository,
    private val cipherRepository: CipherRepository,
    private val keychainRepository: KeychainRepository,
    private val vaultModelRepository: VaultModelRepository,
    private val vaultRepository: VaultRepository,
) {
    /**
     * Only the first emission of each flow is read, so the result reflects the state at call time
     * and is not recomputed when the data changes later. A missing cipher, a missing vault and a
     * locked keychain each return a distinct error message.
     */
    suspend operator fun invoke(cipherId: String): C2Result<List<CipherHistory>> {
        val ciphers = cipherRepository.getCiphers().first()
        val cipher = ciphers[cipherId] ?: return C2Result.error("cipher not exists")
        val vaults = vaultRepository.getVaults().first()
        val vault = vaults[cipher.vaultId] ?: return C2Result.error("vault not exists")
        return when (vault) {
            is MyVault -> {
                // Only personal vaults need the keychain. A null keychain means it is locked, and
                // in that case the history is never fetched.
                val keychain = keychainRepository.keychain.first() ?: return C2Result.error("locked")
                commit(keychain, cipherId)
            }
            is SharedVault -> commit(vault, cipherId)
            is TenantVault -> commit(vault, cipherId)
        }
    }

    /**
     * Personal-vault history: each entry's key is decrypted with the keychain using that entry's
     * encryptionKeyId, and the result then decrypts the entry's data according to its type.
     */
    private suspend fun commit(
        keychain: Keychain,
        id: String
    ): C2Result<List<CipherHistory>> {
        // A repository error is returned from commit unchanged through the non-local return inside
        // let, so decryption is skipped.
        val data = cipherModelRepository.getCipherHistory(id).let { result ->
            when(result) {
                is C2Result.Error -> return result
                is C2Result.Success -> result.data
            }
        }

        // Any exception thrown while mapping, such as one entry failing to decrypt, fails the
        // whole list rather than dropping that entry.
        return try {
            // Entries are mapped through mapAsync on Dispatchers.Default, which keeps the
            // CPU-bound decryption off the caller's dispatcher.
            C2Result.Success(data.mapAsync(Dispatchers.Default) { history ->
                val key = keychain.decryptKey(EncryptedData(history.key, history.encryptionKeyId))
                val decrypted = history.data.decryptCipherData(key, history.type)
                // In a personal vault the modifier is always the signed-in account's user, marked
                // isKnown = true. The entry's modifierName is not read on this path.
                CipherHistory(
                    id = history.id,
                    data = decrypted,
                    dataVersion = history.dataVersion,
                    modifier = CipherModifier.User(
                        id = history.modifierId,
                        name = accountRepository.account.first()!!.passwordUser.name,
                        isKnown = true,
                    ),
                    modifiedAt = history.modifiedAt,
                )
            })
        } catch (e: Exception) {
            C2Result.Error(e)
        }
    }

    /**
     * Shared-vault history: the vault key decrypts both the entry data and, when one is present,
     * the encrypted modifier name. CipherModifier.from receives an empty user list here.
     */
    private suspend fun commit(
        vault: SharedVault,
        id: String
    ): C2Result<List<CipherHistory>> {
        val data = cipherModelRepository.getVaultCipherHistory(vault.id, id).let { result ->
            when(result) {
                is C2Result.Error -> return result
                is C2Result.Success -> result.data
            }
        }

        return try {
            C2Result.Success(data.mapAsync(Dispatchers.Default) {
                val decryptedCipherData = it.data.decryptCipherData(vault.vaultKey, it.type)
                CipherHistory(
                    id = it.id,
                    data = decryptedCipherData,
                    dataVersion = it.dataVersion,
                    modifier = CipherModifier.from(
                        user = accountRepository.account.first()!!.passwordUser,
                        modifierId = it.modifierId,
                        // an empty modifier name is treated as missing
                        modifierName = it.modifierName.ifEmpty { null }?.decryptedWith(vault.vaultKey),
                        vault = vault,
                        c2Users = emptyList()
                    ),
                    modifiedAt = it.modifiedAt
                )
            })
        } catch (e: Exception) {
            C2Result.Error(e)
        }
    }

    /**
     * Tenant-vault history differs from the shared path in two ways. The modifierName is passed to
     * CipherModifier.from as stored, without decryption. The users from vaultModelRepository are
     * also passed in, with an empty list when that flow's first value is null.
     */
    private suspend fun commit(
        vault: TenantVault,
        id: String
    ): C2Result<List<CipherHistory>> {
        val data = cipherModelRepository.getTenantVaultCipherHistory(vault.id, id).let { result ->
            when(result) {
                is C2Result.Error -> return result
                is C2Result.Success -> result.data
            }
        }

        return try {
            C2Result.Success(data.mapAsync(Dispatchers.Default) {
                val decryptedCipherData = it.data.decryptCipherData(vault.vaultKey, it.type)
                CipherHistory(
                    id = it.id,
                    data = decryptedCipherData,
                    dataVersion = it.dataVersion,
                    modifier = CipherModifier.from(
                        user = accountRepository.account.first()!!.passwordUser,
                        modifierId = it.modifierId,
                        modifierName = it.modifierName,
                        vault = vault,
                        c2Users = vaultModelRepository.c2UserModels.first()?.users ?: emptyList()
                    ),
                    modifiedAt = it.modifiedAt
                )
            })
        } catch (e: Exception) {
            C2Result.Error(e)
        }
    }
}
