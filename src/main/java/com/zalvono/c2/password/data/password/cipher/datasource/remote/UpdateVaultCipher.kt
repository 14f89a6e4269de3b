/*
 * Checks attachment sizes, then serializes a vault cipher and its file metadata with the shared
 * Moshi instance and sends both with the raw file parts through putVaultsCipherByIdv2, addressed
 * by cipher id and vault id.
 */
package com.zalvono.c2.password.data.password.cipher.datasource.remote

import com.zalvono.c2.password.core.model.exception.AttachmentSizeExceededException
import com.zalvono.c2.password.core.model.moshi.moshiSingleton
import com.zalvono.c2.password.core.network.password.CipherFileMetaModel
import com.zalvono.c2.password.core.network.password.PutVaultCipherV2Model
import com.zalvono.c2.password.core.network.password.PutVaultsCipherByIdv2Body
import com.zalvono.c2.password.data.password.cipher.model.base.EncryptedVaultCipherWithId
import com.zalvono.c2.password.data.password.cipher.model.base.from

internal suspend fun PasswordCipherDataSource.updateVaultCipherRequest(cipher: EncryptedVaultCipherWithId, vaultId: String) {
    // Attachments above 10 MiB are rejected
    cipher.encryptedData.fileMeta.files.forEach {
        // The comparison is strict, so exactly 10485760 bytes (10 × 1024 × 1024) is allowed; the
        // check reads the sizes in the metadata, not the fileParts being uploaded.
        if (it.size > 10485760L) {
            throw AttachmentSizeExceededException()
        }
    }

    passwordApi.putVaultsCipherByIdv2(
        cipher.id,
        vaultId,
        PutVaultsCipherByIdv2Body(
            cipher = PutVaultCipherV2Model.from(cipher)
                .let { moshiSingleton.adapter(PutVaultCipherV2Model::class.java).toJson(it) }
                .let { listOf(it) },
            fileMeta = cipher.encryptedData.fileMeta
                .let { moshiSingleton.adapter(CipherFileMetaModel::class.java).toJson(it) }
                .let { listOf(it) },
            files = cipher.encryptedData.fileParts,
        ),
    )
}
