/*
 * Sends a file as an OkHttp request body, streaming it through encryptTransferDataTo with the
 * given key and nonce.
 */
package com.zalvono.c2.password.data.password.cipher.util

import java.io.File
import java.io.FileInputStream
import javax.crypto.SecretKey

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import okhttp3.MediaType
import okhttp3.RequestBody

import okio.BufferedSink

class TransferEncryptedResponseBody(
    private val file: File,
    private val key: SecretKey,
    private val nonce: ByteArray,
) : RequestBody() {
    override fun writeTo(sink: BufferedSink) {
        val input = FileInputStream(file)
        // runBlocking keeps writeTo synchronous while the copy runs on the IO dispatcher; use
        // closes the file stream even if the copy throws.
        runBlocking(Dispatchers.IO) {
            input.use { it.encryptTransferDataTo(sink.outputStream(), key, nonce) }
        }
    }

    override fun contentType(): MediaType? = null
}
