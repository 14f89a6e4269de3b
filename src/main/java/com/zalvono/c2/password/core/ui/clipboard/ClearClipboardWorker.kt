/*
 * Clears the system clipboard in a background job that runs 30 seconds after it is scheduled, but
 * only if the stored preferences have clearClipboard set. enqueue submits a one-time request under
 * a fixed unique name with REPLACE, so each new call cancels a pending request and restarts the
 * delay. doWork reads the first emitted preferences value and then either clears the clipboard or
 * does nothing.
 */
package com.zalvono.c2.password.core.ui.clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.zalvono.c2.password.data.preferences.repository.PreferencesRepository
import kotlinx.coroutines.flow.first
import java.util.concurrent.TimeUnit

class ClearClipboardWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val preferencesRepository: PreferencesRepository,
) :
    CoroutineWorker(context, workerParams) {

    /**
     * Any exception from reading preferences or clearing is reported as failure, and WorkManager
     * does not retry a failed result.
     */
    override suspend fun doWork(): Result = try {
        val prefs = preferencesRepository.preferences.first()
        if (prefs.clearClipboard) {
            clearClipboard()
        }
        Result.success()
    } catch (e: Exception) {
        Result.failure()
    }


    private fun clearClipboard() {
        val cm = applicationContext.getSystemService(ClipboardManager::class.java)!!
        // From API 28, clearPrimaryClip empties the clipboard. Older versions overwrite the copied
        // text with a single space instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            cm.clearPrimaryClip()
        } else {
            copy(cm, " ")
        }
    }

    private fun copy(clipboard: ClipboardManager, text: String) {
        val clip = ClipData.newPlainText("c2password", text)
        clipboard.setPrimaryClip(clip)
    }

    companion object {
        fun enqueue(context: Context) {
            val workManager = WorkManager.getInstance(context)
            val clearClipboardWorkReq = OneTimeWorkRequest.Builder(ClearClipboardWorker::class.java)
                .setInitialDelay(30L, TimeUnit.SECONDS)
                .build()
            workManager.enqueueUniqueWork(
                "c2_password_clear_clipboard",
                ExistingWorkPolicy.REPLACE,
                clearClipboardWorkReq
            )
        }
    }
}
