/*
 * Encrypts one stream chunk at a time: createPayload reads into a fresh 64 KiB buffer paired with
 * the nonce, and perform encrypts that payload with AES-GCM, returning only the ciphertext.
 */
package com.zalvono.c2.password.data.password.cipher.util

import com.zalvono.c2.crypto.Crypto

import javax.crypto.SecretKey

import okio.BufferedSource

internal object Encrypt : Operation {
    override fun createPayload(bufferedSource: BufferedSource, nonce: ByteArray): Payload {
        val buffer = ByteArray(65536)
        val length = bufferedSource.readChunk(buffer)
        return Payload(buffer, length, nonce)
    }

    override fun perform(key: SecretKey, payload: Payload): ByteArray {
        val result = Crypto.encryptAesGcm(
            key = key,
            data = payload.data,
            iv = payload.nonce
        )
        return result.cipherText
    }
}
