/*
 * Holds an encrypted cipher together with its server id. withoutId turns it into an
 * EncryptedCipher by passing every other field through unchanged and dropping only the id.
 */
package com.zalvono.c2.password.data.password.cipher.model.base

import com.zalvono.c2.password.core.network.password.Attachment

/**
 * Only attachments has a default, an empty list; addonsAttachments and every other field must be
 * given.
 */
data class EncryptedCipherWithId(
    val addonsAttachments: List<Attachment>,
    val attachments: List<Attachment> = emptyList(),
    val cipherLastModifiedAt: Long?,
    val encryptedData: EncryptedCipherData,

    val dataVersion: Long,
    val encryptionKeyId: String,
    val id: String,
    val key: String,
    val meta: String,
    val tagIds: List<String>,
    val type: String,
) {
    fun withoutId(): EncryptedCipher {
        return EncryptedCipher(
            addonsAttachments = addonsAttachments,
            attachments = attachments,
            cipherLastModifiedAt = cipherLastModifiedAt,
            encryptedData = encryptedData,
            dataVersion = dataVersion,
            encryptionKeyId = encryptionKeyId,
            key = key,
            meta = meta,
            tagIds = tagIds,
            type = type
        )
    }
}
