/*
 * Creates one cipher inside the tenant vault vaultId and returns its server-assigned id. It
 * follows the same steps as personal cipher creation but uses the tenant vault body model. First
 * every attachment is checked against the 10 MiB limit. Then the body and file metadata are
 * serialized to single JSON strings with the shared Moshi instance and posted with the encrypted
 * file parts.
 */
package com.zalvono.c2.password.data.password.cipher.datasource.remote

import com.zalvono.c2.password.core.model.exception.AttachmentSizeExceededException
import com.zalvono.c2.password.core.model.moshi.moshiSingleton
import com.zalvono.c2.password.core.network.password.CipherFileMetaModel
import com.zalvono.c2.password.core.network.password.PostBodyTenantVaultCipherV2Model
import com.zalvono.c2.password.core.network.password.PostTenantVaultsCiphersV2Body
import com.zalvono.c2.password.data.password.cipher.model.base.EncryptedVaultCipher
import com.zalvono.c2.password.data.password.cipher.model.base.from

/**
 * @return returns Id of created cipher.
 */
internal suspend fun PasswordCipherDataSource.createTenantVaultCipherRequest(params: EncryptedVaultCipher, vaultId: String): String {
    // Each attachment may be at most 10 MiB
    if (params.encryptedData.fileMeta.files.any { it.size > 10_485_760L }) throw AttachmentSizeExceededException()
    // AttachmentSizeExceededException is thrown before this call, so an oversized file never
    // reaches the server.
    return passwordApi.postTenantVaultsCiphersV2(
        vaultId = vaultId,
        body = PostTenantVaultsCiphersV2Body(
            listOf(moshiSingleton.adapter(PostBodyTenantVaultCipherV2Model::class.java).toJson(PostBodyTenantVaultCipherV2Model.from(params))),
            listOf(moshiSingleton.adapter(CipherFileMetaModel::class.java).toJson(params.encryptedData.fileMeta)),
            files = params.encryptedData.fileParts
        )
    ).id
}
