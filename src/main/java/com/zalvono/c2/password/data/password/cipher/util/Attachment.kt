/*
 * Streams a whole input through a chunked cipher operation and writes the result to an output
 * stream. transform reads fixed-size chunks through the Operation's createPayload and gives each
 * chunk its own nonce by bumping a counter. It runs perform for the chunks concurrently and writes
 * the results strictly in read order. readChunk fills one chunk buffer, next derives the following
 * nonce, and use closes several resources together.
 */
package com.zalvono.c2.password.data.password.cipher.util

import java.io.Closeable
import java.io.InputStream
import java.io.OutputStream
import java.nio.ByteBuffer
import javax.crypto.SecretKey
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import okio.BufferedSource
import okio.buffer
import okio.source

/**
 * Size of one plaintext chunk; Decrypt reads this plus TAG_BYTES for each encrypted chunk.
 */
internal const val CHUNK_BYTES = 64 * 1024
internal const val NONCE_BYTES = 12
internal const val TAG_BYTES = 16

internal suspend fun InputStream.encryptTransferDataTo(output: OutputStream, key: SecretKey, nonce: ByteArray) {
    transform(output, Encrypt, key, nonce)
}

internal suspend fun InputStream.decryptTransferDataTo(output: OutputStream, key: SecretKey, nonce: ByteArray) {
    transform(output, Decrypt, key, nonce)
}

/**
 * Runs fn and then closes every closeable in argument order. If fn throws, each close is still
 * attempted, any close failure is added to the original exception as suppressed, and the original
 * is rethrown.
 */
internal inline fun <T> use(vararg closeables: Closeable, fn: () -> T): T {
    val result = try {
        fn()
    } catch (e: Throwable) {
        try {
            throw e
        } finally {
            for (it in closeables) {
                try {
                    it.close()
                } catch (closeException: Throwable) {
                    e.addSuppressed(closeException)
                }
            }
        }
    }
    for (it in closeables) {
        it.close()
    }
    return result
}

private suspend fun InputStream.transform(output: OutputStream, operation: Operation, key: SecretKey, nonce: ByteArray) {
    val bufferedSource = source().buffer()
    // The nonce is copied so the caller's array is never changed; each chunk takes the current
    // value before it is advanced.
    var iterNonce = nonce.copyOf()
    // The async jobs are children of the calling job, so an exception from perform is rethrown
    // when its result is awaited.
    val operationScope = CoroutineScope(coroutineContext)
    val transform = operation
    // Chunks are read on IO, processed concurrently on Default and written back in order.
    flow<Payload> {
        while (bufferedSource.exhausted().not()) {
            val payload = transform.createPayload(bufferedSource, iterNonce)
            emit(payload)
            iterNonce = iterNonce.next()
        }
    }
        .flowOn(Dispatchers.IO)
        .map {
            // Up to 64 chunks may be in flight at once. collect awaits them in emission order, so
            // output order matches input order even though perform runs in parallel.
            operationScope.async(Dispatchers.Default) { transform.perform(key, it) }
        }
        .buffer(64, BufferOverflow.SUSPEND)
        .collect { working ->
            output.write(working.await())
        }
}

// Increments the 32-bit counter held in bytes 8..11 of the nonce.
private fun ByteArray.next(): ByteArray {
    // Works on a copy so a nonce already handed to an emitted payload stays unchanged. The counter
    // is big-endian and wraps on overflow: 00 00 00 FF becomes 00 00 01 00, and FF FF FF FF
    // becomes 00 00 00 00.
    return copyOf().also { next ->
        ByteBuffer.wrap(next, 8, 4)
            .asIntBuffer()
            .run { put(get(0) + 1) }
    }
}

/**
 * Keeps reading until the buffer is full or the source is exhausted, because one read may return
 * fewer bytes. It returns the number of bytes filled, which is 0 when nothing was left.
 */
internal fun BufferedSource.readChunk(chunkBuffer: ByteArray): Int {
    var nextReadAt = 0
    while (exhausted().not() && nextReadAt < chunkBuffer.size) {
        val readSize = read(chunkBuffer, nextReadAt, chunkBuffer.size - nextReadAt)
        if (readSize == -1) {
            break
        }

        nextReadAt += readSize
    }

    return nextReadAt
}
