/*
 * Maps encrypted vault ciphers onto network request bodies, one extension per request model, each
 * putting encryptedData.data in the body's data field. The Post and Move mappings take
 * EncryptedVaultCipherWithId and send its id as oldCipherId. The Put mappings take the same type
 * but never read id. The V2 body mappings take EncryptedVaultCipher, which has no id. Each tenant
 * mapping sets the same fields as its non-tenant twin; only the target type differs.
 */
package com.zalvono.c2.password.data.password.cipher.model.base

import com.zalvono.c2.password.core.network.password.Attachment
import com.zalvono.c2.password.core.network.password.MoveVaultCipherModel
import com.zalvono.c2.password.core.network.password.PostAttachmentModel
import com.zalvono.c2.password.core.network.password.PostBodyTenantVaultCipherV2Model
import com.zalvono.c2.password.core.network.password.PostBodyVaultCipherV2Model
import com.zalvono.c2.password.core.network.password.PostTenantVaultCipherModel
import com.zalvono.c2.password.core.network.password.PostVaultCipherModel
import com.zalvono.c2.password.core.network.password.PutAttachmentV2Model
import com.zalvono.c2.password.core.network.password.PutTenantVaultCipherV2Model
import com.zalvono.c2.password.core.network.password.PutVaultCipherV2Model

/**
 * Unlike EncryptedCipherWithId, this carries vaultId and a nullable sharedTagIds, and has no id,
 * encryptionKeyId or key; only attachments has a default (an empty list).
 */
data class EncryptedVaultCipher(
    val addonsAttachments: List<Attachment>,
    val attachments: List<Attachment> = emptyList(),
    val cipherLastModifiedAt: Long?,
    val encryptedData: EncryptedCipherData,

    val dataVersion: Long,
    val meta: String,
    val sharedTagIds: List<String>?,
    val tagIds: List<String>,
    val type: String,
    val vaultId: String,
)

/**
 * Sends the cipher's id as oldCipherId and both attachment lists; sharedTagIds is left out of
 * this body.
 */
fun PostVaultCipherModel.Companion.from(params: EncryptedVaultCipherWithId): PostVaultCipherModel {
    /**
     * Each attachment is converted one at a time with PostAttachmentModel.from, so both lists keep
     * their order and size, and an empty list stays empty.
     */
    return PostVaultCipherModel(
        addonsAttachments = params.addonsAttachments.map { PostAttachmentModel.from(it) },
        attachments = params.attachments.map { PostAttachmentModel.from(it) },
        cipherLastModifiedAt = params.cipherLastModifiedAt,
        data = params.encryptedData.data,
        dataVersion = params.dataVersion,
        meta = params.meta,
        oldCipherId = params.id,
        tagIds = params.tagIds,
        type = params.type,
        vaultId = params.vaultId,
    )
}

/**
 * Same fields as the PostVaultCipherModel mapping, including oldCipherId, vaultId and both mapped
 * attachment lists.
 */
fun PostTenantVaultCipherModel.Companion.from(params: EncryptedVaultCipherWithId): PostTenantVaultCipherModel {
    return PostTenantVaultCipherModel(
        addonsAttachments = params.addonsAttachments.map { PostAttachmentModel.from(it) },
        attachments = params.attachments.map { PostAttachmentModel.from(it) },
        cipherLastModifiedAt = params.cipherLastModifiedAt,
        data = params.encryptedData.data,
        dataVersion = params.dataVersion,
        meta = params.meta,
        oldCipherId = params.id,
        tagIds = params.tagIds,
        type = params.type,
        vaultId = params.vaultId,
    )
}

/**
 * Takes the cipher without its id, so no oldCipherId is sent; attachments, cipherLastModifiedAt
 * and vaultId are dropped, while sharedTagIds is included.
 */
fun PostBodyVaultCipherV2Model.Companion.from(params: EncryptedVaultCipher): PostBodyVaultCipherV2Model {
    return PostBodyVaultCipherV2Model(
        data = params.encryptedData.data,
        dataVersion = params.dataVersion,
        meta = params.meta,
        sharedTagIds = params.sharedTagIds,
        tagIds = params.tagIds,
        type = params.type,
    )
}

/**
 * Same six fields as the PostBodyVaultCipherV2Model mapping; sharedTagIds is passed on as it is,
 * so a null stays null.
 */
fun PostBodyTenantVaultCipherV2Model.Companion.from(params: EncryptedVaultCipher): PostBodyTenantVaultCipherV2Model {
    return PostBodyTenantVaultCipherV2Model(
        data = params.encryptedData.data,
        dataVersion = params.dataVersion,
        meta = params.meta,
        sharedTagIds = params.sharedTagIds,
        tagIds = params.tagIds,
        type = params.type,
    )
}

/**
 * The id goes out as oldCipherId; attachments, vaultId and cipherLastModifiedAt are not part of this
 * body.
 */
fun MoveVaultCipherModel.Companion.from(params: EncryptedVaultCipherWithId): MoveVaultCipherModel {
    return MoveVaultCipherModel(
        data = params.encryptedData.data,
        dataVersion = params.dataVersion,
        meta = params.meta,
        oldCipherId = params.id,
        tagIds = params.tagIds,
        type = params.type,
    )
}

/**
 * Only addonsAttachments is mapped here, through PutAttachmentV2Model.from, so the attachments
 * list is not sent; vaultId and the id are also left out.
 */
fun PutVaultCipherV2Model.Companion.from(params: EncryptedVaultCipherWithId): PutVaultCipherV2Model {
    return PutVaultCipherV2Model(
        data = params.encryptedData.data,
        dataVersion = params.dataVersion,
        meta = params.meta,
        addonsAttachments = params.addonsAttachments.map { PutAttachmentV2Model.from(it) },
        cipherLastModifiedAt = params.cipherLastModifiedAt,
        tagIds = params.tagIds,
        type = params.type,
    )
}

/**
 * Mirrors the PutVaultCipherV2Model mapping field for field; a null cipherLastModifiedAt is passed
 * on unchanged.
 */
fun PutTenantVaultCipherV2Model.Companion.from(params: EncryptedVaultCipherWithId): PutTenantVaultCipherV2Model {
    return PutTenantVaultCipherV2Model(
        data = params.encryptedData.data,
        dataVersion = params.dataVersion,
        meta = params.meta,
        addonsAttachments = params.addonsAttachments.map { PutAttachmentV2Model.from(it) },
        cipherLastModifiedAt = params.cipherLastModifiedAt,
        tagIds = params.tagIds,
        type = params.type,
    )
}
