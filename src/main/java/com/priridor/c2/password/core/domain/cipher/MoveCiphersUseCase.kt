/*
 * Moves ciphers into a destination vault by migrating them, sending the server a description of
 * where each cipher comes from and how it is re-encrypted for the target, then refreshing the
 * moved copies locally. The public list invoke chains migration, the private move, a per-cipher
 * refresh and removal of the old local entry, and turns cipher-disappeared failures into a
 * move-specific exception. move splits ciphers by remote kind and source vault, reads the keychain
 * and vaults once, and encrypts for the destination's kind. Background refresh and scan jobs start
 * in new IO scopes after success and are not awaited.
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
import com.zalvono.c2.password.core.network.password.MoveTenantVaultCipherHistoryModel
import com.zalvono.c2.password.data.lock.repository.KeychainRepository
import com.zalvono.c2.password.data.password.cipher.model.move.EncryptedVaultCipherWithHistoryParams
import com.zalvono.c2.password.data.password.cipher.model.move.MoveCipherDestinationParams
import com.zalvono.c2.password.data.password.cipher.model.move.MoveCipherParams
import com.zalvono.c2.password.data.password.cipher.model.move.MoveCipherSourceParams
import com.zalvono.c2.password.data.password.cipher.repository.CipherModelRepository
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import com.zalvono.c2.password.data.password.cipher.util.decryptCipherData
import com.zalvono.c2.password.data.password.cipher.util.encryptedWith
import com.zalvono.c2.password.data.password.vault.model.MyVault
import com.zalvono.c2.password.data.password.vault.model.SharedVault
import com.zalvono.c2.password.data.password.vault.model.TenantVault
import com.zalvono.c2.password.data.password.vault.repository.VaultRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class MoveCiphersUseCase(
    private val cipherModelRepository: CipherModelRepository,
    private val cipherRepository: CipherRepository,
    private val keychainRepository: KeychainRepository,
    private val vaultRepository: VaultRepository,
    private val encryptCipherUseCase: EncryptCipherUseCase,
    private val migrateCiphersUseCase: MigrateCiphersUseCase,
    private val refreshCipherUseCase: RefreshCipherUseCase,
    private val refreshUseCase: RefreshUseCase,
    private val scanAndUpdateUseCase: ScanAndUpdateUseCase
) {

    /**
     * Single-cipher form that delegates to the list form and returns the first moved cipher. An
     * empty map, which happens when the refresh of the moved cipher fails, becomes the error
     * "Cipher not found".
     */
    suspend operator fun invoke(cipher: Cipher, vaultId: String): C2Result<Cipher> {
        return invoke(listOf(cipher), vaultId).flatMapSuccess { moved ->
            moved.values.firstOrNull()?.let { C2Result.Success(it) } ?: C2Result.error("Cipher not found")
        }
    }

    suspend operator fun invoke(ciphers: List<Cipher>, vaultId: String): C2Result<Map<String, Cipher>> {
        // Migration runs first with sendEvent off, and its failure short-circuits the chain. So
        // move only ever sees migrated ciphers, and the mapping below only runs after a successful
        // move.
        return migrateCiphersUseCase(ciphers, sendEvent = false)
            .flatMapSuccess { migratedCiphers ->
                move(migratedCiphers, vaultId)
            }.mapSuccess {
                // Each id from the caller's original list is looked up in the map returned by
                // move. A cipher with no entry is skipped and its local copy is kept. A refresh
                // error drops that cipher from the result, so callers can get back fewer entries
                // than they passed in.
                ciphers.mapNotNullAsync(Dispatchers.IO) { previousCipher ->
                    val newId = it[previousCipher.id] ?: return@mapNotNullAsync null
                    val pair = when (val res = refreshCipherUseCase(vaultId, newId)) {
                        is C2Result.Success -> previousCipher.id to res.data
                        is C2Result.Error -> null
                    }
                    // The old local copy is dropped whether or not the refresh succeeded
                    cipherRepository.removeCipher(previousCipher)
                    pair
                }.toMap().also {
                    // Detached job in its own scope. The result is returned without waiting for
                    // it, and its outcome never changes this method's result.
                    CoroutineScope(Dispatchers.IO).launch {
                        refreshUseCase()
                    }
                }
            }.mapError<Exception> { e -> (e as? PasswordException)?.takeIf { it.isCipherDisappeared }
                ?.let { CipherDisappearedException(CipherDisappearedContext.Move) } ?: e
            }.onSuccess {
                // Starts only on overall success, after the error mapping. Like the refresh above,
                // it runs detached.
                CoroutineScope(Dispatchers.IO).launch {
                    scanAndUpdateUseCase()
                }
            }
    }

    /**
     * Returns the repository's id map, which invoke reads as previous cipher id to new cipher id.
     */
    private suspend fun move(ciphers: List<Cipher>, vaultId: String): C2Result<Map<String, String>> {
        // Three-way split by remote kind. For example, A with RemoteModel.Cipher, B with
        // RemoteModel.VaultCipher in v1 and C with any other remote in t1 give [A], {v1: [B]} and
        // {t1: [C]}.
        val (cipherRemoteCiphers, vaultCipherRemotes) = ciphers.partition {
            it.remote is RemoteModel.Cipher
        }
        val (vaultRemoteCiphers, tenantRemoteCiphers) = vaultCipherRemotes.partition {
            it.remote is RemoteModel.VaultCipher
        }
        val vaultCiphersMap = vaultRemoteCiphers.groupBy { it.vaultId }
        val tenantCiphersMap = tenantRemoteCiphers.groupBy { it.vaultId }

        // Only the first emission is read. A null keychain aborts before any encryption or network
        // call.
        val keychain = keychainRepository.getKeychain().first()
            ?: return C2Result.error("Keychain not found")

        // Snapshot keyed by vault id. It resolves the destination vault and, for tenant moves, the
        // source vault whose key decrypts history.
        val vaults = vaultRepository.getVaults().first()

        // The source side only carries identity and last-modified time per cipher, grouped the
        // same way as the split above.
        val source = MoveCipherSourceParams(
            cipherRemoteCiphers.map {
                MoveCipherParams(
                    id = it.id,
                    idHash = it.idHash,
                    cipherLastModifiedAt = it.cipherLastModifiedAt
                )
            },
            vaultCiphersMap.mapValues { (_, ciphers) ->
                ciphers.map {
                    MoveCipherParams(
                        id = it.id,
                        idHash = it.idHash,
                        cipherLastModifiedAt = it.cipherLastModifiedAt
                    )
                }
            },
            tenantCiphersMap.mapValues { (_, ciphers) ->
                ciphers.map {
                    MoveCipherParams(
                        id = it.id,
                        idHash = it.idHash,
                        cipherLastModifiedAt = it.cipherLastModifiedAt
                    )
                }
            }
        )
        // Every cipher is encrypted for the destination, whatever its source group. An unknown
        // vaultId returns "Vault not found". Exceptions thrown while encrypting or re-keying are
        // caught and returned as C2Result.Error instead of propagating.
        val dest = vaults[vaultId]?.let {
            try {
                when (it) {
                    is MyVault -> {
                        // A personal vault encrypts with the user's keychain, while the shared and
                        // tenant branches pass the vault object itself.
                        val ciphers = ciphers.mapAsync(Dispatchers.Default) { cipher ->
                            encryptCipherUseCase(keychain, cipher)
                        }
                        MoveCipherDestinationParams.MyVault(ciphers)
                    }

                    is SharedVault -> {
                        val ciphers = ciphers.mapAsync(Dispatchers.Default) { cipher ->
                            encryptCipherUseCase(it, cipher)
                        }
                        MoveCipherDestinationParams.SharedVault(vaultId, ciphers)
                    }

                    is TenantVault -> {
                        // History is requested only for ciphers that came from tenant vaults, as a
                        // map from source vault id to cipher ids. A failed fetch is returned from
                        // move as is.
                        val histories = when (val result = cipherModelRepository.getTenantCipherHistories(
                            tenantCiphersMap.mapValues { entry -> entry.value.map { cipher -> cipher.id } }
                        )) {
                            is C2Result.Success -> result.data
                            is C2Result.Error -> return result
                        }
                        val ciphers = ciphers.mapAsync(Dispatchers.Default) { cipher ->
                            // Re-encrypt each history entry from the source tenant vault key to the destination one
                            val tenantCipherHistories = histories[cipher.vaultId]?.get(cipher.id)?.mapAsync(Dispatchers.Default) { history ->
                                val decodedData = decryptCipherData(
                                    data = history.data,
                                    key = (vaults[cipher.vaultId] as TenantVault).vaultKey,
                                    type = history.type
                                )
                                MoveTenantVaultCipherHistoryModel(
                                    accountId = history.modifierId,
                                    data = decodedData.encryptedWith(it.vaultKey).data,
                                    dataVersion = history.dataVersion,
                                    modifiedAt = history.modifiedAt,
                                    type = history.type
                                )
                            }
                            val encryptedCipher = encryptCipherUseCase(it, cipher)
                            EncryptedVaultCipherWithHistoryParams(
                                cipher = encryptedCipher,
                                history = tenantCipherHistories
                            )
                        }
                        MoveCipherDestinationParams.TenantVault(vaultId, ciphers)
                    }
                }
            } catch (e: Exception) {
                return C2Result.Error(e)
            }
        } ?: return C2Result.error("Vault not found")

        // Source and destination go to the repository in one call, and its result is passed back
        // unchanged.
        return cipherModelRepository.moveCiphers(source, dest)
    }
}
