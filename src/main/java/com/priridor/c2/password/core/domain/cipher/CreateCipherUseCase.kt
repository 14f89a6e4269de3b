/*
 * Stores a new cipher after encrypting it for the vault it belongs to. invoke finds the vault by
 * the cipher's vaultId and picks a commit overload by vault kind: personal vaults encrypt with the
 * user's keychain, while shared and tenant vaults pass the vault itself to the encryptor. The
 * string from a successful store goes to refreshCipherUseCase. Only if that refresh succeeds does
 * a scan run, followed by the rate-dialog check.
 */
package com.priridor.c2.password.core.domain.cipher

import com.priridor.c2.password.core.domain.EnsureRateDialogShownUseCase
import com.priridor.c2.password.core.domain.alert.scan.ScanAndUpdateUseCase
import com.priridor.c2.password.core.domain.cipher.encrypt.EncryptCipherUseCase
import com.zalvono.c2.encryptionkey.model.keychain.Keychain
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.data.lock.repository.KeychainRepository
import com.zalvono.c2.password.data.password.cipher.repository.CipherModelRepository
import com.zalvono.c2.password.data.password.vault.model.MyVault
import com.zalvono.c2.password.data.password.vault.model.SharedVault
import com.zalvono.c2.password.data.password.vault.model.TenantVault
import com.zalvono.c2.password.data.password.vault.repository.VaultRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class CreateCipherUseCase(
    private val cipherModelRepository: CipherModelRepository,
    private val keychainRepository: KeychainRepository,
    private val vaultRepository: VaultRepository,
    private val encryptCipherUseCase: EncryptCipherUseCase,
    private val ensureRateDialogShownUseCase: EnsureRateDialogShownUseCase,
    private val refreshCipherUseCase: RefreshCipherUseCase,
    private val scanAndUpdateUseCase: ScanAndUpdateUseCase
) {

    suspend operator fun invoke(cipher: Cipher): C2Result<String> {
        // first() reads one snapshot of the vault map. An unknown vaultId returns an error before
        // any encryption happens.
        val vault = vaultRepository.getVaults().first()[cipher.vaultId]
            ?: return C2Result.error("Vault not found")
        return when (vault) {
            is MyVault -> {
                // A null keychain is reported as "locked", so nothing is written for a personal
                // vault until one is available.
                val keychain = keychainRepository.getKeychain().first()
                    ?: return C2Result.error("locked")
                commit(keychain, cipher)
            }

            is SharedVault -> commit(vault, cipher)
            is TenantVault -> commit(vault, cipher)
        }.onSuccess { success ->
            refreshCipherUseCase(cipher.vaultId, success.data)
                .onSuccess {
                    // The scan runs inline, so invoke waits for it.
                    scanAndUpdateUseCase()
                    // The rate-dialog check runs in a new scope on IO, so invoke does not wait for
                    // it and the caller's cancellation does not reach it.
                    CoroutineScope(Dispatchers.IO).launch { ensureRateDialogShownUseCase() }
                }
        }
    }

    /**
     * An exception from encryption comes back as C2Result.Error instead of propagating. The entry
     * is passed to createCipher through withoutId().
     */
    private suspend fun commit(keychain: Keychain, cipher: Cipher): C2Result<String> {
        val entry = try {
            encryptCipherUseCase(keychain, cipher)
        } catch (e: Exception) {
            return C2Result.Error(e)
        }
        return cipherModelRepository.createCipher(entry.withoutId())
    }

    /**
     * Same pattern as the keychain overload, but the store is addressed by the shared vault's id.
     */
    private suspend fun commit(vault: SharedVault, cipher: Cipher): C2Result<String> {
        val cipherMargin = try {
            encryptCipherUseCase(vault, cipher)
        } catch (e: Exception) {
            return C2Result.Error(e)
        }
        return cipherModelRepository.createVaultCipher(vault.id, cipherMargin.withoutId())
    }

    /**
     * Same pattern again, written through the tenant-vault repository call with the vault's id.
     */
    private suspend fun commit(vault: TenantVault, cipher: Cipher): C2Result<String> {
        val cipherMargin = try {
            encryptCipherUseCase(vault, cipher)
        } catch (e: Exception) {
            return C2Result.Error(e)
        }
        return cipherModelRepository.createTenantVaultCipher(vault.id, cipherMargin.withoutId())
    }
}
