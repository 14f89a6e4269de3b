/*
 * Keeps a local and a remote cipher data source behind one repository, for three scopes of
 * ciphers: personal, vault (plus-shared) and tenant vault. Each list read first takes the local
 * copy's lastModifiedAt and passes it to the remote source. When the remote answer is new or
 * differs, it is written back to the local store; on a remote error the local result is returned
 * instead. Single-item reads and shared-cipher reads write a remote success through to the local
 * store. Create, update, trash, move, share, history and download calls go straight to the remote
 * source without touching the local store, and clear empties only the local store.
 */
package com.zalvono.c2.password.data.password.cipher.repository

import com.zalvono.c2.password.core.common.LocalRepository
import com.zalvono.c2.password.core.common.RemoteRepository
import com.zalvono.c2.password.core.common.awaitAllTyped
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.DownloadState
import com.zalvono.c2.password.core.model.cipher.model.AllTenantVaultCipherModels
import com.zalvono.c2.password.core.model.cipher.model.AllVaultCipherModels
import com.zalvono.c2.password.core.model.cipher.model.CipherModel
import com.zalvono.c2.password.core.model.cipher.model.CipherModels
import com.zalvono.c2.password.core.model.cipher.model.TenantVaultCipherModel
import com.zalvono.c2.password.core.model.cipher.model.TenantVaultCipherModels
import com.zalvono.c2.password.core.model.cipher.model.VaultCipherModel
import com.zalvono.c2.password.core.model.cipher.model.VaultCipherModels
import com.zalvono.c2.password.data.password.cipher.datasource.local.LocalCipherDataSource
import com.zalvono.c2.password.data.password.cipher.datasource.remote.RemoteCipherDataSource
import com.zalvono.c2.password.data.password.cipher.model.DownloadAttachmentParams
import com.zalvono.c2.password.data.password.cipher.model.UpdateCipherMetaParams
import com.zalvono.c2.password.data.password.cipher.model.base.EncryptedCipher
import com.zalvono.c2.password.data.password.cipher.model.base.EncryptedCipherWithId
import com.zalvono.c2.password.data.password.cipher.model.base.EncryptedVaultCipher
import com.zalvono.c2.password.data.password.cipher.model.base.EncryptedVaultCipherWithId
import com.zalvono.c2.password.data.password.cipher.model.move.MoveCipherDestinationParams
import com.zalvono.c2.password.data.password.cipher.model.move.MoveCipherSourceParams
import com.zalvono.c2.password.data.password.cipher.model.share.ShareCipherParams
import com.zalvono.c2.password.data.password.cipher.model.share.ShareVaultCipherParams
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import java.io.OutputStream

/**
 * Holds the two data sources as the properties that LocalRepository and RemoteRepository require.
 * No other state is kept here, so every cached value lives in localDataSource.
 */
