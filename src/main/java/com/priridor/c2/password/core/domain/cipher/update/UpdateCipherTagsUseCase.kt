/*
 * Saves a cipher's tag list through the repository call that matches its vault's type, and
 * refreshes the cipher only when the save succeeds. Personal vault ciphers are saved with one
 * call. Shared and tenant vault ciphers have their tag ids split into own and shared ids, and the
 * two halves are written concurrently. The shared half is written only under full shared tag
 * permission. A failure carrying a PasswordException may be re-expressed as a
 * TagsNotExistException against the current tag list.
 */
package com.priridor.c2.password.core.domain.cipher.update

import com.priridor.c2.password.core.domain.cipher.RefreshCipherUseCase
import com.priridor.c2.password.core.domain.tag.GetSharedTagPermissionUseCase
import com.priridor.c2.password.core.domain.tag.SharedTagPermission
import com.zalvono.c2.password.core.common.awaitAllTyped
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.exception.PasswordException
import com.zalvono.c2.password.data.password.cipher.repository.CipherModelRepository
import com.zalvono.c2.password.data.password.tag.model.TagsNotExistException
import com.zalvono.c2.password.data.password.tag.repository.TagRepository
import com.zalvono.c2.password.data.password.vault.model.MyVault
import com.zalvono.c2.password.data.password.vault.model.SharedVault
import com.zalvono.c2.password.data.password.vault.model.TenantVault
import com.zalvono.c2.password.data.password.vault.repository.VaultRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first

class UpdateCipherTagsUseCase(
    private val cipherModelRepository: CipherModelRepository,
    private val tagRepository: TagRepository,
    private val vaultRepository: VaultRepository,
    private val getSharedTagPermissionUseCase: GetSharedTagPermissionUseCase,
    private val refreshCipherUseCase: RefreshCipherUseCase,
) {
    /**
     * update cipher tags need care shared tag permission.
     */
    suspend operator fun invoke(cipher: Cipher): C2Result<Unit> {
        // Only the first emission of the vault flow is read, so this call works on a snapshot of
        // the vaults.
        val vaultMap = vaultRepository.getVaults().first()
        val result = when (val vault = vaultMap[cipher.vaultId]) {
            null -> C2Result.error("Vault not found")
            is MyVault -> updateMyVaultCipherTags(cipher)
            is SharedVault -> updateSharedVaultCipherTags(cipher)
            is TenantVault -> updateTenantVaultCipherTags(cipher)
        }
        return when (result) {
            is C2Result.Success -> result
            is C2Result.Error -> {
                // Only PasswordException failures are candidates for remapping; any other error is
                // returned unchanged.
                if (result.exception is PasswordException) {
                    // Map the failure to missing tags when it concerns known tags
                    val exception = TagsNotExistException.from(
                        result.exception as PasswordException,
                        tagRepository.getTags().first().values
                    )
                    // When no tag-related mapping applies, the original exception is kept, wrapped
                    // in a new Error.
                    C2Result.Error(exception ?: result.exception)
                } else result
            }
        }
    }

    /**
     * A personal vault sends all tag ids at once, with no split and no permission check.
     */
    private suspend fun updateMyVaultCipherTags(cipher: Cipher): C2Result<Unit> =
        cipherModelRepository.updateCipherTags(id = cipher.id, tagIds = cipher.tagIds)
            .onSuccess { refreshCipherUseCase(cipher) }

    private suspend fun updateSharedVaultCipherTags(cipher: Cipher): C2Result<Unit> {
        // Both id lists are sent as they come from the split, even when one of them is empty.
        val (myTagIds, sharedTagIds) = tagRepository.split(cipher.tagIds)
        // coroutineScope ties both writes to this call: if either async block throws, the sibling
        // is cancelled and the exception propagates.
        return coroutineScope {
            val selfTagsResult = async {
                cipherModelRepository.updateVaultCipherTags(
                    vaultId = cipher.vaultId,
                    id = cipher.id,
                    tagIds = myTagIds
                )
            }
            val sharedTagsResult = async {
                // The permission is read once, as its current first value; anything other than All
                // skips the shared write.
                if (getSharedTagPermissionUseCase().first() != SharedTagPermission.All) {
                    // Shared tags are only written with full shared tag permission
                    C2Result.success()
                } else {
                    cipherModelRepository.updatePlusSharedTags(
                        vaultId = cipher.vaultId,
                        id = cipher.id,
                        tagIds = sharedTagIds
                    )
                }
            }

            // Both writes are awaited before either result is inspected, so a failed own-tag write
            // does not stop a shared write already in flight.
            val (selfResult, sharedResult) = awaitAllTyped(
                selfTagsResult,
                sharedTagsResult
            )
            // The own-tag error takes precedence: if both writes fail, only the own-tag error is
            // returned.
            if (selfResult is C2Result.Error) return@coroutineScope selfResult
            if (sharedResult is C2Result.Error) return@coroutineScope sharedResult
            C2Result.success()
        }
            .onSuccess {
                // A skipped shared write counts as success, so the refresh still runs when only
                // the own tags were saved.
                refreshCipherUseCase(cipher)
            }
    }

    private suspend fun updateTenantVaultCipherTags(cipher: Cipher): C2Result<Unit> {
        // This follows the shared-vault flow step for step, but uses the tenant repository calls
        // for both halves.
        val (myTagIds, sharedTagIds) = tagRepository.split(cipher.tagIds)
        return coroutineScope {
            val selfTagsResult = async {
                cipherModelRepository.updateTenantVaultCipherTags(
                    vaultId = cipher.vaultId,
                    id = cipher.id,
                    tagIds = myTagIds
                )
            }
            val sharedTagsResult = async {
                if (getSharedTagPermissionUseCase().first() != SharedTagPermission.All) {
                    // Shared tags are only written with full shared tag permission
                    C2Result.success()
                } else {
                    cipherModelRepository.updateTenantSharedTags(
                        vaultId = cipher.vaultId,
                        id = cipher.id,
                        tagIds = sharedTagIds
                    )
                }
            }

            val (selfResult, sharedResult) = awaitAllTyped(
                selfTagsResult,
                sharedTagsResult
            )
            // The same precedence applies here: an own-tag failure hides any shared-tag failure.
            if (selfResult is C2Result.Error) return@coroutineScope selfResult
            if (sharedResult is C2Result.Error) return@coroutineScope sharedResult
            C2Result.success()
        }
            .onSuccess {
                // The refresh runs only after both tenant writes report success.
                refreshCipherUseCase(cipher)
            }
    }
}
