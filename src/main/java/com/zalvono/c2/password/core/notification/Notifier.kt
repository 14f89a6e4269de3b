/*
 * Abstraction over download notifications: one call builds the initial notification, and the other
 * posts updates for each task and DownloadState.
 */
package com.zalvono.c2.password.core.notification

import android.app.Notification
import android.content.Context
import com.zalvono.c2.password.core.model.DownloadState
import java.util.UUID

interface Notifier {
    fun getFirstDownloadNotification(context: Context): Notification
    fun postDownloadNotification(taskId: UUID, filename: String, state: DownloadState)
}
