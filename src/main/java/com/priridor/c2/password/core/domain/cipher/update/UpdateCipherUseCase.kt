/*
 * Saves an edited cipher locally, then pushes the change by whichever path fits the changed
 * fields, and rolls the local copy back if that push fails. The cipher is migrated first and
 * compared with the stored copy to see whether data, favorite or tag ids changed. A full update
 * finds the cipher's vault, encrypts with the personal keychain or the shared or tenant vault, and
 * sends the result through the matching repository call. A successful full update then refreshes
 * the cipher and scans the refreshed data. Errors are remapped to disappeared-cipher or
 * missing-tag exceptions where those apply.
 */
package com.priridor.c2.password.core.domain.cipher.update

import com.priridor.c2.password.core.domain.alert.scan.ScanAndUpdateUseCase
import com.priridor.c2.password.core.domain.cipher.RefreshCipherUseCase
import com.priridor.c2.password.core.domain.cipher.encrypt.EncryptCipherUseCase
import com.priridor.c2.password.core.domain.cipher.migrate.EnsureCipherMigratedUseCase
import com.zalvono.c2.encryptionkey.model.keychain.Keychain
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.exception.CipherDisappearedContext
import com.zalvono.c2.password.core.model.exception.CipherDisappearedException
import com.zalvono.c2.password.core.model.exception.PasswordException
import com.zalvono.c2.password.data.lock.repository.KeychainRepository
import com.zalvono.c2.password.data.password.cipher.repository.CipherModelRepository
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import com.zalvono.c2.password.data.password.tag.model.TagsNotExistException
import com.zalvono.c2.password.data.password.tag.repository.TagRepository
import com.zalvono.c2.password.data.password.vault.model.MyVault
import com.zalvono.c2.password.data.password.vault.model.SharedVault
import com.zalvono.c2.password.data.password.vault.model.TenantVault
import com.zalvono.c2.password.data.password.vault.repository.VaultRepository

import kotlinx.coroutines.flow.first

