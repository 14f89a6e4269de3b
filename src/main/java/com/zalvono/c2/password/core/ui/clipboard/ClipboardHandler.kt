/*
 * Puts text on the system clipboard, with the sensitive flag stored in the clip description's
 * extras. It then schedules ClearClipboardWorker, which replaces any pending clear and restarts
 * the delay.
 */
package com.zalvono.c2.password.core.ui.clipboard

import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.os.PersistableBundle

class ClipboardHandler(
    private val context: Context,
) {
    fun copy(text: String, sensitive: Boolean = true) {
        // Empty text returns early, so the clipboard and any pending clear stay as they were.
        if (text.isEmpty()) return
        val clipboard = context.getSystemService(ClipboardManager::class.java)!!
        val clip = ClipData.newPlainText("c2password", text).apply {
            description.extras = PersistableBundle().apply {
                putBoolean(ClipDescription.EXTRA_IS_SENSITIVE, sensitive)
            }
        }
        clipboard.setPrimaryClip(clip)
        ClearClipboardWorker.enqueue(context)
    }
}
