/*
 * Holds one encrypted vault cipher plus its id; withoutId copies every other field into an
 * EncryptedVaultCipher.
 */
package com.zalvono.c2.password.data.password.cipher.model.base

import com.zalvono.c2.password.core.network.password.Attachment

/**
 * Only attachments has a default (empty list). withoutId passes fields by position, so any added
 * or reordered field here must match EncryptedVaultCipher's constructor order.
 */
data class EncryptedVaultCipherWithId(
    val addonsAttachments: List<Attachment>,
    val attachments: List<Attachment> = emptyList(),
    val cipherLastModifiedAt: Long?,
    val encryptedData: EncryptedCipherData,
    val dataVersion: Long,
    val id: String,
    val meta: String,
    val sharedTagIds: List<String>?,
    val tagIds: List<String>,
    val type: String,
    val vaultId: String,
) {
    // Omits `id` field.
    fun withoutId() = EncryptedVaultCipher(
        addonsAttachments,
        attachments,
        cipherLastModifiedAt,
        encryptedData,
        dataVersion,
        meta,
        sharedTagIds,
        tagIds,
        type,
        vaultId,
    )
}
