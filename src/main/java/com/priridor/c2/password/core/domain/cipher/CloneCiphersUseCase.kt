/*
 * Clones password ciphers. Each source is refreshed from the server and migrated. Each copy is
 * then renamed so it does not clash with non-trashed names in its vault and encrypted with the key
 * for its vault kind. All three groups go to the model repository in one call, which returns
 * source ids mapped to clone ids. The list entry point uses that map to fetch each new clone and
 * keys the result by source id, then starts background refresh and scan jobs without waiting. The
 * single-cipher entry point wraps the list one.
 */
package com.priridor.c2.password.core.domain.cipher

import com.priridor.c2.password.core.domain.RefreshUseCase
import com.priridor.c2.password.core.domain.alert.scan.ScanAndUpdateUseCase
import com.priridor.c2.password.core.domain.cipher.encrypt.EncryptCipherUseCase
import com.priridor.c2.password.core.domain.cipher.migrate.MigrateCiphersUseCase
import com.zalvono.c2.password.core.common.mapAsync
import com.zalvono.c2.password.core.common.mapNotNullAsync
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.model.RemoteModel
import com.zalvono.c2.password.core.model.exception.CipherDisappearedContext
import com.zalvono.c2.password.core.model.exception.CipherDisappearedException
import com.zalvono.c2.password.core.model.exception.PasswordException
import com.zalvono.c2.password.data.lock.repository.KeychainRepository
import com.zalvono.c2.password.data.password.cipher.repository.CipherModelRepository
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import com.zalvono.c2.password.data.password.vault.model.MyVault
import com.zalvono.c2.password.data.password.vault.model.SharedVault
import com.zalvono.c2.password.data.password.vault.model.TenantVault
import com.zalvono.c2.password.data.password.vault.repository.VaultRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Holds no mutable state of its own; every call reads vaults, ciphers and the keychain afresh from
 * the repositories.
 */
