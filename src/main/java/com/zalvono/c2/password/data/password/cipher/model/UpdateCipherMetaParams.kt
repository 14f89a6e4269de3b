/*
 * Holds a key, its encryptionKeyId and the meta string for updateCipherMeta.
 */
package com.zalvono.c2.password.data.password.cipher.model

data class UpdateCipherMetaParams(
    val key: String,
    val encryptionKeyId: String,
    val meta: String
)
