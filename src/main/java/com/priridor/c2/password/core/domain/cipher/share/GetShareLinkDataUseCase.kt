/*
 * Loads the share links of one cipher and decrypts each link's payload with a key that depends on
 * the kind of vault holding the cipher. invoke finds the cipher in the current cipher map and
 * resolves its vault from the first emission of the vault flow. It then hands off to one of three
 * commit overloads. Each overload fetches encrypted link entries from the repository, passes
 * repository errors through unchanged, and decrypts every entry with mapAsync on
 * Dispatchers.Default. Any exception while decrypting turns the whole call into an error, so
 * callers never receive a partial list.
 */
package com.priridor.c2.password.core.domain.cipher.share

import com.zalvono.c2.crypto.utils.decryptedToKeyWith
import com.zalvono.c2.encryptionkey.model.keychain.Keychain
import com.zalvono.c2.password.core.common.decryptKey
import com.zalvono.c2.password.core.common.mapAsync
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.EncryptedData
import com.zalvono.c2.password.data.lock.repository.KeychainRepository
import com.zalvono.c2.password.data.password.cipher.model.share.ShareLinkData
import com.zalvono.c2.password.data.password.cipher.repository.CipherModelRepository
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import com.zalvono.c2.password.data.password.cipher.util.decryptCipherData
import com.zalvono.c2.password.data.password.vault.model.MyVault
import com.zalvono.c2.password.data.password.vault.model.SharedVault
import com.zalvono.c2.password.data.password.vault.model.TenantVault
import com.zalvono.c2.password.data.password.vault.repository.VaultRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first

class GetShareLinkDataUseCase(
    private val cipherModelRepository: CipherModelRepository,
    private val cipherRepository: CipherRepository,
    private val keychainRepository: KeychainRepository,
    private val vaultRepository: VaultRepository,
) {

    /**
     * Fails early with a message when the id is absent from the cipher map or when the cipher's
     * vaultId has no entry in the vault map.
     */
    suspend operator fun invoke(id: String): C2Result<List<ShareLinkData>> {
        val cipher =
            cipherRepository.getCiphers().value[id] ?: return C2Result.error("Cipher not found")
        // first() reads only the current vault snapshot, so vault updates that arrive later are
        // not seen by this call.
        val vaultsWithState = vaultRepository.getVaults().first()
        val vault = vaultsWithState[cipher.vaultId] ?: return C2Result.error("Vault not found")

        // The vault's type decides which overload runs, and therefore where the key that unwraps
        // each link key comes from.
        return when (vault) {
            is MyVault -> {
                // A null keychain is treated as the locked state, so the call returns "locked"
                // instead of trying to decrypt.
                val keychain = keychainRepository.getKeychain().first() ?: return C2Result.error("locked")
                commit(keychain, id)
            }
            is SharedVault -> commit(vault, id)
            is TenantVault -> commit(vault, id)
        }
    }

    /**
     * Each link key is unwrapped through the keychain, paired with the entry's encryptionKeyId so
     * the keychain can use the matching key. The unwrapped key then decrypts the entry's data
     * according to its type.
     */
    private suspend fun commit(keychain: Keychain, cipherId: String): C2Result<List<ShareLinkData>> {
        // The Error branch returns the repository's error object as it is, without wrapping it.
        val result = when (val result = cipherModelRepository.getCipherShareLinks(cipherId)) {
            is C2Result.Success -> result.data
            is C2Result.Error -> return result
        }
        return try {
            C2Result.Success(
                data = result.mapAsync(dispatcher = Dispatchers.Default) { linkData ->
                    val key = keychain.decryptKey(
                        encryptedData = EncryptedData(
                            data = linkData.link.key,
                            encryptionKeyId = linkData.encryptionKeyId,
                        )
                    )

                    // Only data is replaced with decrypted content; link is the original object
                    // fetched from the repository.
                    ShareLinkData(
                        data = linkData.data.decryptCipherData(
                            shareKey = key,
                            type = linkData.type,
                        ),
                        link = linkData.link,
                    )
                }
            )
        } catch (e: Exception) {
            C2Result.Error(e)
        }
    }

    /**
     * Link keys here are unwrapped with the shared vault's own vaultKey, so no keychain is needed;
     * the vault id scopes the repository lookup.
     */
    private suspend fun commit(vault: SharedVault, cipherId: String): C2Result<List<ShareLinkData>> {
        val result = cipherModelRepository.getVaultCipherShareLinks(vault.id, cipherId)
            .let { result ->
                when (result) {
                    is C2Result.Success -> result.data
                    is C2Result.Error -> return result
                }
            }

        return try {
            C2Result.Success(
                data = result.mapAsync(dispatcher = Dispatchers.Default) { shareLinkData ->
                    ShareLinkData(
                        data = shareLinkData.data.decryptCipherData(
                            shareKey = shareLinkData.link.key
                                .decryptedToKeyWith(vault.vaultKey),
                            type = shareLinkData.type,
                        ),
                        link = shareLinkData.link,
                    )
                }
            )
        } catch (e: Exception) {
            C2Result.Error(e)
        }
    }

    /**
     * Same flow as the shared-vault overload, but links come from the tenant-vault lookup and are
     * unwrapped with the tenant vault's key.
     */
    private suspend fun commit(vault: TenantVault, cipherId: String): C2Result<List<ShareLinkData>> {
        val result = cipherModelRepository.getTenantVaultCipherShareLinks(vault.id, cipherId)
            .let { result ->
                when (result) {
                    is C2Result.Success -> result.data
                    is C2Result.Error -> return result
                }
            }

        return try {
            C2Result.Success(
                data = result.mapAsync(dispatcher = Dispatchers.Default) { shareLinkData ->
                    ShareLinkData(
                        data = shareLinkData.data.decryptCipherData(
                            shareKey = shareLinkData.link.key
                                .decryptedToKeyWith(vault.vaultKey),
                            type = shareLinkData.type,
                        ),
                        link = shareLinkData.link,
                    )
                }
            )
        } catch (e: Exception) {
            C2Result.Error(e)
        }
    }

}
