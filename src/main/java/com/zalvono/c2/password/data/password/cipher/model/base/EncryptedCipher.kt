package com.zalvono.c2.password.data.password.cipher.model.base

import com.zalvono.c2.password.core.network.password.Attachment

/**
 * Cipher + encryption fields + EncryptedCipherData
 */
data class EncryptedCipher(
    val addonsAttachments: List<Attachment>,
    val attachments: List<Attachment> = listOf(),
    val cipherLastModifiedAt: Long?,
    val encryptedData: EncryptedCipherData,
    val dataVersion: Long,
    val encryptionKeyId: String,
    val key: String,
    val meta: String,
    val tagIds: List<String>,
    val type: String
)
