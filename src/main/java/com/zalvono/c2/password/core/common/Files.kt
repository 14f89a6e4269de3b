package com.zalvono.c2.password.core.common

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

/**
 * The manifest's FileProvider must declare this authority, with paths (xml/file_paths) that cover
 * the app's files dir, where attachments and camera photos are kept.
 */
private fun Context.fileProviderAuthority() = "$packageName.fileprovider"

/**
 * The name the providing app shows for the content; the last path segment when it gives none.
 */
fun Context.getFilename(uri: Uri): String {
    val displayName = contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
        ?.use { cursor -> if (cursor.moveToFirst()) cursor.getString(0) else null }
    return displayName ?: uri.lastPathSegment ?: uri.toString().substringAfterLast('/')
}

/**
 * A content Uri other apps (camera, viewers) may be granted for one of the app's own files.
 */
fun getFileUri(context: Context, file: File): Uri =
    FileProvider.getUriForFile(context, context.fileProviderAuthority(), file)

fun getMimeType(filename: String): String =
    MimeTypeMap.getSingleton().getMimeTypeFromExtension(File(filename).extension.lowercase())
        ?: "application/octet-stream"

/**
 * Opens a new file in the public Downloads folder. From Android 10 it goes through MediaStore,
 * which needs no permission and renames on a name clash; before that it is written directly,
 * which needs WRITE_EXTERNAL_STORAGE, and a clash takes the next free "name (1).ext" as MediaStore
 * names it. Throws IllegalStateException when the file cannot be made.
 */
@Throws(IllegalStateException::class)
fun getDownloadFileOutputStream(context: Context, filename: String): OutputStream {
    // Only the last path part is kept, so a name cannot point outside the Downloads folder.
    val name = File(filename).name
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val values = ContentValues().apply {
            put(MediaStore.Downloads.DISPLAY_NAME, name)
            put(MediaStore.Downloads.MIME_TYPE, getMimeType(name))
        }
        val resolver = context.contentResolver
        val uri = checkNotNull(resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)) {
            "Cannot create $name in Downloads"
        }
        return checkNotNull(resolver.openOutputStream(uri)) { "Cannot write $name in Downloads" }
    }
    @Suppress("DEPRECATION")
    val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
    check(dir.isDirectory || dir.mkdirs()) { "Downloads folder is not available" }
    val base = File(name).nameWithoutExtension
    // createNewFile takes a name only while it is free.
    val file = generateSequence(0) { it + 1 }
        .map { File(dir, if (it == 0) name else "$base ($it)${name.removePrefix(base)}") }
        .first { it.createNewFile() }
    return FileOutputStream(file)
}
