/*
 * Fetches, creates, updates, trashes, moves, clones, shares and downloads encrypted ciphers
 * through PasswordApi. It covers three scopes: personal ciphers, vault ciphers and tenant vault
 * ciphers, the last two keyed by a vault id. Almost every method builds a request body, makes one
 * API call and maps the response inside passwordRequest, whose block result becomes the C2Result
 * the method returns. Attachment downloads are the exception: they call the API outside
 * passwordRequest and stream through the shared downloadAttachment. The only local state is an
 * attachment directory under the app's files directory, created on demand by getPersistentDir and
 * removed by clearAttachmentCache.
 */
package com.zalvono.c2.password.data.password.cipher.datasource.remote

import android.content.Context

import com.zalvono.c2.password.core.common.PasswordRemoteDataSource
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.DownloadState
import com.zalvono.c2.password.core.model.Session
import com.zalvono.c2.password.core.model.cipher.model.AllTenantVaultCipherModels
import com.zalvono.c2.password.core.model.cipher.model.AllVaultCipherModels
import com.zalvono.c2.password.core.model.cipher.model.CipherModel
import com.zalvono.c2.password.core.model.cipher.model.CipherModels
import com.zalvono.c2.password.core.model.cipher.model.TenantVaultCipherModel
import com.zalvono.c2.password.core.model.cipher.model.TenantVaultCipherModels
import com.zalvono.c2.password.core.model.cipher.model.VaultCipherModel
import com.zalvono.c2.password.core.model.cipher.model.VaultCipherModels
import com.zalvono.c2.password.core.network.password.AddonsAttachmentsMigrationModel
import com.zalvono.c2.password.core.network.password.CipherMetaModel
import com.zalvono.c2.password.core.network.password.PasswordApi
import com.zalvono.c2.password.core.network.password.PostActiveSharedTenantVaultCipherIDsSearchV1Body
import com.zalvono.c2.password.core.network.password.PostCipherSharingV1Body
import com.zalvono.c2.password.core.network.password.PostMoveCiphersV3Body
import com.zalvono.c2.password.core.network.password.PostMoveCiphersV3BodyDestination
import com.zalvono.c2.password.core.network.password.PostMoveCiphersV3BodySource
import com.zalvono.c2.password.core.network.password.PostTenantCipherHistoriesSearchV1Body
import com.zalvono.c2.password.core.network.password.PostTenantVaultsCiphersSearchV1Body
import com.zalvono.c2.password.core.network.password.PostTenantVaultsCiphersSearchV1BodyVault
import com.zalvono.c2.password.core.network.password.PutCipherMetaV2Body
import com.zalvono.c2.password.core.network.password.PutCipherTagIDsByIdv1Body
import com.zalvono.c2.password.core.network.password.PutCiphersTrashedV1Body
import com.zalvono.c2.password.core.network.password.PutCiphersV1Body
import com.zalvono.c2.password.core.network.password.PutTenantVaultCipherSharedTagIDsByIdv1Body
import com.zalvono.c2.password.core.network.password.PutTenantVaultsCipherMetaByIdv1Body
import com.zalvono.c2.password.core.network.password.PutTenantVaultsCipherTagIDsByIdv1Body
import com.zalvono.c2.password.core.network.password.PutTenantVaultsCiphersTrashedV1Body
import com.zalvono.c2.password.core.network.password.PutVaultCipherSharedTagIDsByIdv1Body
import com.zalvono.c2.password.core.network.password.PutVaultsCipherMetaByIdv1Body
import com.zalvono.c2.password.core.network.password.PutVaultsCipherTagIDsByIdv1Body
import com.zalvono.c2.password.core.network.password.PutVaultsCiphersTrashedV1Body
import com.zalvono.c2.password.core.network.password.VaultCipherIDsModel
import com.zalvono.c2.password.core.network.password.VaultSourceEnum
import com.zalvono.c2.password.data.password.cipher.model.DownloadAttachmentParams
import com.zalvono.c2.password.data.password.cipher.model.UpdateCipherMetaParams
import com.zalvono.c2.password.data.password.cipher.model.base.EncryptedCipher
import com.zalvono.c2.password.data.password.cipher.model.base.EncryptedCipherWithId
import com.zalvono.c2.password.data.password.cipher.model.base.EncryptedVaultCipher
import com.zalvono.c2.password.data.password.cipher.model.base.EncryptedVaultCipherWithId
import com.zalvono.c2.password.data.password.cipher.model.base.from
import com.zalvono.c2.password.data.password.cipher.model.history.EncryptedCipherHistory
import com.zalvono.c2.password.data.password.cipher.model.history.EncryptedVaultCipherHistory
import com.zalvono.c2.password.data.password.cipher.model.history.from
import com.zalvono.c2.password.data.password.cipher.model.move.MoveCipherDestinationParams
import com.zalvono.c2.password.data.password.cipher.model.move.MoveCipherSourceParams
import com.zalvono.c2.password.data.password.cipher.model.move.from
import com.zalvono.c2.password.data.password.cipher.model.share.CipherSharingInfo
import com.zalvono.c2.password.data.password.cipher.model.share.EncryptedCipherShareLinkData
import com.zalvono.c2.password.data.password.cipher.model.share.EncryptedVaultCipherShareLinkData
import com.zalvono.c2.password.data.password.cipher.model.share.ShareCipherParams
import com.zalvono.c2.password.data.password.cipher.model.share.ShareResult
import com.zalvono.c2.password.data.password.cipher.model.share.ShareVaultCipherParams
import com.zalvono.c2.password.data.password.cipher.model.share.from