public class UpdateCipherUseCase(
    private val cipherModelRepository: CipherModelRepository,
    private val cipherRepository: CipherRepository,
    private val keychainRepository: KeychainRepository,
    private val tagRepository: TagRepository,
    private val vaultRepository: VaultRepository,
    private val encryptCipherUseCase: EncryptCipherUseCase,
    private val ensureCipherMigratedUseCase: EnsureCipherMigratedUseCase,
    private val refreshCipherUseCase: RefreshCipherUseCase,
    private val scanAndUpdateUseCase: ScanAndUpdateUseCase,
    private val updateCipherTagsUseCase: UpdateCipherTagsUseCase,
    private val updateCipherMetaUseCase: UpdateCipherMetaUseCase,
) {
    /**
     * With force true, the last-modified timestamp is sent as null. With false, the encrypted
     * cipher's own timestamp is kept.
     */
    public suspend operator fun invoke(cipher: Cipher, force: Boolean = true): C2Result<Unit> {
        return ensureCipherMigratedUseCase(cipher)
            .flatMapSuccess { migratedCipher ->
                val cipherMap = cipherRepository.getCiphers().first()
                // Looks up by the incoming cipher's id. If it is missing, the method returns
                // before anything is written.
                val stored = cipherMap[cipher.id] ?: return C2Result.error("Cipher not found")
                val isDataChanged = stored.data != migratedCipher.data
                val isFavoriteChanged = stored.isFavorite != migratedCipher.isFavorite
                val isTagIdsChanged = stored.tagIds != migratedCipher.tagIds
                // Writes the new version locally before any remote work, so the result branch
                // below must restore the stored copy on failure.
                cipherRepository.updateCipher(migratedCipher)
                (
                    when {
                        // Only tag ids differing goes to the tags use case, and only favorite
                        // differing goes to the meta use case. Changed data, tags and favorite
                        // both changed, or no change at all, all take the full update.
                        isTagIdsChanged && !isDataChanged && !isFavoriteChanged -> updateCipherTagsUseCase(migratedCipher)
                        isFavoriteChanged && !isDataChanged && !isTagIdsChanged ->
                            updateCipherMetaUseCase(migratedCipher)
                        else -> update(migratedCipher, force)
                    }
                )
                    .onError {
                        // Puts back the snapshot read before the local write. This also covers
                        // errors from update such as a missing vault or keychain.
                        cipherRepository.updateCipher(stored)
                    }
                    .mapError<Exception> { exception ->
                        if (exception is PasswordException) {
                            // takeIf keeps the replacement only when isCipherDisappeared is set.
                            // Otherwise the elvis falls back to the original exception.
                            CipherDisappearedException(CipherDisappearedContext.Edit).takeIf {
                                exception.isCipherDisappeared
                            } ?: exception
                        } else {
                            exception
                        }
                    }
                    .mapError<Exception> { exception ->
                        if (exception is PasswordException) {
                            val tags = tagRepository.getTags().first()
                            // Runs on the result of the previous mapping. When from returns null,
                            // the exception passes through unchanged.
                            TagsNotExistException.from(exception, tags.values) ?: exception
                        } else {
                            exception
                        }
                    }
            }
    }

    private suspend fun update(cipher: Cipher, force: Boolean): C2Result<Unit> {
        val vaults = vaultRepository.getVaults().first()
        // A missing vault ends the update with an error before any encryption.
        val vault = vaults[cipher.vaultId] ?: return C2Result.error("Vault not found")
        return when (vault) {
            is MyVault -> {
                // Personal vaults are encrypted with the user's keychain. A null keychain yields
                // an error instead.
                val keychain = keychainRepository.getKeychain().first() ?: return C2Result.error("Keychain not found")
                commit(keychain, cipher, force)
            }
            is SharedVault -> commit(vault, cipher, force)
            is TenantVault -> commit(vault, cipher, force)
        }
            .onSuccess {
                // Runs only after a successful commit, and the scan receives the refreshed
                // cipher's data.
                refreshCipherUseCase(cipher)
                    .onSuccess { scanAndUpdateUseCase(it.data) }
            }
    }

    private suspend fun commit(keychain: Keychain, cipher: Cipher, force: Boolean): C2Result<Unit> {
        // Encryption exceptions become C2Result.Error. The return inside catch leaves commit
        // directly, skipping the run block.
        return try {
            encryptCipherUseCase(keychain, cipher)
        } catch (e: Exception) {
            return C2Result.Error(e)
        }.run {
            // Inside run, this is the encrypted cipher. With force false, takeIf returns it and
            // its timestamp is kept. With force true, takeIf yields null, so cipherLastModifiedAt
            // becomes null.
            val baseLastModifiedAt = takeIf { !force }?.cipherLastModifiedAt
            cipherModelRepository.updateCipher(copy(cipherLastModifiedAt = baseLastModifiedAt))
        }
    }

    private suspend fun commit(vault: SharedVault, cipher: Cipher, force: Boolean): C2Result<Unit> {
        return try {
            encryptCipherUseCase(vault, cipher)
        } catch (e: Exception) {
            return C2Result.Error(e)
        }.run {
            val baseLastModifiedAt = takeIf { !force }?.cipherLastModifiedAt
            copy(cipherLastModifiedAt = baseLastModifiedAt)
        }.run {
            // Same timestamp handling as the keychain path, but the upload is addressed by the
            // shared vault's id.
            cipherModelRepository.updateVaultCipher(vault.id, this)
        }
    }

    private suspend fun commit(vault: TenantVault, cipher: Cipher, force: Boolean): C2Result<Unit> {
        return try {
            encryptCipherUseCase(vault, cipher)
        } catch (e: Exception) {
            return C2Result.Error(e)
        }.run {
            val baseLastModifiedAt = takeIf { !force }?.cipherLastModifiedAt
            copy(cipherLastModifiedAt = baseLastModifiedAt)
        }.run {
            // The tenant path uses its own repository call keyed by the tenant vault's id.
            cipherModelRepository.updateTenantVaultCipher(vault.id, this)
        }
    }
}
