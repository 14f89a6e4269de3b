/*
 * Launches other apps and system screens: the store page, email, biometric enrolment, the
 * downloads list and file viewers. Most go through tryStartActivity, which turns a missing handler
 * into false so callers can fall back or tell the user.
 */
package com.zalvono.c2.password.core.common

import android.app.DownloadManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.biometric.BiometricManager
import java.io.File

/**
 * False when no app handles the intent. NEW_TASK lets a non-activity context start it.
 */
private fun Context.tryStartActivity(intent: Intent): Boolean = try {
    // addFlags changes the passed intent itself and returns it, so the caller's intent object also
    // carries NEW_TASK afterwards.
    startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    true
} catch (e: ActivityNotFoundException) {
    false
}

/**
 * The app's store page: the store app first, else its web page.
 */
fun Context.tryOpenAppPage(): Boolean =
    tryStartActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))) ||
        tryStartActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))

/**
 * Needed because the extension above and this function share the one JVM signature, a static
 * tryOpenAppPage(Context).
 */
@JvmName("tryOpenAppPageOf")
fun tryOpenAppPage(context: Context): Boolean = context.tryOpenAppPage()

/**
 * SENDTO with a bare mailto: Uri limits the choice to email apps. The address goes in EXTRA_EMAIL
 * as a one-element array.
 */
fun Context.tryOpenEmail(email: String, subject: String): Boolean =
    tryStartActivity(
        Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
    )

/**
 * Opens the system screen where the user enrols a fingerprint or face; older systems without it
 * get the security settings.
 */
fun Context.tryOpenBiometricSettings(): Boolean {
    val intent = when {
        // ACTION_BIOMETRIC_ENROLL exists from Android 11 (R) and ACTION_FINGERPRINT_ENROLL from
        // Android 9 (P). Older systems take the else branch.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> Intent(Settings.ACTION_BIOMETRIC_ENROLL)
            // The same strength BiometricState checks before it asks for enrolment.
            .putExtra(Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED, BiometricManager.Authenticators.BIOMETRIC_WEAK)
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> Intent(Settings.ACTION_FINGERPRINT_ENROLL)
        else -> Intent(Settings.ACTION_SECURITY_SETTINGS)
    }
    // If the chosen screen has no handler, the security settings are tried. The result is false
    // only when both fail.
    return tryStartActivity(intent) || tryStartActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
}

/**
 * Shows the system's list of downloads, where saved attachments land.
 */
fun getOpenDownloadFolderPendingIntent(context: Context, requestCode: Int): PendingIntent =
    PendingIntent.getActivity(
        context,
        requestCode,
        Intent(DownloadManager.ACTION_VIEW_DOWNLOADS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
    )

/**
 * Lets the user pick an app to view the file; the chosen app is granted read access to it.
 */
fun openFile(context: Context, file: File) {
    // getFileUri throws IllegalArgumentException for a file outside the FileProvider paths, before
    // any activity starts.
    val intent = Intent(Intent.ACTION_VIEW)
        .setDataAndType(getFileUri(context, file), getMimeType(file.name))
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    context.startActivity(Intent.createChooser(intent, file.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
