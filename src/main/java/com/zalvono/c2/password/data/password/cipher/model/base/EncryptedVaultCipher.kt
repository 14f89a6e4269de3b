package com.zalvono.c2.password.data.password.cipher.model.base

import com.zalvono.c2.password.core.network.password.Attachment

/**
 * Has no id, key or encryptionKeyId field; sharedTagIds may be null, unlike tagIds.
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