class CipherModelRepository(
    override val localDataSource: LocalCipherDataSource,
    override val remoteDataSource: RemoteCipherDataSource,
) : LocalRepository, RemoteRepository {

    /**
     * Returns true only when all three local reads (personal, vault, tenant vault) return Success;
     * an Error from any one gives false. The reads start with async inside one coroutineScope, so
     * they run concurrently. If one of them throws, the others are cancelled and the exception
     * reaches the caller.
     */
    suspend fun hasData(): Boolean = coroutineScope {
        val localCipherDataDeferred = async { getLocalCipherModels() }
        val plusSharedDataDeferred = async { getAllLocalVaultCipherModels() }
        val tenantSharedDataDeferred = async { getAllLocalTenantVaultCipherModels() }

        // The three results are destructured in the order the deferreds are passed, so that order
        // must match the names on the left.
        val (localCipherData, plusSharedData, tenantSharedData) = awaitAllTyped(
            localCipherDataDeferred,
            plusSharedDataDeferred,
            tenantSharedDataDeferred
        )

        localCipherData is C2Result.Success &&
                plusSharedData is C2Result.Success &&
                tenantSharedData is C2Result.Success
    }

    /**
     * These local-only reads never contact the remote source. The sync methods below also use them
     * as their cached baseline.
     */
    suspend fun getLocalCipherModels() = localDataSource.getCipherModels()

    suspend fun getAllLocalVaultCipherModels() = localDataSource.getAllVaultCipherModels()

    suspend fun getAllLocalTenantVaultCipherModels() = localDataSource.getAllTenantVaultCipherModels()

    /**
     * Reads the cache first so its timestamp can go to the remote source. The remote answer is
     * preferred whenever it succeeds.
     */
    suspend fun getCipherModels(): C2Result<CipherModels> {
        val localData = getLocalCipherModels()
        // Null when the local read failed or holds no timestamp, in which case the remote source
        // is sent no baseline.
        val localLastModifiedAt = (localData as? C2Result.Success)?.data?.lastModifiedAt
        val remoteData = remoteDataSource.getCipherModels(localLastModifiedAt)
        return if (remoteData is C2Result.Success) {
            val remoteLastModifiedAt = remoteData.data.lastModifiedAt
            // Writes the remote copy only when there was no local timestamp or it differs. For
            // example, local 100 and remote 100 skips the write, while remote 120 replaces the
            // cache. The remote result is returned in both cases.
            if (localLastModifiedAt == null || remoteLastModifiedAt != localLastModifiedAt) {
                localDataSource.updateCipherModels(remoteData.data)
            }
            remoteData
        } else {
            // On a remote error the local result is returned as it is, which may itself be an
            // Error when nothing is cached.
            localData
        }
    }

    suspend fun getAllVaultCipherModels(vaultIds: List<String>): C2Result<AllVaultCipherModels> {
        val localData = getAllLocalVaultCipherModels()
        val localCipherModels = (localData as? C2Result.Success)?.data
        // Maps each requested vault to its cached lastModifiedAt, or to null when that vault isn't
        // cached. For example, vaultIds [a, b] with only a cached at 5 gives {a=5, b=null}.
        val plusLastModifiedTimes = vaultIds.associateWith {
            localCipherModels?.models?.get(it)?.lastModifiedAt
        }

        return when (val remoteData = remoteDataSource.getAllVaultCipherModels(plusLastModifiedTimes)) {
            is C2Result.Success -> {
                // Starts from every cached vault, including vaults not listed in vaultIds, so
                // vaults missing from the remote answer keep their cached entry.
                val vaultCipherModels = mutableMapOf<String, VaultCipherModels>().apply {
                    localCipherModels?.models?.let(::putAll)
                }
                for ((vaultId, updatedVaultCipherModel) in remoteData.data.models) {
                    val localLastModifiedAt = localCipherModels?.models?.get(vaultId)?.lastModifiedAt
                    // Replaces a vault's entry only when it has no local timestamp or its
                    // timestamp changed; an equal timestamp keeps the cached entry.
                    if (localLastModifiedAt == null || updatedVaultCipherModel.lastModifiedAt != localLastModifiedAt) {
                        vaultCipherModels[vaultId] = updatedVaultCipherModel
                    }
                }
                // The merged map is what gets stored locally, while the caller receives remoteData
                // exactly as the remote source returned it, not the merged map.
                AllVaultCipherModels(vaultCipherModels).also {
                    localDataSource.updateAllVaultCipherModels(it)
                }
                remoteData
            }
            is C2Result.Error -> localData
        }
    }

    /**
     * Applies the same timestamp map, merge and store steps as getAllVaultCipherModels, but to
     * tenant vaults and their own local store. The two caches are read and written separately.
     */
    suspend fun getAllTenantVaultCipherModels(vaultIds: List<String>): C2Result<AllTenantVaultCipherModels> {
        val localData = getAllLocalTenantVaultCipherModels()
        val localCipherModels = (localData as? C2Result.Success)?.data
        val tenantLastModifiedTimes = vaultIds.associateWith {
            localCipherModels?.models?.get(it)?.lastModifiedAt
        }

        return when (val remoteData = remoteDataSource.getAllTenantVaultCipherModels(tenantLastModifiedTimes)) {
            is C2Result.Success -> {
                val tenantVaultCipherModels = mutableMapOf<String, TenantVaultCipherModels>().apply {
                    localCipherModels?.models?.let(::putAll)
                }
                for ((vaultId, updatedTenantVaultCipherModels) in remoteData.data.models) {
                    val localLastModifiedAt = localCipherModels?.models?.get(vaultId)?.lastModifiedAt
                    if (localLastModifiedAt == null || updatedTenantVaultCipherModels.lastModifiedAt != localLastModifiedAt) {
                        tenantVaultCipherModels[vaultId] = updatedTenantVaultCipherModels
                    }
                }
                AllTenantVaultCipherModels(tenantVaultCipherModels).also {
                    localDataSource.updateAllTenantVaultCipherModels(it)
                }
                remoteData
            }
            is C2Result.Error -> localData
        }
    }

    /**
     * Fetches one cipher from the remote source only and writes it into the local store on
     * success. An Error is returned without touching the cache and without falling back to it.
     */
    suspend fun getCipherModel(id: String): C2Result<CipherModel> {
        val remoteData = remoteDataSource.getCipherModel(id)
        return remoteData.onSuccess {
            localDataSource.updateCipherModel(it.data)
        }
    }

    /**
     * Follows the same remote-first, write-on-success path as getCipherModel, using the vault
     * store. Both vaultId and id are needed to reach the item.
     */
    suspend fun getVaultCipherModel(
        vaultId: String,
        id: String,
    ): C2Result<VaultCipherModel> {
        val remoteData = remoteDataSource.getVaultCipherModel(vaultId, id)
        return remoteData.onSuccess {
            localDataSource.updateVaultCipherModel(it.data)
        }
    }

    /**
     * Follows the same remote-first, write-on-success path as getCipherModel, using the tenant
     * vault store.
     */
    suspend fun getTenantVaultCipherModel(
        vaultId: String,
        id: String,
    ): C2Result<TenantVaultCipherModel> {
        val remoteData = remoteDataSource.getTenantVaultCipherModel(vaultId, id)
        return remoteData.onSuccess {
            localDataSource.updateTenantVaultCipherModel(it.data)
        }
    }

    /**
     * Trash calls go only to the remote source, as do the create, update, migrate, clone, move and
     * share calls below. The local store isn't changed here, so cached lists show the change only
     * after one of the sync reads above runs.
     */
    suspend fun trashCiphers(ids: List<String>, trashed: Boolean) = remoteDataSource.trashCiphers(ids, trashed)

    suspend fun trashVaultCiphers(vaultId: String, ids: List<String>, trashed: Boolean) =
        remoteDataSource.trashVaultCiphers(vaultId, ids, trashed)

    suspend fun trashTenantVaultCiphers(vaultId: String, ids: List<String>, trashed: Boolean) =
        remoteDataSource.trashTenantVaultCiphers(vaultId, ids, trashed)

    suspend fun createCipher(params: EncryptedCipher) = remoteDataSource.createCipher(params)

    suspend fun createVaultCipher(vaultId: String, params: EncryptedVaultCipher) =
        remoteDataSource.createVaultCipher(vaultId, params)

    suspend fun createTenantVaultCipher(vaultId: String, params: EncryptedVaultCipher) =
        remoteDataSource.createTenantVaultCipher(vaultId, params)

    suspend fun updateCipherTags(id: String, tagIds: List<String>) = remoteDataSource.updateCipherTags(id, tagIds)

    suspend fun updateVaultCipherTags(vaultId: String, id: String, tagIds: List<String>) =
        remoteDataSource.updateVaultCipherTags(vaultId, id, tagIds)

    suspend fun updateTenantVaultCipherTags(vaultId: String, id: String, tagIds: List<String>) =
        remoteDataSource.updateTenantVaultCipherTags(vaultId, id, tagIds)

    suspend fun updatePlusSharedTags(vaultId: String, id: String, tagIds: List<String>) =
        remoteDataSource.updatePlusSharedTags(vaultId, id, tagIds)

    suspend fun updateTenantSharedTags(vaultId: String, id: String, tagIds: List<String>) =
        remoteDataSource.updateTenantSharedTags(vaultId, id, tagIds)

    suspend fun updateCipherMeta(id: String, params: UpdateCipherMetaParams) =
        remoteDataSource.updateCipherMeta(id, params)

    suspend fun updateVaultCipherMeta(vaultId: String, id: String, meta: String) =
        remoteDataSource.updateVaultCipherMeta(vaultId, id, meta)

    suspend fun updateTenantVaultCipherMeta(vaultId: String, id: String, meta: String) =
        remoteDataSource.updateTenantVaultCipherMeta(vaultId, id, meta)

    suspend fun updateCipher(params: EncryptedCipherWithId) = remoteDataSource.updateCipher(params)

    suspend fun updateVaultCipher(vaultId: String, params: EncryptedVaultCipherWithId) =
        remoteDataSource.updateVaultCipher(vaultId, params)

    suspend fun updateTenantVaultCipher(vaultId: String, params: EncryptedVaultCipherWithId) =
        remoteDataSource.updateTenantVaultCipher(vaultId, params)

    suspend fun migrateCiphers(ciphers: List<EncryptedCipherWithId>, sendEvent: Boolean) =
        remoteDataSource.migrateCiphers(ciphers, sendEvent)

    /**
     * Sends personal, vault and tenant vault ciphers together in a single remote call. The local
     * store is left as it is.
     */
    suspend fun cloneCiphers(
        ciphers: List<EncryptedCipherWithId>,
        vaultCiphers: Map<String, List<EncryptedVaultCipherWithId>>,
        tenantVaultCiphers: Map<String, List<EncryptedVaultCipherWithId>>,
    ) = remoteDataSource.cloneCiphers(ciphers, vaultCiphers, tenantVaultCiphers)

    suspend fun moveCiphers(
        source: MoveCipherSourceParams,
        destination: MoveCipherDestinationParams,
    ) = remoteDataSource.moveCiphers(source, destination)

    /**
     * History reads are always remote and never cached.
     */
    suspend fun getCipherHistory(id: String) = remoteDataSource.getCipherHistory(id)

    suspend fun getVaultCipherHistory(vaultId: String, id: String) =
        remoteDataSource.getVaultCipherHistory(vaultId, id)

    suspend fun getTenantVaultCipherHistory(vaultId: String, id: String) =
        remoteDataSource.getTenantVaultCipherHistory(vaultId, id)

    suspend fun getTenantCipherHistories(params: Map<String, List<String>>) =
        remoteDataSource.getTenantCipherHistories(params)

    suspend fun getSharedCipherCount() = remoteDataSource.getSharedCipherCount()

    /**
     * A successful shared-cipher fetch is written to the local store through onSuccess. Unlike the
     * list sync above, no timestamp is sent and no merge is done, and an Error leaves the cache
     * untouched.
     */
    suspend fun getSharedCiphers() = remoteDataSource.getSharedCiphers().onSuccess {
        localDataSource.updateSharedCiphers(it.data)
    }

    /**
     * Uses the same write-on-success pattern as getSharedCiphers, for the requested vaults only.
     */
    suspend fun getAllSharedVaultCiphers(vaultIds: List<String>) =
        remoteDataSource.getAllSharedVaultCiphers(vaultIds).onSuccess {
            localDataSource.updateAllSharedVaultCiphers(it.data)
        }

    suspend fun getAllSharedTenantVaultCiphers(vaultIds: List<String>) =
        remoteDataSource.getAllSharedTenantVaultCiphers(vaultIds).onSuccess {
            localDataSource.updateAllSharedTenantVaultCiphers(it.data)
        }

    /**
     * Read the shared-cipher copies last stored by the three fetch methods above, without any
     * remote call.
     */
    suspend fun getLocalSharedCiphers() = localDataSource.getSharedCiphers()

    suspend fun getAllLocalSharedVaultCiphers() = localDataSource.getAllSharedVaultCiphers()

    suspend fun getAllLocalSharedTenantVaultCiphers() =
        localDataSource.getAllSharedTenantVaultCiphers()

    /**
     * Share-link reads, disabling and sharing all go to the remote source only.
     */
    suspend fun getCipherShareLinks(id: String) = remoteDataSource.getCipherShareLinks(id)

    suspend fun getVaultCipherShareLinks(vaultId: String, id: String) =
        remoteDataSource.getVaultCipherShareLinks(vaultId, id)

    suspend fun getTenantVaultCipherShareLinks(vaultId: String, id: String) =
        remoteDataSource.getTenantVaultCipherShareLinks(vaultId, id)

    suspend fun disableShareLink(code: String) = remoteDataSource.disableShareLink(code)

    suspend fun getSharingInfo(sharingToken: String) = remoteDataSource.getSharingInfo(sharingToken)

    suspend fun shareCipher(params: ShareCipherParams) = remoteDataSource.shareCipher(params)

    suspend fun shareVaultCipher(params: ShareVaultCipherParams) = remoteDataSource.shareVaultCipher(params)

    suspend fun shareTenantVaultCipher(params: ShareVaultCipherParams) =
        remoteDataSource.shareTenantVaultCipher(params)

    /**
     * Streams into destinationStream. The callback may be null when progress is not needed; no
     * progress is then reported.
     */
    suspend fun downloadCipherAttachment(
        params: DownloadAttachmentParams,
        destinationStream: OutputStream,
        onDownloadStateChanged: ((DownloadState) -> Unit)?,
    ) = remoteDataSource.downloadCipherAttachment(params, destinationStream, onDownloadStateChanged ?: {})

    /**
     * The null callback is swapped for a no-op lambda, as in downloadCipherAttachment, so the
     * remote source always receives a non-null callback.
     */
    suspend fun downloadVaultCipherAttachment(
        vaultId: String,
        params: DownloadAttachmentParams,
        destinationStream: OutputStream,
        onDownloadStateChanged: ((DownloadState) -> Unit)?,
    ) = remoteDataSource.downloadVaultCipherAttachment(
        vaultId,
        params,
        destinationStream,
        onDownloadStateChanged ?: {}
    )

    /**
     * Swaps a null callback for a no-op in the same way for tenant vault attachments. The caller
     * still owns destinationStream.
     */
    suspend fun downloadTenantVaultCipherAttachment(
        vaultId: String,
        params: DownloadAttachmentParams,
        destinationStream: OutputStream,
        onDownloadStateChanged: ((DownloadState) -> Unit)?,
    ) = remoteDataSource.downloadTenantVaultCipherAttachment(
        vaultId,
        params,
        destinationStream,
        onDownloadStateChanged ?: {}
    )

    /**
     * Empties only the local store; nothing is sent to the remote source.
     */
    suspend fun clear() = localDataSource.clear()
}