class CloneCiphersUseCase(
    private val cipherModelRepository: CipherModelRepository,
    private val cipherRepository: CipherRepository,
    private val keychainRepository: KeychainRepository,
    private val vaultRepository: VaultRepository,
    private val encryptCipherUseCase: EncryptCipherUseCase,
    private val migrateCiphersUseCase: MigrateCiphersUseCase,
    private val refreshCipherUseCase: RefreshCipherUseCase,
    private val refreshUseCase: RefreshUseCase,
    private val scanAndUpdateUseCase: ScanAndUpdateUseCase,
) {
    suspend operator fun invoke(
        cipher: Cipher,
    ): C2Result<Cipher> {
        // This expects exactly one entry. If the refresh or clone step dropped the cipher, the map
        // is empty and a disappeared-cipher error is returned.
        return when (val result = invoke(listOf(cipher))) {
            is C2Result.Success -> result.data.values.firstOrNull()?.let { C2Result.Success(it) }
                ?: C2Result.Error(CipherDisappearedException(CipherDisappearedContext.Clone))
            is C2Result.Error -> result
        }
    }

    /**
     * The returned map is keyed by source cipher id and can have fewer entries than the input,
     * since sources that fail to refresh, or clones that fail to be fetched, are dropped without
     * an error.
     */
    suspend operator fun invoke(
        ciphers: List<Cipher>,
    ): C2Result<Map<String, Cipher>> {
        // Refresh ciphers from server before cloning; failed ones are skipped.
        val refreshed = ciphers.mapNotNullAsync(Dispatchers.IO) { cipher ->
            when (val result = refreshCipherUseCase(cipher.vaultId, cipher.id)) {
                is C2Result.Success -> result.data
                is C2Result.Error -> null
            }
        }

        // Migrate ciphers before cloning.
        val migrated = when (val result = migrateCiphersUseCase(refreshed, true)) {
            is C2Result.Success -> result.data
            is C2Result.Error -> return result
        }

        // Only the clone step's failure becomes an Error here; the lookup below walks the
        // refreshed list, so any source id missing from clonedIds is simply left out of the map.
        val cloned = clone(migrated)
            .mapSuccess { clonedIds ->
                // Fetch the cloned ciphers, keyed by source cipher id.
                val result = refreshed.mapNotNullAsync(Dispatchers.IO) { cipher ->
                    val clonedId: String = clonedIds[cipher.id]
                        ?: return@mapNotNullAsync null

                    // The clone is fetched from the source's vaultId because clone() encrypts each
                    // copy for the vault of its own vaultId, so the copy lands in the same vault.
                    when (val refreshedClone = refreshCipherUseCase(cipher.vaultId, clonedId)) {
                        is C2Result.Success -> cipher.id to refreshedClone.data
                        is C2Result.Error -> null
                    }
                }.toMap()

                // Refresh states in background after clone.
                CoroutineScope(Dispatchers.IO).launch {
                    // The job runs in a new scope not tied to the caller, so it is not cancelled
                    // with the caller and the result is returned without waiting for it.
                    refreshUseCase.invoke()
                }

                result
            }

        // Report a disappeared source cipher as a clone-specific error.
        val handled = when (cloned) {
            is C2Result.Success -> cloned
            is C2Result.Error -> {
                val e = cloned.exception
                // Only a PasswordException flagged as a disappeared cipher is rewritten; any other
                // PasswordException and every non-PasswordException error pass through unchanged.
                if (e is PasswordException) {
                    val newException = if (e.isCipherDisappeared) {
                        CipherDisappearedException(CipherDisappearedContext.Clone)
                    } else {
                        e
                    }

                    C2Result.Error(newException)
                } else {
                    cloned
                }
            }
        }

        return handled
            .onSuccess {
                // The scan runs only after a successful clone, again in a detached scope so the
                // caller does not wait for it.
                CoroutineScope(Dispatchers.IO).launch {
                    scanAndUpdateUseCase()
                }
            }
    }

    /**
     * Returns an error early if any cipher's vault is unknown or the keychain is locked. On
     * success the map goes from source id to the new clone's id.
     */
    private suspend fun clone(
        ciphers: List<Cipher>,
    ): C2Result<Map<String, String>> {
        // One snapshot of the vaults is taken, and both the name lookup and the encryption below
        // use it.
        val vaults = vaultRepository.getVaults().first()

        // Names are read from the repository for each cipher, so a copy is compared only against
        // existing non-trashed ciphers in its own vault, not against other copies in this batch.
        val goodNameCiphers = ciphers
            .map { cipher ->
                val goodNameCipher = when (val vault = vaults[cipher.vaultId] ?: return C2Result.error("Vault not found")) {
                    is MyVault -> {
                        // My-vault copies are checked against every non-trashed cipher name in the
                        // personal vault.
                        cipher.toGoodNameCipher(
                            names = cipherRepository.getMyVaultCiphers()
                                .first().values
                                .filter { !it.trashed }
                                .map { it.data.name }
                        )
                    }

                    is SharedVault -> {
                        // If the shared vault has no entry, the name list is empty and the copy
                        // keeps its original name.
                        cipher.toGoodNameCipher(
                            names = cipherRepository.getAllSharedVaultCiphers()
                                .first()[vault.id]?.values
                                ?.filter { !it.trashed }
                                ?.map { it.data.name }
                                ?: emptyList()
                        )
                    }

                    is TenantVault -> {
                        cipher.toGoodNameCipher(
                            names = cipherRepository.getAllTenantVaultCiphers()
                                .first()[vault.id]?.values
                                ?.filter { !it.trashed }
                                ?.map { it.data.name }
                                ?: emptyList()
                        )
                    }
                }

                goodNameCipher
            }

        // Classify ciphers by their belonging.
        val (myVaultCiphers, otherCiphers) = goodNameCiphers.partition { it.remote is RemoteModel.Cipher }
        // Anything whose remote is neither RemoteModel.Cipher nor RemoteModel.VaultCipher ends up
        // in the tenant group.
        val (sharedVaultCiphers, tenantVaultCiphers) = otherCiphers.partition { it.remote is RemoteModel.VaultCipher }
        val vaultCiphers = sharedVaultCiphers.groupBy { it.vaultId }
        val tenantCiphers = tenantVaultCiphers.groupBy { it.vaultId }

        // A null keychain means the store is locked, so nothing can be encrypted for the personal
        // vault.
        val keychain = keychainRepository.keychain
            .first() ?: return C2Result.error("locked")

        // Any exception thrown while encrypting, or by the vault casts inside, is returned as an
        // Error rather than propagated.
        val (cloneCiphers, cloneVaultCiphers, cloneTenantCiphers) = try {
            Triple(
                myVaultCiphers.mapAsync(Dispatchers.Default) {
                    encryptCipherUseCase(keychain, it)
                },
                vaultCiphers
                    .entries
                    .toList()
                    .mapAsync(Dispatchers.Default) { (vaultId, ciphers) ->
                        val vault = vaults[vaultId] as SharedVault
                        vaultId to ciphers.mapAsync(Dispatchers.Default) {
                            encryptCipherUseCase(vault, it)
                        }
                    }
                    .toMap(),
                tenantCiphers
                    .entries
                    .toList()
                    .mapAsync(Dispatchers.Default) { (vaultId, ciphers) ->
                        val vault = vaults[vaultId] as TenantVault
                        vaultId to ciphers.mapAsync(Dispatchers.Default) {
                            encryptCipherUseCase(vault, it)
                        }
                    }
                    .toMap()
            )
        } catch (e: Exception) {
            return C2Result.Error(e)
        }

        // All three groups go to the repository in one call, and its result is passed straight
        // back to invoke.
        return cipherModelRepository.cloneCiphers(
            cloneCiphers,
            cloneVaultCiphers,
            cloneTenantCiphers
        )
    }

    /**
     * Only the name in the cipher data changes; the copy keeps every other field, including id and
     * vaultId, of the migrated source.
     */
    private fun Cipher.toGoodNameCipher(
        names: Collection<String>,
    ): Cipher {
        return this.copy(
            data = data.clone(
                name = names.nextGoodName(name)
            )
        )
    }

    /**
     * The counter is always appended to the original name, never to an earlier attempt. For
     * example, with existing names "Mail" and "Mail (1)", the name "Mail" tries "Mail (1)" and
     * returns "Mail (2)".
     */
    private fun Collection<String>.nextGoodName(
        name: String,
    ): String {
        // Converted to a set once so each loop pass is a hash lookup instead of a scan of the
        // collection.
        val names = this.toSet()

        var newName = name
        var index = 1

        while (newName in names) {
            newName = "$name (${index++})"
        }

        // With an empty collection, or no clash, the loop never runs and the original name is
        // returned as is.
        return newName
    }
}
