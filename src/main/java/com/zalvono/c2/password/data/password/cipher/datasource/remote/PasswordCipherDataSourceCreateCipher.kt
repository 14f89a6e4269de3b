/*
 * Creates one cipher through the V2 endpoint and returns the id the server assigns. Any attachment
 * over the size limit is rejected before a request is made. The cipher body and its file metadata
 * are each serialized to JSON with the shared Moshi instance and sent as one-element lists, along
 * with the encrypted file parts.
 */
package com.zalvono.c2.password.data.password.cipher.datasource.remote

import com.zalvono.c2.password.core.model.exception.AttachmentSizeExceededException
import com.zalvono.c2.password.core.model.moshi.moshiSingleton
import com.zalvono.c2.password.core.network.password.CipherFileMetaModel
import com.zalvono.c2.password.core.network.password.PostBodyCipherV2Model
import com.zalvono.c2.password.core.network.password.PostCiphersV2Body
import com.zalvono.c2.password.data.password.cipher.model.base.EncryptedCipher
import com.zalvono.c2.password.data.password.cipher.model.base.from

/**
 * @return returns Id of created cipher.
 */
internal suspend fun PasswordCipherDataSource.createCipherRequest(params: EncryptedCipher): String {
    // Each attachment may be at most 10 MiB
    if (params.encryptedData.fileMeta.files.any { it.size > 10_485_760L }) throw AttachmentSizeExceededException()
    // Only the id field of the response is used.
    return passwordApi.postCiphersV2(
        PostCiphersV2Body(
            listOf(moshiSingleton.adapter(PostBodyCipherV2Model::class.java).toJson(PostBodyCipherV2Model.from(params))),
            listOf(moshiSingleton.adapter(CipherFileMetaModel::class.java).toJson(params.encryptedData.fileMeta)),
            files = params.encryptedData.fileParts
        )
    ).id
}
