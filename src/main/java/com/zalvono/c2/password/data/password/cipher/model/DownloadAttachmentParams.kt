/*
 * Carries what an attachment download needs and derives from it the encrypted length, an AES key,
 * the nonce bytes, and a hex HMAC-SHA256 of cloudPath keyed with that key's bytes.
 */
package com.zalvono.c2.password.data.password.cipher.model

import com.zalvono.c2.crypto.Crypto
import com.zalvono.c2.crypto.utils.base64Decoded
import okio.Buffer
import okio.ByteString.Companion.toByteString

data class DownloadAttachmentParams(
    val cipherId: String,
    val cloudPath: String,
    val encodedKey: String,
    val encodedNonce: String,
    val name: String,
    val size: Long
) {
    // Every 64 KiB block of plaintext gains a 16-byte authentication tag.
    @Suppress("MagicNumber")
    val encryptedSize: Long
        get() {
            val sizeInBlock: Long = 64 * 1024
            val authTagSize: Long = 16
            // Ceiling division, so a size of 100000 gives 2 blocks and an encryptedSize of 100032,
            // while a size of 0 adds nothing.
            val calcBlockSize = (size + sizeInBlock - 1) / sizeInBlock
            return size + calcBlockSize * authTagSize
        }
    /**
     * These are getters, so each access decodes again.
     */
    val key get() = Crypto.importAesKey(encodedKey.base64Decoded())
    val nonce get() = encodedNonce.base64Decoded()
    val hash get() = Buffer().apply { write(cloudPath.toByteArray()) }.hmacSha256(key.encoded.toByteString()).hex()
}
