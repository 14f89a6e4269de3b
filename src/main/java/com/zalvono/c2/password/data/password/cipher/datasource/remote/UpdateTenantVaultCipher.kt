/*
 * Checks attachment sizes, then serializes a tenant vault cipher and its file metadata with the
 * shared Moshi instance and sends both with the raw file parts through
 * putTenantVaultsCipherByIdv2, addressed by cipher id and vault id.
 */
package com.zalvono.c2.password.data.password.cipher.datasource.remote

import com.zalvono.c2.password.core.model.exception.AttachmentSizeExceededException
import com.zalvono.c2.password.core.model.moshi.moshiSingleton
import com.zalvono.c2.password.core.network.password.CipherFileMetaModel
import com.zalvono.c2.password.core.network.password.PutTenantVaultCipherV2Model
import com.zalvono.c2.password.core.network.password.PutTenantVaultsCipherByIdv2Body
import com.zalvono.c2.password.data.password.cipher.model.base.EncryptedVaultCipherWithId
import com.zalvono.c2.password.data.password.cipher.model.base.from

internal suspend fun PasswordCipherDataSource.updateTenantVaultCipherRequest(cipher: EncryptedVaultCipherWithId, vaultId: String) {
    // Attachments above 10 MiB are rejected
    cipher.encryptedData.fileMeta.files.forEach {
        // One oversized file fails the whole update before a request is sent; for example, with
        // sizes of 5 MiB and 10485761 bytes, the second one throws.
        if (it.size > 10485760L) {
            throw AttachmentSizeExceededException()
        }
    }

    passwordApi.putTenantVaultsCipherByIdv2(
        cipher.id,
        vaultId,
        PutTenantVaultsCipherByIdv2Body(
            cipher = PutTenantVaultCipherV2Model.from(cipher)
                .let { moshiSingleton.adapter(PutTenantVaultCipherV2Model::class.java).toJson(it) }
                .let { listOf(it) },
            fileMeta = cipher.encryptedData.fileMeta
                .let { moshiSingleton.adapter(CipherFileMetaModel::class.java).toJson(it) }
                .let { listOf(it) },
            files = cipher.encryptedData.fileParts,
        ),
    )
}
