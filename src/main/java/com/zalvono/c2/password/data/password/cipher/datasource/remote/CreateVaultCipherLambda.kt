/*
 * Uploads one encrypted vault cipher and its attachments to a vault and returns the id the server
 * gives it. Attachment sizes are checked first, then the cipher and its file metadata are turned
 * into JSON strings and sent with the file parts in one request.
 */
package com.zalvono.c2.password.data.password.cipher.datasource.remote

import com.zalvono.c2.password.core.model.exception.AttachmentSizeExceededException
import com.zalvono.c2.password.core.model.moshi.moshiSingleton
import com.zalvono.c2.password.core.network.password.CipherFileMetaModel
import com.zalvono.c2.password.core.network.password.PostBodyVaultCipherV2Model
import com.zalvono.c2.password.core.network.password.PostVaultsCiphersV2Body
import com.zalvono.c2.password.data.password.cipher.model.base.EncryptedVaultCipher
import com.zalvono.c2.password.data.password.cipher.model.base.from

internal class CreateVaultCipherLambda(
    private val source: PasswordCipherDataSource,
    private val vaultId: String,
    private val params: EncryptedVaultCipher,
) {

    suspend fun invoke(): String {
        val fileMeta = params.encryptedData.fileMeta
        // Each attachment may be at most 10 MiB
        if (fileMeta.files.any { it.size > 10485760L }) {
            // The check runs before the request is built, so an oversized attachment means nothing
            // is sent.
            throw AttachmentSizeExceededException()
        }
        // Cipher and file metadata each go as a one-element list holding a JSON string from the
        // shared Moshi instance, while the file parts are passed through as they are.
        val response = source.passwordApi.postVaultsCiphersV2(
            vaultId = vaultId,
            body = PostVaultsCiphersV2Body(
                cipher = listOf(
                    moshiSingleton.adapter(PostBodyVaultCipherV2Model::class.java)
                        .toJson(PostBodyVaultCipherV2Model.from(params)),
                ),
                fileMeta = listOf(
                    moshiSingleton.adapter(CipherFileMetaModel::class.java)
                        .toJson(params.encryptedData.fileMeta)
                ),
                files = params.encryptedData.fileParts,
            ),
        )
        return response.id
    }
}
