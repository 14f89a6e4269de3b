/*
 * Re-fetches one cipher by vault id and cipher id, decrypts it with the key that matches the
 * vault's kind, and writes it into the cipher repository. The vault is resolved from the first
 * value of the vault repository's flow. A MyVault uses the keychain, while SharedVault and
 * TenantVault use vault-scoped fetches and decrypt with the vault object itself. Any missing
 * vault, missing keychain, failed fetch or decryption exception comes back as an error result, and
 * the repository is then left unchanged.
 */
package com.priridor.c2.password.core.domain.cipher

import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.data.lock.repository.KeychainRepository
import com.zalvono.c2.password.data.password.cipher.repository.CipherModelRepository
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import com.zalvono.c2.password.data.password.cipher.util.decrypt
import com.zalvono.c2.password.data.password.vault.model.MyVault
import com.zalvono.c2.password.data.password.vault.model.SharedVault
import com.zalvono.c2.password.data.password.vault.model.TenantVault
import com.zalvono.c2.password.data.password.vault.repository.VaultRepository
import kotlinx.coroutines.flow.first

class RefreshCipherUseCase(
    private val cipherModelRepository: CipherModelRepository,
    private val cipherRepository: CipherRepository,
    private val keychainRepository: KeychainRepository,
    private val vaultRepository: VaultRepository
) {
    /**
     * Takes the vault and cipher ids from an existing cipher and delegates to the id-based
     * overload.
     */
    suspend operator fun invoke(cipher: Cipher): C2Result<Cipher> {
        return invoke(cipher.vaultId, cipher.id)
    }

    suspend operator fun invoke(vaultId: String, id: String): C2Result<Cipher> {
        // first() reads only the current snapshot of the vault map, which is keyed by vault id.
        val vaults = vaultRepository.getVaults().first()
        val vault = vaults[vaultId] ?: return C2Result.error("Vault not found")

        return when (vault) {
            is MyVault -> {
                // A missing keychain ends the call here, before any cipher model is fetched.
                val keychain =
                    keychainRepository.getKeychain().first() ?: return C2Result.error("Keychain not found")
                when (val result = cipherModelRepository.getCipherModel(id)) {
                    is C2Result.Success -> {
                        // The return inside catch leaves invoke itself, so a decryption exception
                        // becomes an error result and updateCipher is skipped.
                        val cipher = try {
                            keychain.decrypt(result.data)
                        } catch (e: Exception) {
                            return C2Result.Error(e)
                        }
                        // The repository is written only after decryption succeeds, so the cached
                        // cipher matches the returned one.
                        cipherRepository.updateCipher(cipher)
                        C2Result.Success(cipher)
                    }
                    is C2Result.Error -> result
                }
            }
            is SharedVault -> {
                // Shared vault ciphers are fetched through the vault-scoped call, and the vault
                // object itself does the decryption.
                when (val result = cipherModelRepository.getVaultCipherModel(vault.id, id)) {
                    is C2Result.Success -> {
                        val cipher = try {
                            vault.decrypt(result.data)
                        } catch (e: Exception) {
                            return C2Result.Error(e)
                        }
                        cipherRepository.updateCipher(cipher)
                        C2Result.Success(cipher)
                    }
                    is C2Result.Error -> result
                }
            }
            is TenantVault -> {
                // This mirrors the shared vault branch but uses the tenant vault fetch.
                when (val result = cipherModelRepository.getTenantVaultCipherModel(vault.id, id)) {
                    is C2Result.Success -> {
                        val cipher = try {
                            vault.decrypt(result.data)
                        } catch (e: Exception) {
                            return C2Result.Error(e)
                        }
                        cipherRepository.updateCipher(cipher)
                        C2Result.Success(cipher)
                    }
                    is C2Result.Error -> result
                }
            }
        }
    }
}
