/*
 * Writes a string, UTF-8 encoded, to the stream getDownloadFileOutputStream opens for the
 * filename, closing it even when writing fails.
 */
package com.zalvono.c2.password.core.ui.util

import android.content.Context
import com.zalvono.c2.password.core.common.getDownloadFileOutputStream

class DownloadFolderWriter(
    private val context: Context,
) {
    @Throws(IllegalStateException::class)
    fun write(filename: String, content: String) {
        getDownloadFileOutputStream(context, filename).use { it.write(content.toByteArray()) }
    }
}
