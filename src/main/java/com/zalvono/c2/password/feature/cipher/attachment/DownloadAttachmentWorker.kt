/*
 * Runs a one-time background job that writes a cipher attachment to a download file while a
 * foreground notification is shown. The companion's v1 and v2 enqueue the job and return its UUID,
 * which also travels in the input data as the task id. doWork reads those inputs and finds the
 * cipher in the repository's current map. It then becomes foreground work and picks the cloud-path
 * branch or the attachment-id branch, forwarding progress to the notifier under that task id.
 */
package com.zalvono.c2.password.feature.cipher.attachment

import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.priridor.c2.password.core.domain.attachment.DownloadAttachmentUseCase
import com.zalvono.c2.password.core.common.getDownloadFileOutputStream
import com.zalvono.c2.password.core.model.cipher.data.field.CipherAddon
import com.zalvono.c2.password.core.notification.Notifier
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import org.koin.core.component.KoinComponent
import java.util.UUID

/**
 * Downloads a cipher attachment in the foreground, either by its cloud path or by its attachment id.
 */
class DownloadAttachmentWorker(
    private val context: Context,
    private val notifier: Notifier,
    private val cipherRepository: CipherRepository,
    private val downloadAttachmentUseCase: DownloadAttachmentUseCase,
    params: WorkerParameters,
) : CoroutineWorker(context, params), KoinComponent {
    /**
     * Any exception, such as a missing input, an unknown cipher or no matching attachment, is
     * caught and returned as Result.failure(), which WorkManager does not retry.
     */
    override suspend fun doWork(): Result {
        return try {
            val cipherId = inputData.getString(CIPHER_ID_ARG)!!
            val taskId = UUID.fromString(inputData.getString(TASK_ID_ARG)!!)
            val cloudPath = inputData.getString(CLOUD_PATH_ARG)
            val attachmentId = inputData.getString(ATTACHMENT_ID_ARG)
            // Reads the repository's current in-memory value without waiting; if the cipher is not
            // there yet, the !! throws and the job fails.
            val cipher = cipherRepository.getCiphers().value[cipherId]!!
            notifier.getFirstDownloadNotification(context).let { notification ->
                val foregroundInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // On Android Q and later the foreground info also declares the data-sync
                    // service type, which those versions expect for this kind of work.
                    ForegroundInfo(
                        taskId.hashCode(),
                        notification,
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC,
                    )
                } else {
                    ForegroundInfo(taskId.hashCode(), notification)
                }
                // Set before the download starts, so the whole transfer runs with the notification
                // showing.
                setForeground(foregroundInfo)
            }
            // The cloud path is checked first, so it wins if both values are present; if neither
            // is present, nothing is written and the job still returns success.
            if (cloudPath != null) {
                // first throws when no attachment addon has this cloud path, which ends in
                // failure.
                cipher.addons.filterIsInstance<CipherAddon.Attachment>()
                    .first { it.attachment.cloudPath == cloudPath }
                    .let { addon ->
                        val fileName = addon.attachment.name
                        val outputStream = getDownloadFileOutputStream(context, fileName)
                        // The lambda passes each progress value, together with the task id and
                        // file name, on to the notifier.
                        downloadAttachmentUseCase.v1(
                            cipherId,
                            cloudPath,
                            outputStream,
                            { notifier.postDownloadNotification(taskId, fileName, it) },
                        )
                    }
            } else if (attachmentId != null) {
                // Matches on attachmentV2.id; as above, a missing id makes first throw.
                cipher.dataAttachments
                    .first { it.attachmentV2.id == attachmentId }
                    .let { addon ->
                        val fileName = addon.attachmentV2.name
                        val outputStream = getDownloadFileOutputStream(context, fileName)
                        downloadAttachmentUseCase.v2(
                            cipherId,
                            attachmentId,
                            outputStream,
                            { notifier.postDownloadNotification(taskId, fileName, it) },
                        )
                    }
            }
            Result.success()
        } catch (e: Exception) {
            Result.failure()
        }
    }

    companion object {

        private const val CIPHER_ID_ARG = "cipher_id"
        private const val CLOUD_PATH_ARG = "cloud_path"
        private const val TASK_ID_ARG = "task_id"
        private const val ATTACHMENT_ID_ARG = "attachment_id"

        /**
         * One random UUID is both the request id and the task id, so the returned value can be
         * used to look up or track this exact work.
         */
        fun v1(context: Context, cipherId: String, cloudPath: String): UUID {
            val taskId = UUID.randomUUID()
            OneTimeWorkRequestBuilder<DownloadAttachmentWorker>()
                .setId(taskId)
                .setInputData(
                    workDataOf(
                        CIPHER_ID_ARG to cipherId,
                        CLOUD_PATH_ARG to cloudPath,
                        TASK_ID_ARG to taskId.toString(),
                    ),
                )
                .build()
                .let { workRequest -> WorkManager.getInstance(context).enqueue(workRequest) }
            return taskId
        }

        /**
         * Same as v1 but carries an attachment id instead of a cloud path, so doWork takes its
         * second branch.
         */
        fun v2(context: Context, cipherId: String, attachmentId: String): UUID {
            val taskId = UUID.randomUUID()
            OneTimeWorkRequestBuilder<DownloadAttachmentWorker>()
                .setId(taskId)
                .setInputData(
                    workDataOf(
                        CIPHER_ID_ARG to cipherId,
                        ATTACHMENT_ID_ARG to attachmentId,
                        TASK_ID_ARG to taskId.toString(),
                    ),
                )
                .build()
                .let { workRequest -> WorkManager.getInstance(context).enqueue(workRequest) }
            return taskId
        }
    }
}
