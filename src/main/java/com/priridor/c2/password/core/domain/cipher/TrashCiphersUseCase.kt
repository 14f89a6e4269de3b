/*
 * Moves ciphers into or out of the trash. It first hands stageCiphersUseCase copies carrying the
 * target trash flag, together with a block that does the remote work. That block splits the
 * ciphers by vault, calls the repository method for each vault's type in parallel, and then
 * refreshes every cipher. The first error ends the block, a disappeared-cipher failure is turned
 * into a trash-specific exception, and success starts a background scan.
 */
package com.priridor.c2.password.core.domain.cipher

import com.priridor.c2.password.core.domain.alert.scan.ScanAndUpdateUseCase
import com.zalvono.c2.password.core.common.mapAsync
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.exception.CipherDisappearedContext
import com.zalvono.c2.password.core.model.exception.CipherDisappearedException
import com.zalvono.c2.password.core.model.exception.PasswordException
import com.zalvono.c2.password.data.password.cipher.repository.CipherModelRepository
import com.zalvono.c2.password.data.password.vault.model.MyVault
import com.zalvono.c2.password.data.password.vault.model.SharedVault
import com.zalvono.c2.password.data.password.vault.model.TenantVault
import com.zalvono.c2.password.data.password.vault.repository.VaultRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class TrashCiphersUseCase(
    private val cipherModelRepository: CipherModelRepository,
    private val vaultRepository: VaultRepository,
    private val scanAndUpdateUseCase: ScanAndUpdateUseCase,
    private val stageCiphersUseCase: StageCiphersUseCase,
    private val refreshCipherUseCase: RefreshCipherUseCase,
) {
    /**
     * Wraps the single cipher in a list, so both overloads follow the same staging and error path.
     */
    suspend operator fun invoke(
        cipher: Cipher,
        trashed: Boolean = true
    ): C2Result<Unit> = invoke(listOf(cipher), trashed)

    /**
     * Every cipher is staged with its local trash flag set to the target state, whether trashing
     * or restoring.
     */
    suspend operator fun invoke(
        ciphers: List<Cipher>,
        trashed: Boolean = true,
    ): C2Result<Unit> = stageCiphersUseCase(
        ciphers.map { it.copy(local = it.local.copy(trashed = trashed)) }
    ) {
        // Reads one snapshot of the vault map. A vaultId missing from it yields a "Vault not
        // found" error for that group only.
        val vaults = vaultRepository.getVaults().first()
        // Ciphers in vaults A, A and B give two repository calls: one with two ids for A and one
        // with a single id for B.
        ciphers
            .groupBy { it.vaultId }
            .toList()
            .mapAsync(dispatcher = Dispatchers.IO) { (vaultId, ciphers) ->
                val vault = vaults[vaultId] ?: return@mapAsync C2Result.error("Vault not found")
                val cipherIds = ciphers.map { it.id }
                // The vault's type picks which endpoint receives the ids. Shared and tenant vaults
                // also need the vaultId.
                when (vault) {
                    is MyVault -> cipherModelRepository.trashCiphers(
                        ids = cipherIds,
                        trashed = trashed,
                    )

                    is SharedVault -> cipherModelRepository.trashVaultCiphers(
                        vaultId = vaultId,
                        ids = cipherIds,
                        trashed = trashed,
                    )

                    is TenantVault -> cipherModelRepository.trashTenantVaultCiphers(
                        vaultId = vaultId,
                        ids = cipherIds,
                        trashed = trashed,
                    )
                }
            }
            .firstOrNull { it is C2Result.Error }
            ?.let { result -> return@stageCiphersUseCase result as C2Result.Error }

        // Runs only when no vault call failed, because the first error above returns early.
        // Refreshes run concurrently, the first error found is returned, and otherwise the result
        // is success.
        ciphers
            .mapAsync(dispatcher = Dispatchers.IO) { cipher ->
                refreshCipherUseCase(cipher)
            }
            .firstOrNull { it is C2Result.Error }
            .let { result -> return@stageCiphersUseCase result as C2Result.Error? ?: C2Result.success() }
    }.mapError<Exception> { e ->
        if (e is PasswordException && e.isCipherDisappeared) {
            // Only a PasswordException flagged as a disappeared cipher is replaced, and it is
            // tagged with the Trash context.
            CipherDisappearedException(CipherDisappearedContext.Trash)
        } else {
            // Every other exception passes through unchanged.
            e
        }
    }.onSuccess {
        // Uses a new scope not tied to the caller, so invoke returns without waiting and a failing
        // scan cannot change its result.
        CoroutineScope(Dispatchers.IO).launch { scanAndUpdateUseCase() }
    }
}
