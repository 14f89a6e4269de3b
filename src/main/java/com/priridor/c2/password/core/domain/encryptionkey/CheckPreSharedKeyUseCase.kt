/*
 * Reads the current keychain and stops if it already holds a pre-shared key. Otherwise it checks
 * whether the tenant has shared tags or vaults whose keys are encrypted by the user pre-shared
 * key. If either exists, HandleNoPreSharedKeyUseCase builds a result for the Decrypt context, and
 * that result goes to the exception event reporter. When a repository returns no data (tryData is
 * null), that check counts as false.
 */
package com.priridor.c2.password.core.domain.encryptionkey

import com.zalvono.c2.password.data.event.usecase.ExceptionEventUseCase
import com.zalvono.c2.password.data.lock.repository.KeychainRepository
import com.zalvono.c2.password.data.password.tag.repository.TagModelRepository
import com.zalvono.c2.password.data.password.vault.model.VaultKeyEncryptedByEnum
import com.zalvono.c2.password.data.password.vault.model.VaultMemberPermission
import com.zalvono.c2.password.data.password.vault.repository.VaultModelRepository
import kotlinx.coroutines.flow.first

/**
 * Checks if the client needs a pre-shared key but doesn't have one.
 * If so, the resulting error is reported as an exception event.
 */
class CheckPreSharedKeyUseCase(
    private val keychainRepository: KeychainRepository,
    private val tagModelRepository: TagModelRepository,
    private val vaultModelRepository: VaultModelRepository,
    private val exceptionEventUseCase: ExceptionEventUseCase,
    private val handleNoPreSharedKeyUseCase: HandleNoPreSharedKeyUseCase,
) {
    suspend operator fun invoke() {
        val keychain = keychainRepository.getKeychain().first()
        // A null keychain is treated like a missing key, so the check goes on.
        if (keychain?.preSharedKey != null) return

        // Because of short-circuiting, the vault lookup runs only when no shared tags were found.
        if (!hasSharedTags() && !hasPSKEncryptedVaults()) return

        val result = handleNoPreSharedKeyUseCase(NoPreSharedKeyContext.Decrypt)
        exceptionEventUseCase(result)
    }

    private suspend fun hasSharedTags(): Boolean {
        val tagModels = tagModelRepository.getLocalTenantSharedTagModels().tryData ?: return false
        return tagModels.list.isNotEmpty()
    }

    private suspend fun hasPSKEncryptedVaults(): Boolean {
        val tenantVaultModels = vaultModelRepository.getTenantVaultModels().tryData ?: return false
        // Vaults with Unknown permission are ignored, so only vaults with a known membership
        // permission can require the key.
        return tenantVaultModels.list
            .filterNot { it.permission == VaultMemberPermission.Unknown }
            .any { it.vaultKeyEncryptedBy == VaultKeyEncryptedByEnum.C2_USER_PRE_SHARED_KEY }
    }
}
