/*
 * Like the cipher share link data, but without an encryption key id.
 */
package com.zalvono.c2.password.data.password.cipher.model.share

data class EncryptedVaultCipherShareLinkData(
    val data: String,
    val dataVersion: Long?,
    val type: String,
    val link: ShareLink
) {
    companion object
}
