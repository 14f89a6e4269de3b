/*
 * Supplies a DownloadFolderWriter to composables through LocalDownloadFolderWriter and builds the
 * file names for a saved recovery key. ProvideDownloadFolderWriter creates the writer from the
 * current context and publishes it to its content.
 */
package com.zalvono.c2.password.core.ui.util

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

val LocalDownloadFolderWriter: ProvidableCompositionLocal<DownloadFolderWriter> = staticCompositionLocalOf<DownloadFolderWriter> {
    error("No DownloadFolderWriter provided")
}

/** The name of the file when user choose to download the recovery key to download folder */
val recoveryKeyFilename: String get() {
    // Below API level Q each read returns a new timestamped name; from Q on the name is always the
    // same fixed one.
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        recoveryKeyFilenameWithTime
    } else {
        "recovery-key.txt"
    }
}

val recoveryKeyFilenameWithTime: String get() {
    // Computed on every read, with time down to milliseconds, so two reads a moment apart can
    // differ.
    val currentTime = SimpleDateFormat("yyyyMMddhhmmssSSS", Locale.US).format(Date())
    return "recovery-key-$currentTime.txt"
}


@Composable
fun ProvideDownloadFolderWriter(
    content: @Composable () -> Unit,
) {
    val context = LocalContext.current
    // Without keys, the first writer is kept for as long as this stays in the composition, even if
    // LocalContext changes.
    val downloadFolderWriter = remember {
        DownloadFolderWriter(context)
    }
    CompositionLocalProvider(LocalDownloadFolderWriter provides downloadFolderWriter) {
        content()
    }
}