import java.io.File
import java.io.OutputStream

import kotlinx.coroutines.coroutineScope

import okhttp3.ResponseBody

/**
 * Holds the Context, used only to locate the files directory; the Session, whose domain is passed
 * into every share-link mapping; and the PasswordApi used by every network call.
 */
class PasswordCipherDataSource(
    private val context: Context,
    private val session: Session,
    internal val passwordApi: PasswordApi,
) : RemoteCipherDataSource, PasswordRemoteDataSource {

    companion object {
        /**
         * Name of the subdirectory under Context.filesDir. It lives in persistent app storage
         * rather than the system cache directory, so its files stay until clearAttachmentCache
         * deletes them.
         */
        private const val ATTACHMENT_CACHE_DIR = "attachment_cache"
    }

    internal fun getPersistentDir(): File {
        // mkdirs runs on every call and its Boolean is ignored, so an existing directory is left
        // as is. The caller gets the same File either way, and after the first successful call the
        // directory exists.
        return context.filesDir.resolve(ATTACHMENT_CACHE_DIR).also { it.mkdirs() }
    }

    /**
     * lastModifiedAt is forwarded unchanged, null included. The response's own lastModifiedAt is
     * stored in CipherModels, which gives the caller a value to send back on the next incremental
     * fetch.
     */
    override suspend fun getCipherModels(lastModifiedAt: Long?): C2Result<CipherModels> {
        return passwordRequest {
            passwordApi.getCiphersV1(lastModifiedAt = lastModifiedAt).let { response ->
                CipherModels.from(response.ciphers, response.lastModifiedAt)
            }
        }
    }

    /**
     * Single-vault form of the vault fetch; it is internal, not part of the interface, and follows
     * the same lastModifiedAt pattern as getCipherModels.
     */
    internal suspend fun getVaultCipherModels(vaultId: String, lastModifiedAt: Long?): C2Result<VaultCipherModels> {
        return passwordRequest {
            passwordApi.getVaultsCiphersV1(vaultId, lastModifiedAt = lastModifiedAt).let { response ->
                VaultCipherModels.from(response.ciphers, response.lastModifiedAt)
            }
        }
    }

    /**
     * params maps each vault id to its last known modification time, or null; building the request
     * and response is left to getAllVaultCipherModelsRequest.
     */
    override suspend fun getAllVaultCipherModels(params: Map<String, Long?>): C2Result<AllVaultCipherModels> {
        return passwordRequest { getAllVaultCipherModelsRequest(params) }
    }

    /**
     * Single-vault tenant fetch, private here; the batch method below does not call it and uses
     * one search request instead.
     */
    private suspend fun getTenantVaultCipherModels(vaultId: String, lastModifiedAt: Long?): C2Result<TenantVaultCipherModels> {
        return passwordRequest {
            passwordApi.getTenantVaultsCiphersV1(vaultId, lastModifiedAt = lastModifiedAt).let { response ->
                TenantVaultCipherModels.from(response.ciphers, response.lastModifiedAt)
            }
        }
    }

    override suspend fun getAllTenantVaultCipherModels(params: Map<String, Long?>): C2Result<AllTenantVaultCipherModels> {
        return passwordRequest {
            // Each map entry becomes one vault entry in a single search request. For example,
            // {"v1" to 100L, "v2" to null} sends two vault entries, the second with a null
            // lastModifiedAt.
            val body = PostTenantVaultsCiphersSearchV1Body(
                vaults = params.map { (vaultId, lastModifiedAt) ->
                    PostTenantVaultsCiphersSearchV1BodyVault(
                        lastModifiedAt = lastModifiedAt,
                        vaultId = vaultId
                    )
                }
            )
            val vaults = passwordApi.postTenantVaultsCiphersSearchV1(body).vaults
            // Keys come from the vault ids in the response, not from params. A vault the server
            // leaves out is missing from the map, and if a vault id repeats, associate keeps the
            // last one.
            AllTenantVaultCipherModels(
                vaults.associate { model ->
                    model.vaultId to TenantVaultCipherModels.from(model.ciphers, model.lastModifiedAt)
                }
            )
        }
    }

    override suspend fun getCipherModel(id: String): C2Result<CipherModel> {
        return passwordRequest {
            CipherModel.from(passwordApi.getCipherByIdv1(id))
        }
    }

    override suspend fun getVaultCipherModel(vaultId: String, id: String): C2Result<VaultCipherModel> {
        return passwordRequest {
            // getVaultsCipherByIdv1 takes the cipher id first and the vault id second, the reverse
            // of this method's parameter order; the tenant call below does the same.
            VaultCipherModel.from(passwordApi.getVaultsCipherByIdv1(id, vaultId))
        }
    }

    override suspend fun getTenantVaultCipherModel(vaultId: String, id: String): C2Result<TenantVaultCipherModel> {
        return passwordRequest {
            TenantVaultCipherModel.from(passwordApi.getTenantVaultsCipherByIdv1(id, vaultId))
        }
    }

    override suspend fun trashCiphers(ids: List<String>, trashed: Boolean): C2Result<Unit> {
        return passwordRequest {
            // The same endpoint sets the flag in both directions: trashed true marks every id in
            // ids, and false clears the mark.
            passwordApi.putCiphersTrashedV1(PutCiphersTrashedV1Body(ids = ids, trashed = trashed))
        }
    }

    override suspend fun trashVaultCiphers(vaultId: String, ids: List<String>, trashed: Boolean): C2Result<Unit> {
        return passwordRequest {
            passwordApi.putVaultsCiphersTrashedV1(
                vaultId,
                PutVaultsCiphersTrashedV1Body(ids = ids, trashed = trashed)
            )
        }
    }

    override suspend fun trashTenantVaultCiphers(vaultId: String, ids: List<String>, trashed: Boolean): C2Result<Unit> {
        return passwordRequest {
            passwordApi.putTenantVaultsCiphersTrashedV1(
                vaultId,
                PutTenantVaultsCiphersTrashedV1Body(ids = ids, trashed = trashed)
            )
        }
    }

    override suspend fun createCipher(params: EncryptedCipher): C2Result<String> {
        return passwordRequest { createCipherRequest(params) }
    }

    override suspend fun createVaultCipher(vaultId: String, params: EncryptedVaultCipher): C2Result<String> {
        // Work is delegated to CreateVaultCipherLambda, which receives this instance, the vault id
        // and the encrypted cipher; its String result is the value wrapped in the C2Result.
        return passwordRequest { CreateVaultCipherLambda(this@PasswordCipherDataSource, vaultId, params).invoke() }
    }

    override suspend fun createTenantVaultCipher(vaultId: String, params: EncryptedVaultCipher): C2Result<String> {
        // The helper takes params before vaultId, the reverse of this method's signature.
        return passwordRequest { createTenantVaultCipherRequest(params, vaultId) }
    }

    override suspend fun updateCipherTags(id: String, tagIds: List<String>): C2Result<Unit> {
        return passwordRequest {
            passwordApi.putCipherTagIDsByIdv1(id, PutCipherTagIDsByIdv1Body(tagIds = tagIds))
        }
    }

    override suspend fun updateVaultCipherTags(vaultId: String, id: String, tagIds: List<String>): C2Result<Unit> {
        return passwordRequest {
            passwordApi.putVaultsCipherTagIDsByIdv1(id, vaultId, PutVaultsCipherTagIDsByIdv1Body(tagIds = tagIds))
        }
    }

    override suspend fun updateTenantVaultCipherTags(vaultId: String, id: String, tagIds: List<String>): C2Result<Unit> {
        return passwordRequest {
            passwordApi.putTenantVaultsCipherTagIDsByIdv1(id, vaultId, PutTenantVaultsCipherTagIDsByIdv1Body(tagIds = tagIds))
        }
    }

    override suspend fun updatePlusSharedTags(vaultId: String, id: String, tagIds: List<String>): C2Result<Unit> {
        return passwordRequest {
            // The first body argument is passed as null and the tag ids go in the second position.
            // The tenant variant below instead names its single field sharedTagIds.
            passwordApi.putVaultCipherSharedTagIDsByIdv1(id, vaultId, PutVaultCipherSharedTagIDsByIdv1Body(null, tagIds))
        }
    }

    override suspend fun updateTenantSharedTags(vaultId: String, id: String, tagIds: List<String>): C2Result<Unit> {
        return passwordRequest {
            passwordApi.putTenantVaultCipherSharedTagIDsByIdv1(id, vaultId, PutTenantVaultCipherSharedTagIDsByIdv1Body(sharedTagIds = tagIds))
        }
    }

    override suspend fun updateCipherMeta(id: String, params: UpdateCipherMetaParams): C2Result<Unit> {
        return passwordRequest {
            // The V2 body carries a list, but exactly one CipherMetaModel is sent. Unlike the
            // vault variants, which send only meta, personal ciphers also send key and
            // encryptionKeyId taken from params.
            passwordApi.putCipherMetaV2(
                PutCipherMetaV2Body(
                    ciphers = listOf(
                        CipherMetaModel(
                            encryptionKeyId = params.encryptionKeyId,
                            id = id,
                            key = params.key,
                            meta = params.meta
                        )
                    )
                )
            )
        }
    }

    override suspend fun updateVaultCipherMeta(vaultId: String, id: String, meta: String): C2Result<Unit> {
        return passwordRequest {
            passwordApi.putVaultsCipherMetaByIdv1(id, vaultId, PutVaultsCipherMetaByIdv1Body(meta = meta))
        }
    }

    override suspend fun updateTenantVaultCipherMeta(vaultId: String, id: String, meta: String): C2Result<Unit> {
        return passwordRequest {
            passwordApi.putTenantVaultsCipherMetaByIdv1(id, vaultId, PutTenantVaultsCipherMetaByIdv1Body(meta = meta))
        }
    }

    override suspend fun updateCipher(params: EncryptedCipherWithId): C2Result<Unit> {
        return passwordRequest { updateCipherRequest(params) }
    }

    override suspend fun updateVaultCipher(vaultId: String, params: EncryptedVaultCipherWithId): C2Result<Unit> {
        return passwordRequest { updateVaultCipherRequest(params, vaultId) }
    }

    override suspend fun updateTenantVaultCipher(vaultId: String, params: EncryptedVaultCipherWithId): C2Result<Unit> {
        return passwordRequest { updateTenantVaultCipherRequest(params, vaultId) }
    }

    override suspend fun migrateCiphers(ciphers: List<EncryptedCipherWithId>, sendEvent: Boolean): C2Result<Unit> {
        return passwordRequest {
            // Each cipher is converted separately, and all of them then go in one PUT together
            // with sendEvent, so an empty list still makes one request.
            val migrationModels = ciphers.map { AddonsAttachmentsMigrationModel.from(it) }
            passwordApi.putCiphersV1(PutCiphersV1Body(ciphers = migrationModels, sendEvent = sendEvent))
        }
    }

    override suspend fun cloneCiphers(
        ciphers: List<EncryptedCipherWithId>,
        vaultCiphers: Map<String, List<EncryptedVaultCipherWithId>>,
        tenantVaultCiphers: Map<String, List<EncryptedVaultCipherWithId>>,
    ): C2Result<Map<String, String>> {
        // The helper's argument order (vaultCiphers, ciphers, tenantVaultCiphers) differs from
        // this method's parameter order; swapping the two map arguments would compile, because
        // both have the same type.
        return passwordRequest { cloneCiphersRequest(vaultCiphers, ciphers, tenantVaultCiphers) }
    }

    override suspend fun moveCiphers(source: MoveCipherSourceParams, destination: MoveCipherDestinationParams): C2Result<Map<String, String>> {
        return passwordRequest {
            val body = PostMoveCiphersV3Body(
                destination = PostMoveCiphersV3BodyDestination.from(destination),
                source = PostMoveCiphersV3BodySource.from(source)
            )
            // Response ids are paired by position with the source ids, flattened in the order of
            // the comment below. For example, ciphers [a], vaultCiphers {v1: [b, c]} and
            // tenantVaultCiphers {t1: [d]} give [a, b, c, d]; response ids [w, x, y, z] then give
            // {a=w, b=x, c=y, d=z}. Within each map, order follows the map's iteration order.
            passwordApi.postMoveCiphersV3(body).let { response ->
                // Returned ids follow the order of the source ciphers: personal, vault, then tenant vault
                val ids = source.ciphers.map { it.id } +
                        source.vaultCiphers.values.flatten().map { it.id } +
                        source.tenantVaultCiphers.values.flatten().map { it.id }
                // If the response has fewer ids than there are sources, the trailing sources get
                // no entry. If it has more, ids[index] throws IndexOutOfBoundsException. Duplicate
                // source ids collapse, and toMap keeps the last pair.
                response.ids.mapIndexed { index, id -> ids[index] to id }.toMap()
            }
        }
    }

    override suspend fun getCipherHistory(id: String): C2Result<List<EncryptedCipherHistory>> {
        return passwordRequest {
            // Each history entry is converted on its own, so the list keeps the server's order and
            // an empty history gives an empty list.
            passwordApi.getCiphersHistoryV1(id).history.map { EncryptedCipherHistory.from(it) }
        }
    }

    override suspend fun getVaultCipherHistory(vaultId: String, id: String): C2Result<List<EncryptedVaultCipherHistory>> {
        return passwordRequest {
            passwordApi.getVaultCiphersHistoryV1(id, vaultId).history.map { EncryptedVaultCipherHistory.from(it) }
        }
    }

    override suspend fun getTenantVaultCipherHistory(vaultId: String, id: String): C2Result<List<EncryptedVaultCipherHistory>> {
        return passwordRequest {
            passwordApi.getTenantVaultCiphersHistoryV1(id, vaultId).history.map { EncryptedVaultCipherHistory.from(it) }
        }
    }

    override suspend fun getTenantCipherHistories(
        params: Map<String, List<String>>
    ): C2Result<Map<String, Map<String, List<EncryptedVaultCipherHistory>>>> {
        return passwordRequest {
            // params maps each vault id to the cipher ids whose histories are wanted; each entry
            // becomes one VaultCipherIDsModel.
            val body = PostTenantCipherHistoriesSearchV1Body(
                source = params.map { (vaultId, cipherIds) ->
                    VaultCipherIDsModel(vaultId = vaultId, cipherIds = cipherIds)
                }
            )
            // Histories are first keyed by cipher id, with the last one kept if a cipher repeats.
            // They are then grouped by the vaultId of each cipher's first history entry, giving
            // vault id to (cipher id to histories). For example, c1 with entries from v1 and c2
            // with one entry from v2 give {v1={c1=[...]}, v2={c2=[...]}}. A cipher whose history
            // list is empty makes first() throw NoSuchElementException.
            passwordApi.postTenantCipherHistoriesSearchV1(body).histories
                .associate { it.cipherId to it.history }
                .mapValues { it.value.map { model -> EncryptedVaultCipherHistory.from(model) } }
                .entries.groupBy { it.value.first().vaultId }
                .mapValues { (_, entries ) -> entries.associate { it.toPair() } }
        }
    }

    override suspend fun getSharedCipherCount(): C2Result<Long> {
        return passwordRequest {
            // The count comes from the sharing quota endpoint, not from counting the ids returned
            // by getSharedCiphers.
            passwordApi.getCipherSharingQuotaV1().count
        }
    }

    override suspend fun getSharedCiphers(): C2Result<Map<String, Boolean>> {
        return passwordRequest {
            // Every returned id maps to true. Ciphers that are not shared are absent from the map
            // rather than mapped to false.
            passwordApi.getActiveSharedCipherIDsV1().cipherIds.associateWith { true }
        }
    }

    override suspend fun getAllSharedVaultCiphers(vaultIds: List<String>): C2Result<Map<String, Map<String, Boolean>>> {
        // Work is delegated to GetAllSharedVaultCiphersLambda with this instance and the vault
        // ids; its nested map becomes the result.
        return passwordRequest { GetAllSharedVaultCiphersLambda(this@PasswordCipherDataSource, vaultIds).invoke() }
    }

    override suspend fun getAllSharedTenantVaultCiphers(vaultIds: List<String>): C2Result<Map<String, Map<String, Boolean>>> {
        return passwordRequest {
            val body = PostActiveSharedTenantVaultCipherIDsSearchV1Body(vaultIds = vaultIds)
            // Unlike getSharedCiphers, each value here is isSharedByCurrentUser, so a cipher
            // shared by someone else appears with false. The outer keys are vault ids from the
            // response.
            passwordApi.postActiveSharedTenantVaultCipherIDsSearchV1(body).vaults
                .associate { model -> model.vaultId to  model.sharedCiphers.associate { it.id to it.isSharedByCurrentUser } }
        }
    }

    override suspend fun getCipherShareLinks(id: String): C2Result<List<EncryptedCipherShareLinkData>> {
        return passwordRequest {
            // session.domain is passed into each share-link conversion, and the server's history
            // order is kept; the vault and tenant variants below do the same.
            passwordApi.getCipherSharingsByCreatorV1(id).history
                .map { EncryptedCipherShareLinkData.from(it, session.domain) }
        }
    }

    override suspend fun getVaultCipherShareLinks(vaultId: String, id: String): C2Result<List<EncryptedVaultCipherShareLinkData>> {
        return passwordRequest {
            passwordApi.getVaultCipherSharingsByCreatorV1(id, vaultId).history
                .map { EncryptedVaultCipherShareLinkData.from(it, session.domain) }
        }
    }

    override suspend fun getTenantVaultCipherShareLinks(vaultId: String, id: String): C2Result<List<EncryptedVaultCipherShareLinkData>> {
        return passwordRequest {
            passwordApi.getTenantVaultCipherSharingsByCreatorV1(id, vaultId).history
                .map { EncryptedVaultCipherShareLinkData.from(it, session.domain) }
        }
    }

    override suspend fun disableShareLink(code: String): C2Result<Unit> {
        return passwordRequest {
            // A share link is revoked by its sharing code alone, with no cipher or vault id.
            passwordApi.putCipherSharingRevokedV1(sharingCode = code)
        }
    }

    override suspend fun getSharingInfo(token: String): C2Result<CipherSharingInfo> {
        return passwordRequest {
            passwordApi.getCipherSharingInfoV1(sharingToken = token).let {
                // Only data, dataVersion and type are copied from the response, and data is passed
                // on exactly as returned.
                CipherSharingInfo(
                    data = it.data,
                    dataVersion = it.dataVersion,
                    type = it.type
                )
            }
        }
    }

    override suspend fun shareCipher(params: ShareCipherParams): C2Result<ShareResult> {
        return passwordRequest {
            // All three share methods post to the same endpoint. Personal ciphers use the overload
            // without a source; the vault methods below pass PLUS_VAULT or TENANT_VAULT to tell
            // the scopes apart.
            val body = PostCipherSharingV1Body.from(params)
            passwordApi.postCipherSharingV1(body).let {
                ShareResult(it.sharingCode, it.expiredAt)
            }
        }
    }

    override suspend fun shareVaultCipher(params: ShareVaultCipherParams): C2Result<ShareResult> {
        return passwordRequest {
            val body = PostCipherSharingV1Body.from(VaultSourceEnum.PLUS_VAULT, params)
            passwordApi.postCipherSharingV1(body).let {
                ShareResult(it.sharingCode, it.expiredAt)
            }
        }
    }

    override suspend fun shareTenantVaultCipher(params: ShareVaultCipherParams): C2Result<ShareResult> {
        return passwordRequest {
            val body = PostCipherSharingV1Body.from(VaultSourceEnum.TENANT_VAULT, params)
            passwordApi.postCipherSharingV1(body).let {
                ShareResult(it.sharingCode, it.expiredAt)
            }
        }
    }

    private suspend fun downloadAttachment(
        body: ResponseBody,
        params: DownloadAttachmentParams,
        destinationStream: OutputStream,
        onDownloadStateChanged: (DownloadState) -> Unit,
    ) = coroutineScope {
        // coroutineScope hands DownloadAttachmentLambda a scope and returns only when every child
        // coroutine it starts has finished. A failing child cancels the others, and its exception
        // is rethrown here.
        DownloadAttachmentLambda(onDownloadStateChanged, params, this@PasswordCipherDataSource, body, destinationStream).invoke(this)
    }

    override suspend fun downloadCipherAttachment(
        params: DownloadAttachmentParams,
        destinationStream: OutputStream,
        onDownloadStateChanged: (DownloadState) -> Unit,
    ) {
        // No passwordRequest wrapper is used, so any exception from the API call or the download
        // reaches the caller directly. Progress is reported only through onDownloadStateChanged;
        // the vault and tenant variants below follow the same pattern.
        val body = passwordApi.getCipherAttachmentsV1(id = params.cipherId, xC2CloudPath = params.cloudPath)
        downloadAttachment(body, params, destinationStream, onDownloadStateChanged)
    }

    override suspend fun downloadVaultCipherAttachment(
        vaultId: String,
        params: DownloadAttachmentParams,
        destinationStream: OutputStream,
        onDownloadStateChanged: (DownloadState) -> Unit,
    ) {
        val body = passwordApi.getVaultsCipherAttachmentsV1(id = params.cipherId, vaultId = vaultId, xC2CloudPath = params.cloudPath)
        downloadAttachment(body, params, destinationStream, onDownloadStateChanged)
    }

    override suspend fun downloadTenantVaultCipherAttachment(
        vaultId: String,
        params: DownloadAttachmentParams,
        destinationStream: OutputStream,
        onDownloadStateChanged: (DownloadState) -> Unit,
    ) {
        val body = passwordApi.getTenantVaultsCipherAttachmentsV1(id = params.cipherId, vaultId = vaultId, xC2CloudPath = params.cloudPath)
        downloadAttachment(body, params, destinationStream, onDownloadStateChanged)
    }

    /**
     * getPersistentDir first makes sure the directory exists, and deleteRecursively then removes
     * it along with its contents; the next getPersistentDir call recreates it.
     */
    suspend fun clearAttachmentCache(): C2Result<Unit> = try {
        // The Boolean from deleteRecursively is not checked, so the returned C2Result reflects
        // only whether an exception was thrown, not whether every file was removed.
        getPersistentDir().deleteRecursively()
        C2Result.success()
    } catch (error: Exception) {
        C2Result.Error(error)
    }
}
