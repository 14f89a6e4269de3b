/*
 * Downloads one attachment of a cipher into a stream that the caller supplies, and reports
 * progress and failure through a callback. v1 takes the cipher from the repository's current map
 * and migrates it. It then maps the cloud path to an attachment id and passes control to v2. v2
 * builds download parameters from the addon's key, nonce and name and the model attachment's cloud
 * path and size. download then picks the repository call from the cipher's remote kind. Both
 * public methods catch any Exception and report it as DownloadState.Error instead of throwing it.
 */
package com.priridor.c2.password.core.domain.attachment

import com.priridor.c2.password.core.domain.cipher.migrate.EnsureCipherMigratedUseCase
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.DownloadState
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.data.field.CipherAddon
import com.zalvono.c2.password.core.model.cipher.model.RemoteModel
import com.zalvono.c2.password.data.password.cipher.model.DownloadAttachmentParams
import com.zalvono.c2.password.data.password.cipher.repository.CipherModelRepository
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import java.io.OutputStream

class DownloadAttachmentUseCase(
    private val cipherModelRepository: CipherModelRepository,
    private val cipherRepository: CipherRepository,
    private val ensureCipherMigratedUseCase: EnsureCipherMigratedUseCase,
) {

    // Migrates the cipher first, then downloads the attachment found by its cloud path.
    suspend fun v1(
        cipherId: String,
        cloudPath: String,
        destinationStream: OutputStream,
        onDownloadStateChanged: (DownloadState) -> Unit = {},
    ) {
        try {
            // The !! throws if the id is missing from the current map, and the catch below reports
            // that as an error.
            val cipher = cipherRepository.ciphers.value[cipherId]!!
            val migratedCipher = when (val migratedResult = ensureCipherMigratedUseCase(cipher)) {
                is C2Result.Success -> migratedResult.data
                is C2Result.Error -> throw migratedResult.exception
            }
            // first throws if no migrated attachment has this cloud path. v2 then fetches the
            // cipher again from the repository by the migrated cipher's id.
            val modelAttachmentId = migratedCipher.modelAttachments.first { it.cloudPath == cloudPath }.id
            v2(
                cipherId = migratedCipher.id,
                attachmentId = modelAttachmentId,
                destinationStream = destinationStream,
                onDownloadStateChanged = onDownloadStateChanged
            )
        } catch (e: Exception) {
            // v2 catches and reports its own failures, so this catch sees only failures from the
            // lookup, the migration or the attachment search.
            onDownloadStateChanged(DownloadState.Error(e))
        }
    }

    // Downloads the attachment found by its id, using the key data of its AttachmentV2 addon.
    suspend fun v2(
        cipherId: String,
        attachmentId: String,
        destinationStream: OutputStream,
        onDownloadStateChanged: (DownloadState) -> Unit = {},
    ) {
        try {
            val cipher = cipherRepository.ciphers.value[cipherId]!!
            // Both lookups must match the same id. The AttachmentV2 addon supplies the key, nonce
            // and name, and the model attachment supplies the cloud path and size.
            val attachment = cipher.addons.filterIsInstance<CipherAddon.AttachmentV2>()
                .first { it.attachmentV2.id == attachmentId }.attachmentV2
            val modelAttachment = cipher.modelAttachments.first { it.id == attachmentId }
            val params = DownloadAttachmentParams(
                cipher.id,
                modelAttachment.cloudPath,
                attachment.key,
                attachment.nonce,
                attachment.name,
                modelAttachment.size,
            )
            download(cipher, params, destinationStream, onDownloadStateChanged)
        } catch (e: Exception) {
            onDownloadStateChanged(DownloadState.Error(e))
        }
    }

    private suspend fun download(
        cipher: Cipher,
        params: DownloadAttachmentParams,
        destinationStream: OutputStream,
        onDownloadStateChanged: (DownloadState) -> Unit,
    ) {
        // Any other remote kind falls to the empty branch, so nothing is written and no state is
        // reported.
        when (cipher.remote) {
            is RemoteModel.Cipher -> cipherModelRepository.downloadCipherAttachment(params, destinationStream, onDownloadStateChanged)
            is RemoteModel.VaultCipher -> cipherModelRepository.downloadVaultCipherAttachment(cipher.vaultId, params, destinationStream, onDownloadStateChanged)
            is RemoteModel.TenantVaultCipher -> cipherModelRepository.downloadTenantVaultCipherAttachment(cipher.vaultId, params, destinationStream, onDownloadStateChanged)
            else -> {}
        }
    }
}
