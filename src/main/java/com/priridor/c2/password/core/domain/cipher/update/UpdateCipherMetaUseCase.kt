/*
 * Re-encrypts a cipher's meta and saves it, picking the key by the kind of vault the cipher lives
 * in. invoke reads one snapshot of the vaults and finds the cipher's vault. For a MyVault it loads
 * the keychain, uses it to decrypt the cipher's own wrapped key, and encrypts the meta with that
 * key. For SharedVault and TenantVault it encrypts the meta with the vault's key and calls the
 * matching repository update. A missing vault or keychain, a failed decrypt or encrypt, and an
 * unsupported remote model come back as C2Result errors rather than being thrown.
 */
package com.priridor.c2.password.core.domain.cipher.update

import com.zalvono.c2.encryptionkey.model.keychain.Keychain
import com.zalvono.c2.password.core.common.decryptKey
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.EncryptedData
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.model.RemoteModel
import com.zalvono.c2.password.data.lock.repository.KeychainRepository
import com.zalvono.c2.password.data.password.cipher.model.UpdateCipherMetaParams
import com.zalvono.c2.password.data.password.cipher.repository.CipherModelRepository
import com.zalvono.c2.password.data.password.cipher.util.encryptedWith
import com.zalvono.c2.password.data.password.vault.model.MyVault
import com.zalvono.c2.password.data.password.vault.model.SharedVault
import com.zalvono.c2.password.data.password.vault.model.TenantVault
import com.zalvono.c2.password.data.password.vault.repository.VaultRepository
import kotlinx.coroutines.flow.first

/**
 * To update cipher meta, encrypted with the key of the cipher's vault.
 */
class UpdateCipherMetaUseCase(
    private val cipherModelRepository: CipherModelRepository,
    private val keychainRepository: KeychainRepository,
    private val vaultRepository: VaultRepository,
) {
    suspend operator fun invoke(cipher: Cipher): C2Result<Unit> {
        // first() takes only the current emission, so a vault added later is not seen and gives
        // "Vault not found".
        val vaults = vaultRepository.getVaults().first()
        val vault = vaults[cipher.vaultId] ?: return C2Result.error("Vault not found")
        // Each branch smart-casts vault, so the compiler picks the commit overload for that vault
        // type.
        return when (vault) {
            is MyVault -> {
                // A personal vault has no vault key here, so the keychain is needed to unwrap the
                // cipher's own key.
                val keychain = keychainRepository.getKeychain().first()
                    ?: return C2Result.error("Keychain not found")
                commit(keychain, cipher)
            }
            is SharedVault -> commit(vault, cipher)
            is TenantVault -> commit(vault, cipher)
        }
    }

    private suspend fun commit(
        keychain: Keychain,
        cipher: Cipher
    ): C2Result<Unit> {
        val remote = cipher.remote
        // Only a RemoteModel.Cipher carries the wrapped key and its key id; any other remote model
        // gets an error.
        return if (remote is RemoteModel.Cipher) {
            val (key, encryptionKeyId) = remote.key to remote.encryptionKeyId
            val decryptedKey = try {
                // The key id tells the keychain which of its keys wraps this cipher key.
                keychain.decryptKey(EncryptedData(data = key, encryptionKeyId = encryptionKeyId))
            } catch (e: Exception) {
                return C2Result.error("Failed to decrypt key")
            }
            val encryptedMeta = try {
                // The meta is encrypted with the unwrapped per-cipher key, not with a keychain
                // key.
                cipher.meta.encryptedWith(decryptedKey)
            } catch (e: Exception) {
                return C2Result.error("Failed to encrypt meta")
            }
            // The wrapped key and its id are sent back unchanged with the new meta, and the
            // repository's result is returned as is.
            cipherModelRepository.updateCipherMeta(
                id = cipher.id,
                UpdateCipherMetaParams(key, encryptionKeyId, encryptedMeta),
            )
        } else C2Result.error("Unsupported remote model")
    }

    private suspend fun commit(
        vault: SharedVault,
        cipher: Cipher
    ): C2Result<Unit> {
        val encryptedMeta = try {
            // Shared and tenant vaults encrypt the meta straight with the vault key, with no
            // per-cipher key step.
            cipher.meta.encryptedWith(vault.vaultKey)
        } catch (e: Exception) {
            return C2Result.error("Failed to encrypt meta")
        }
        return cipherModelRepository.updateVaultCipherMeta(
            vaultId = vault.id,
            id = cipher.id,
            meta = encryptedMeta,
        )
    }

    private suspend fun commit(
        vault: TenantVault,
        cipher: Cipher
    ): C2Result<Unit> {
        val encryptedMeta = try {
            cipher.meta.encryptedWith(vault.vaultKey)
        } catch (e: Exception) {
            return C2Result.error("Failed to encrypt meta")
        }
        // The tenant update is keyed by vault id plus cipher id, like the shared one, but goes
        // through its own repository method.
        return cipherModelRepository.updateTenantVaultCipherMeta(
            vaultId = vault.id,
            id = cipher.id,
            meta = encryptedMeta,
        )
    }
}
