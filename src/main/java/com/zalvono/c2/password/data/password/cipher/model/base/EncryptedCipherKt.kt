/*
 * Maps encrypted cipher values into network request bodies, each as a from extension on the target
 * model's companion, so callers write Model.from(params). Every mapper copies only
 * encryptedData.data from EncryptedCipherData; fileParts and fileMeta never reach these bodies.
 * Attachments go through one of two per-item mappers: PostAttachmentModel keeps transferId, and
 * PutAttachmentV2Model keeps size. The caller's id becomes oldCipherId for the post and move
 * bodies, but plain id for the migration body. The JvmName annotation fixes the Java-facing class
 * name as EncryptedCipherKt.
 */
@file:JvmName("EncryptedCipherKt")

package com.zalvono.c2.password.data.password.cipher.model.base

import com.zalvono.c2.password.core.network.password.AddonsAttachmentsMigrationModel
import com.zalvono.c2.password.core.network.password.Attachment
import com.zalvono.c2.password.core.network.password.MoveCipherBodyModel
import com.zalvono.c2.password.core.network.password.PostAttachmentModel
import com.zalvono.c2.password.core.network.password.PostBodyCipherModel
import com.zalvono.c2.password.core.network.password.PostBodyCipherV2Model
import com.zalvono.c2.password.core.network.password.PutAttachmentV2Model
import com.zalvono.c2.password.core.network.password.PutCipherV2Model

/**
 * Only this body sends both attachment lists; each Attachment maps to cloudPath, id and
 * transferId.
 */
fun PostBodyCipherModel.Companion.from(params: EncryptedCipherWithId): PostBodyCipherModel =
    PostBodyCipherModel(
        addonsAttachments = params.addonsAttachments.map(PostAttachmentModel::from),
        attachments = params.attachments.map(PostAttachmentModel::from),
        cipherLastModifiedAt = params.cipherLastModifiedAt,
        data = params.encryptedData.data,
        dataVersion = params.dataVersion,
        encryptionKeyId = params.encryptionKeyId,
        key = params.key,
        meta = params.meta,
        oldCipherId = params.id,
        tagIds = params.tagIds,
        type = params.type
    )

/**
 * Drops size and keeps transferId, unlike PutAttachmentV2Model.from.
 */
fun PostAttachmentModel.Companion.from(attachment: Attachment): PostAttachmentModel =
    PostAttachmentModel(
        cloudPath = attachment.cloudPath,
        id = attachment.id,
        transferId = attachment.transferId
    )

/**
 * Sends no tagIds, type or plain attachments list; id goes out as id, not oldCipherId.
 */
fun AddonsAttachmentsMigrationModel.Companion.from(params: EncryptedCipherWithId): AddonsAttachmentsMigrationModel =
    AddonsAttachmentsMigrationModel(
        addonsAttachments = params.addonsAttachments.map(PutAttachmentV2Model::from),
        cipherLastModifiedAt = params.cipherLastModifiedAt,
        data = params.encryptedData.data,
        dataVersion = params.dataVersion,
        encryptionKeyId = params.encryptionKeyId,
        id = params.id,
        key = params.key,
        meta = params.meta
    )

/**
 * Internal, so only this module can call it; keeps size instead of transferId.
 */
internal fun PutAttachmentV2Model.Companion.from(attachment: Attachment): PutAttachmentV2Model =
    PutAttachmentV2Model(
        cloudPath = attachment.cloudPath,
        id = attachment.id,
        size = attachment.size
    )

/**
 * Takes EncryptedCipher, which has no id, so this body carries no attachments, timestamp or cipher
 * reference.
 */
fun PostBodyCipherV2Model.Companion.from(params: EncryptedCipher): PostBodyCipherV2Model =
    PostBodyCipherV2Model(
        data = params.encryptedData.data,
        dataVersion = params.dataVersion,
        encryptionKeyId = params.encryptionKeyId,
        key = params.key,
        meta = params.meta,
        tagIds = params.tagIds,
        type = params.type
    )

/**
 * Same fields as the V2 post body plus oldCipherId; attachments and cipherLastModifiedAt are left
 * out.
 */
fun MoveCipherBodyModel.Companion.from(params: EncryptedCipherWithId): MoveCipherBodyModel =
    MoveCipherBodyModel(
        data = params.encryptedData.data,
        dataVersion = params.dataVersion,
        meta = params.meta,
        key = params.key,
        encryptionKeyId = params.encryptionKeyId,
        oldCipherId = params.id,
        tagIds = params.tagIds,
        type = params.type
    )

/**
 * Like the migration body, but it also sends tagIds and type and omits id.
 */
fun PutCipherV2Model.Companion.from(params: EncryptedCipherWithId): PutCipherV2Model =
    PutCipherV2Model(
        addonsAttachments = params.addonsAttachments.map(PutAttachmentV2Model::from),
        cipherLastModifiedAt = params.cipherLastModifiedAt,
        data = params.encryptedData.data,
        dataVersion = params.dataVersion,
        encryptionKeyId = params.encryptionKeyId,
        key = params.key,
        meta = params.meta,
        tagIds = params.tagIds,
        type = params.type
    )
