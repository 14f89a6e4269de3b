/*
 * Declares the remote contract for cipher data: fetching cipher models, histories and share links;
 * creating, updating, tagging, moving, trashing, sharing, cloning and migrating ciphers; and
 * downloading attachments. Most operations come in three forms: a personal one, a vault one that
 * also takes a vaultId, and a tenant vault one with the same arguments as the vault form. Every
 * member is a suspend function, so callers need a coroutine. All but the three downloads wrap
 * their outcome in C2Result, which callers unwrap for success or failure. Because it extends
 * RemoteDataSource and CipherDataSource, an implementation also carries their members.
 */
package com.zalvono.c2.password.data.password.cipher.datasource.remote

import com.zalvono.c2.password.core.common.RemoteDataSource
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.DownloadState
import com.zalvono.c2.password.core.model.cipher.model.AllTenantVaultCipherModels
import com.zalvono.c2.password.core.model.cipher.model.AllVaultCipherModels
import com.zalvono.c2.password.core.model.cipher.model.CipherModels
import com.zalvono.c2.password.data.password.cipher.datasource.CipherDataSource
import com.zalvono.c2.password.data.password.cipher.model.DownloadAttachmentParams
import com.zalvono.c2.password.data.password.cipher.model.UpdateCipherMetaParams
import com.zalvono.c2.password.data.password.cipher.model.base.EncryptedCipher
import com.zalvono.c2.password.data.password.cipher.model.base.EncryptedCipherWithId
import com.zalvono.c2.password.data.password.cipher.model.base.EncryptedVaultCipher
import com.zalvono.c2.password.data.password.cipher.model.base.EncryptedVaultCipherWithId
import com.zalvono.c2.password.data.password.cipher.model.history.EncryptedCipherHistory
import com.zalvono.c2.password.data.password.cipher.model.history.EncryptedVaultCipherHistory
import com.zalvono.c2.password.data.password.cipher.model.move.MoveCipherDestinationParams
import com.zalvono.c2.password.data.password.cipher.model.move.MoveCipherSourceParams
import com.zalvono.c2.password.data.password.cipher.model.share.CipherSharingInfo
import com.zalvono.c2.password.data.password.cipher.model.share.EncryptedCipherShareLinkData
import com.zalvono.c2.password.data.password.cipher.model.share.EncryptedVaultCipherShareLinkData
import com.zalvono.c2.password.data.password.cipher.model.share.ShareCipherParams
import com.zalvono.c2.password.data.password.cipher.model.share.ShareResult
import com.zalvono.c2.password.data.password.cipher.model.share.ShareVaultCipherParams
import java.io.OutputStream

interface RemoteCipherDataSource : RemoteDataSource, CipherDataSource {
    /**
     * The nullable lastModifiedAt matches the per-vault form below, where each vault id maps to
     * its own value.
     */
    suspend fun getCipherModels(lastModifiedAt: Long?): C2Result<CipherModels>

    /**
     * Takes one nullable lastModifiedAt per vault id; null asks for the whole vault.
     */
    suspend fun getAllVaultCipherModels(params: Map<String, Long?>): C2Result<AllVaultCipherModels>

    /**
     * Tenant counterpart that takes the same map shape as getAllVaultCipherModels.
     */
    suspend fun getAllTenantVaultCipherModels(params: Map<String, Long?>): C2Result<AllTenantVaultCipherModels>

    /**
     * The result nests two string-keyed maps over history lists, so callers walk two levels to
     * reach a list of entries.
     */
    suspend fun getTenantCipherHistories(params: Map<String, List<String>>): C2Result<Map<String, Map<String, List<EncryptedVaultCipherHistory>>>>

    suspend fun getCipherHistory(id: String): C2Result<List<EncryptedCipherHistory>>

    suspend fun getVaultCipherHistory(
        vaultId: String,
        id: String
    ): C2Result<List<EncryptedVaultCipherHistory>>

    suspend fun getTenantVaultCipherHistory(
        vaultId: String,
        id: String
    ): C2Result<List<EncryptedVaultCipherHistory>>

    suspend fun getCipherShareLinks(id: String): C2Result<List<EncryptedCipherShareLinkData>>

    suspend fun getVaultCipherShareLinks(
        vaultId: String,
        id: String
    ): C2Result<List<EncryptedVaultCipherShareLinkData>>

    suspend fun getTenantVaultCipherShareLinks(
        vaultId: String,
        id: String
    ): C2Result<List<EncryptedVaultCipherShareLinkData>>

    /**
     * Returns a String on success, unlike the update calls, which return Unit.
     */
    suspend fun createCipher(params: EncryptedCipher): C2Result<String>

    suspend fun createVaultCipher(
        vaultId: String,
        params: EncryptedVaultCipher
    ): C2Result<String>

    suspend fun createTenantVaultCipher(
        vaultId: String,
        params: EncryptedVaultCipher
    ): C2Result<String>

    suspend fun updateCipher(params: EncryptedCipherWithId): C2Result<Unit>

