/*
 * Appends a new activity log to the locally stored list, but drops an autofill log that repeats a
 * recent one for the same cipher.
 */
package com.zalvono.c2.password.data.activitylog.usecase

import com.zalvono.c2.password.core.network.password.ActivityLogTypeEnum
import com.zalvono.c2.password.data.activitylog.model.ActivityLog
import com.zalvono.c2.password.data.activitylog.repository.ActivityLogRepository
import kotlinx.coroutines.flow.first

class AddActivityLogUseCase(private val activityLogRepository: ActivityLogRepository) {
    /**
     * Debounce the autofill activity logs.
     */
    suspend operator fun invoke(newLog: ActivityLog) {
        val logs = activityLogRepository.activityLogs.first()
        if (newLog.type == ActivityLogTypeEnum.CIPHER_AUTOFILLED) {
            // Only earlier autofill logs of the same cipher count, and other types are never
            // debounced.
            val hasTooCloseAutofillLog = logs.any {
                it.type == ActivityLogTypeEnum.CIPHER_AUTOFILLED &&
                    it.cipherId == newLog.cipherId &&
                    (newLog.time - it.time < ActivityLogRepository.AUTOFILL_LOG_COOLDOWN.inWholeSeconds)
            }

            if (hasTooCloseAutofillLog) return
        }

        activityLogRepository.updateLocal(logs + newLog)
    }
}
