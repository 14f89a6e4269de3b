/*
 * Builds and posts download notifications on a single channel, one per download task, keyed by the
 * hash of the task UUID. getFirstDownloadNotification returns an indeterminate, ongoing
 * notification without posting it, and its immediate foreground-service behaviour suits use as a
 * foreground notification. postDownloadNotification maps each DownloadState to a builder and posts
 * the result, so a later state replaces the earlier one under the same id. Completion is the
 * exception and gets a fresh random id. Both paths create the channel first, because newer Android
 * versions show nothing when posting to a missing channel.
 */
package com.zalvono.c2.password.core.notification

import android.Manifest
import android.app.Notification
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.WorkManager
import com.zalvono.c2.password.core.common.getOpenDownloadFolderPendingIntent
import com.zalvono.c2.password.core.model.DownloadState
import com.zalvono.c2.password.core.ui.R
import java.util.Random
import java.util.UUID

class C2Notifier(
    private val context: Context
) : Notifier {
    private val manager = NotificationManagerCompat.from(context)

    private fun getDownloadBuilder(): NotificationCompat.Builder {
        return NotificationCompat.Builder(context, DOWNLOAD_CHANNEL_ID)
            .setSmallIcon(R.drawable.login_logo_icn_s)
            .setAutoCancel(true)
    }

    /**
     * Creating a channel that already exists only updates its name, so calling this before every
     * post is harmless.
     */
    private fun ensureNotificationChannelExists(context: Context) {
        val channel = NotificationChannelCompat.Builder(
            DOWNLOAD_CHANNEL_ID,
            NotificationManagerCompat.IMPORTANCE_DEFAULT
        )
            .setName(context.getString(R.string.title__attachment_download_notification_channel))
            .build()
        manager.createNotificationChannel(channel)
    }

    override fun getFirstDownloadNotification(context: Context): Notification {
        ensureNotificationChannelExists(context)
        val builder = getDownloadBuilder()
            .setContentTitle(context.getString(R.string.title__download_in_progress))
            .setOngoing(true)
            .setProgress(1, 0, true)
            // show the notification immediately
            .setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
        return builder.build()
    }

    override fun postDownloadNotification(taskId: UUID, filename: String, state: DownloadState) {
        // Without the POST_NOTIFICATIONS permission the update is dropped silently, before the
        // channel is even created.
        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        ensureNotificationChannelExists(context)

        // Downloading maps a 0..1 fraction to a 0..100 bar and truncates it, so 0.427 gives 42.
        // Its Cancel action cancels the WorkManager job with this taskId.
        val builder = when (state) {
            // Do not push for idle
            is DownloadState.Idle -> return

            is DownloadState.Downloading -> getDownloadBuilder()
                .setContentTitle(context.getString(R.string.title__download_in_progress))
                .setContentText(filename)
                .setOngoing(true)
                .setProgress(100, (state.progress * 100).toInt(), false)
                .setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
                .addAction(
                    NotificationCompat.Action.Builder(
                        null,
                        context.getString(R.string.action__cancel),
                        WorkManager.getInstance(context).createCancelPendingIntent(taskId)
                    ).build()
                )

            is DownloadState.Copying -> getDownloadBuilder()
                .setProgress(1, 0, true)

            is DownloadState.Completed -> getDownloadBuilder()
                .setContentTitle(context.getString(R.string.title__download_success))
                .setContentText(filename)
                .setContentIntent(getOpenDownloadFolderPendingIntent(context, taskId.hashCode()))
                .setPriority(NotificationCompat.PRIORITY_HIGH)

            is DownloadState.Error -> getDownloadBuilder()
                .setContentTitle(context.getString(R.string.title__download_failed))
        }

        val notification = builder.build()
        // Completed uses a random id, so a later update for the same task does not overwrite the
        // success notice. The other states reuse taskId.hashCode() and replace the previous
        // progress notice in place.
        when (state) {
            is DownloadState.Completed -> manager.notify(Random().nextInt(), notification)
            else -> manager.notify(taskId.hashCode(), notification)
        }
    }

    companion object {
        /**
         * Channel id shared by every builder and by the channel registration; changing it creates
         * a separate channel.
         */
        const val DOWNLOAD_CHANNEL_ID = "download_info"
    }
}
