package com.zalvono.c2.password.data.password.cipher.util

import com.zalvono.c2.crypto.Crypto
import javax.crypto.SecretKey
import okio.BufferedSource

internal data object Decrypt : Operation {

    override fun createPayload(bufferedSource: BufferedSource, nonce: ByteArray): Payload {
        // Sized for a 64 KiB chunk plus its 16-byte GCM tag, 65,552 bytes in all.
        val chunkBuffer = ByteArray(CHUNK_BYTES + TAG_BYTES)
        val readSize = bufferedSource.readChunk(chunkBuffer)
        // dataSize marks how much of the buffer holds data, which is less for the final chunk.
        return Payload(
            data = chunkBuffer,
            dataSize = readSize,
            nonce = nonce,
        )
    }

    override fun perform(key: SecretKey, payload: Payload): ByteArray {
        return Crypto.decryptAesGcm(key, payload.data, payload.nonce)
    }

}