    suspend fun updateVaultCipher(
        vaultId: String,
        params: EncryptedVaultCipherWithId
    ): C2Result<Unit>

    suspend fun updateTenantVaultCipher(
        vaultId: String,
        params: EncryptedVaultCipherWithId
    ): C2Result<Unit>

    /**
     * Only the personal form takes UpdateCipherMetaParams, with key and encryptionKeyId alongside
     * meta; the vault forms pass the meta string alone.
     */
    suspend fun updateCipherMeta(id: String, params: UpdateCipherMetaParams): C2Result<Unit>

    suspend fun updateVaultCipherMeta(
        vaultId: String,
        id: String,
        meta: String
    ): C2Result<Unit>

    suspend fun updateTenantVaultCipherMeta(
        vaultId: String,
        id: String,
        meta: String
    ): C2Result<Unit>

    suspend fun updateCipherTags(
        id: String,
        tagIds: List<String>
    ): C2Result<Unit>

    suspend fun updateVaultCipherTags(
        vaultId: String,
        id: String,
        tagIds: List<String>
    ): C2Result<Unit>

    suspend fun updateTenantVaultCipherTags(
        vaultId: String,
        id: String,
        tagIds: List<String>
    ): C2Result<Unit>

    /**
     * Like cloneCiphers, this returns a String-to-String map rather than Unit.
     */
    suspend fun moveCiphers(
        source: MoveCipherSourceParams,
        destination: MoveCipherDestinationParams
    ): C2Result<Map<String, String>>

    /**
     * One trashed value covers the whole list of ids, so a single call cannot mix trashing and
     * restoring.
     */
    suspend fun trashCiphers(ids: List<String>, trashed: Boolean): C2Result<Unit>

    suspend fun trashVaultCiphers(
        vaultId: String,
        ids: List<String>,
        trashed: Boolean
    ): C2Result<Unit>

    suspend fun trashTenantVaultCiphers(
        vaultId: String,
        ids: List<String>,
        trashed: Boolean
    ): C2Result<Unit>

    suspend fun shareCipher(params: ShareCipherParams): C2Result<ShareResult>

    suspend fun shareVaultCipher(params: ShareVaultCipherParams): C2Result<ShareResult>

    suspend fun shareTenantVaultCipher(params: ShareVaultCipherParams): C2Result<ShareResult>

    /**
     * Personal, vault and tenant vault ciphers go in together in one call: a list for the first
     * and string-keyed maps of lists for the other two.
     */
    suspend fun cloneCiphers(
        ciphers: List<EncryptedCipherWithId>,
        vaultCiphers: Map<String, List<EncryptedVaultCipherWithId>>,
        tenantVaultCiphers: Map<String, List<EncryptedVaultCipherWithId>>
    ): C2Result<Map<String, String>>

    /**
     * The sendEvent flag is passed through with the whole batch.
     */
    suspend fun migrateCiphers(
        ciphers: List<EncryptedCipherWithId>,
        sendEvent: Boolean
    ): C2Result<Unit>

    /**
     * Looks sharing info up by token, not by cipher id.
     */
    suspend fun getSharingInfo(
        token: String
    ): C2Result<CipherSharingInfo>

    suspend fun disableShareLink(code: String): C2Result<Unit>

    /**
     * Maps String keys to a Boolean shared flag; the vault forms below add one more string-keyed
     * level.
     */
    suspend fun getSharedCiphers(): C2Result<Map<String, Boolean>>

    suspend fun getAllSharedVaultCiphers(
        vaultIds: List<String>
    ): C2Result<Map<String, Map<String, Boolean>>>

    suspend fun getAllSharedTenantVaultCiphers(
        vaultIds: List<String>
    ): C2Result<Map<String, Map<String, Boolean>>>

    /**
     * Returns a single Long count, not a map.
     */
    suspend fun getSharedCipherCount(): C2Result<Long>

    /**
     * Uses the same arguments as updateVaultCipherTags.
     */
    suspend fun updatePlusSharedTags(
        vaultId: String,
        id: String,
        tagIds: List<String>
    ): C2Result<Unit>

    suspend fun updateTenantSharedTags(
        vaultId: String,
        id: String,
        tagIds: List<String>
    ): C2Result<Unit>

    /**
     * These return neither a value nor C2Result, so download state reaches the caller through
     * onDownloadStateChanged and data through destinationStream.
     */
    suspend fun downloadCipherAttachment(
        params: DownloadAttachmentParams,
        destinationStream: OutputStream,
        onDownloadStateChanged: (DownloadState) -> Unit
    )

    suspend fun downloadVaultCipherAttachment(
        vaultId: String,
        params: DownloadAttachmentParams,
        destinationStream: OutputStream,
        onDownloadStateChanged: (DownloadState) -> Unit
    )

    suspend fun downloadTenantVaultCipherAttachment(
        vaultId: String,
        params: DownloadAttachmentParams,
        destinationStream: OutputStream,
        onDownloadStateChanged: (DownloadState) -> Unit
    )
}
