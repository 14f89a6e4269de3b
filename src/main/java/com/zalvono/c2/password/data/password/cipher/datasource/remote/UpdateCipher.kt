/*
 * Sends an edited cipher to the server. It checks attachment sizes first, then serializes the
 * cipher and its file metadata with the shared Moshi instance and uploads both with the raw file
 * parts in one call.
 */
package com.zalvono.c2.password.data.password.cipher.datasource.remote

import com.zalvono.c2.password.core.model.exception.AttachmentSizeExceededException
import com.zalvono.c2.password.core.model.moshi.moshiSingleton
import com.zalvono.c2.password.core.network.password.CipherFileMetaModel
import com.zalvono.c2.password.core.network.password.PutCipherByIdv2Body
import com.zalvono.c2.password.core.network.password.PutCipherV2Model
import com.zalvono.c2.password.data.password.cipher.model.base.EncryptedCipherWithId
import com.zalvono.c2.password.data.password.cipher.model.base.from

internal suspend fun PasswordCipherDataSource.updateCipherRequest(cipher: EncryptedCipherWithId) {
    // Attachments above 10 MiB are rejected
    cipher.encryptedData.fileMeta.files.forEach {
        // The limit is 10 × 1024 × 1024 bytes and is inclusive: a 10485760-byte file passes, while
        // 10485761 throws before any network call is made.
        if (it.size > 10485760L) {
            throw AttachmentSizeExceededException()
        }
    }

    passwordApi.putCipherByIdv2(
        cipher.id,
        PutCipherByIdv2Body(
            cipher = PutCipherV2Model.from(cipher)
                .let { moshiSingleton.adapter(PutCipherV2Model::class.java).toJson(it) }
                .let { listOf(it) },
            fileMeta = cipher.encryptedData.fileMeta
                .let { moshiSingleton.adapter(CipherFileMetaModel::class.java).toJson(it) }
                .let { listOf(it) },
            files = cipher.encryptedData.fileParts,
        ),
    )
}
