/*
 * Keeps files picked or captured for upload in a per-session folder under the app's internal files
 * directory, named by sessionId, so each session's files stay apart. createFile only names a new
 * photo path, copyToSessionDir copies a content Uri's bytes in, and dispose deletes the whole
 * folder.
 */
package com.zalvono.c2.password.core.ui.util

import android.content.Context
import android.net.Uri
import com.zalvono.c2.password.core.common.getFilename
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * A context to isolate different sessions.
 */
class AttachmentHandler(
    private val context: Context,
    private val sessionId: String = UUID.randomUUID().toString(),
) {

    /**
     * Use a unique session dir to distinguish from other sessions.
     */
    private val sessionDir: File
        get() = context.filesDir.resolve(DIR_NAME).resolve(sessionId).also {
            // Runs on every access, so the folder is made again even after dispose.
            it.mkdirs()
        }

    fun createFile(): File {
        val currentTime = SimpleDateFormat("yyyyMMddhhmmssSSS", Locale.US).format(Date())
        return sessionDir.resolve("c2pass-photo-$currentTime.jpg")
    }

    fun copyToSessionDir(uri: Uri): File {
        val filename = context.getFilename(uri)
        val dir = sessionDir
        // Only the last path segment of the reported name is kept, and the canonical check below
        // rejects a name such as ".." that would resolve outside the folder.
        val saved = dir.resolve(File(filename).name)
        require(saved.canonicalPath.startsWith(dir.canonicalPath + File.separator)) {
            "Invalid attachment filename"
        }
        // The whole content is read into memory before writing; a null stream throws here.
        val bytes = context.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        FileOutputStream(saved).use { it.write(bytes) }
        return saved
    }

    fun dispose() {
        sessionDir.deleteRecursively()
    }

    companion object {
        private const val DIR_NAME = "attachment_upload_tmp"
    }
}
