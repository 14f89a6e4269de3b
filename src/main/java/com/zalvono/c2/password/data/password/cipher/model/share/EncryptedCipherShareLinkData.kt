/*
 * Encrypted shared cipher data with its encryption key id and share link.
 */
package com.zalvono.c2.password.data.password.cipher.model.share

data class EncryptedCipherShareLinkData(
    val data: String,
    val dataVersion: Long?,
    val encryptionKeyId: String,
    val type: String,
    val link: ShareLink
) {
    companion object
}
