/*
 * Holds one cipher history entry whose payload is still an encoded string, kept with key,
 * encryptionKeyId and the modifier's id.
 */
package com.zalvono.c2.password.data.password.cipher.model.history

data class EncryptedCipherHistory(
    val cipherId: String,
    val data: String,
    val dataVersion: Long,
    val encryptionKeyId: String,
    val id: String,
    val key: String,
    val modifierId: String,
    val modifiedAt: Long,
    val type: String,
) {
    companion object
}
