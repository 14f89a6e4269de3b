/*
 * Downloads an encrypted attachment from a response body into a file named by its hash in the
 * persistent directory, then decrypts that file into the destination stream. Progress goes through
 * the callback: Downloading, then Copying, then Completed, with cancellation checked between
 * stages. A file already on disk with the expected encrypted size is reused without reading the
 * body. The body and the destination stream are both closed by this class once their stage runs.
 */
package com.zalvono.c2.password.data.password.cipher.datasource.remote

import com.zalvono.c2.password.core.model.DownloadState
import com.zalvono.c2.password.data.password.cipher.model.DownloadAttachmentParams
import com.zalvono.c2.password.data.password.cipher.util.decryptTransferDataTo
import com.zalvono.c2.password.data.password.cipher.util.readChunk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.OutputStream

/**
 *  - Download the encrypted file (into file)
 *  - Decrypt the encrypted file and write result into `destinationStream`
 */
internal class DownloadAttachmentLambda(
    private val onDownloadStateChanged: (DownloadState) -> Unit,
    private val params: DownloadAttachmentParams,
    private val source: PasswordCipherDataSource,
    private val body: ResponseBody,
    private val destinationStream: OutputStream,
) {

    suspend fun invoke(scope: CoroutineScope) {
        onDownloadStateChanged(
            DownloadState.Downloading(
                downloaded = 0,
                total = params.encryptedSize,
            )
        )

        // Stops here if the scope was cancelled before the download begins.
        scope.ensureActive()
        val inputFile = downloadEncryptedFile(
            params = params,
            source = source,
            body = body,
            onDownloadStateChanged = onDownloadStateChanged,
        )

        decryptToDestination(onDownloadStateChanged, scope, destinationStream, params, inputFile)

        onDownloadStateChanged(DownloadState.Completed)
    }

    private suspend fun downloadEncryptedFile(
        params: DownloadAttachmentParams,
        source: PasswordCipherDataSource,
        body: ResponseBody,
        onDownloadStateChanged: (DownloadState) -> Unit,
    ): File {
        val outputFile = source.getPersistentDir().resolve(params.hash)
        // Only existence and length are compared, so with encryptedSize 4096 any 4096-byte file
        // under that hash counts as already downloaded, without checking its content.
        val maybeCached = outputFile.exists() && outputFile.length() == params.encryptedSize
        if (maybeCached) {
            // The unread body is closed here because this path returns before reaching the finally
            // below.
            body.close()
            return outputFile
        }

        // Opening the stream truncates any earlier file under this name whose length did not
        // match.
        val outputStream = FileOutputStream(outputFile)
        withContext(Dispatchers.IO) {
            try {
                val input = body.source()
                val buf = ByteArray(8 * 1024) // 8 Kb

                while (!input.exhausted()) {
                    val read = input.readChunk(buf)
                    outputStream.write(buf, 0, read)
                    // Progress is taken from the file's length on disk after each write, not from
                    // a running sum of read counts.
                    onDownloadStateChanged(
                        DownloadState.Downloading(
                            downloaded = outputFile.length(),
                            total = params.encryptedSize,
                        )
                    )
                    // Checked after every chunk, so a cancelled download stops within one 8 KiB
                    // buffer; the finally still closes both streams, and the short file left
                    // behind fails the length check next time.
                    ensureActive()
                }
            } finally {
                body.close()
                outputStream.close()
            }
        }

        return outputFile
    }

    private suspend fun decryptToDestination(
        onDownloadStateChanged: (DownloadState) -> Unit,
        scope: CoroutineScope,
        destinationStream: OutputStream,
        params: DownloadAttachmentParams,
        inputFile: File
    ) {
        onDownloadStateChanged(DownloadState.Copying)

        scope.ensureActive()

        val inputStream = FileInputStream(inputFile)
        withContext(Dispatchers.IO) {
            try {
                // The whole encrypted file is decrypted with the attachment's key and nonce and
                // written straight into the destination stream.
                inputStream.decryptTransferDataTo(
                    output = destinationStream,
                    key = params.key,
                    nonce = params.nonce,
                )
            } finally {
                inputStream.close()
                // The destination stream is closed even if decryption throws, so callers cannot
                // write to it after invoke.
                destinationStream.close()
            }
        }
    }
}
