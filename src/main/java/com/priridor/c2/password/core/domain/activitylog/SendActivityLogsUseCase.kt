/*
 * Periodically uploads locally stored activity logs for accounts on the Business price type. On
 * each tick, invoke reads the current account, skips the tick when there is no account or the
 * price type differs, and passes the tenant's log options to send. send picks logs past the
 * cooldown, uploads those that match the options, and removes the old logs from local storage.
 * invoke keeps collecting for as long as the ticker emits.
 */
package com.priridor.c2.password.core.domain.activitylog

import com.zalvono.c2.password.core.common.tickerFlow
import com.zalvono.c2.password.core.model.account.CollectAdditionalLogOptions
import com.zalvono.c2.password.core.model.account.PriceType
import com.zalvono.c2.password.data.account.repository.AccountRepository
import com.zalvono.c2.password.data.activitylog.repository.ActivityLogRepository
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.first

class SendActivityLogsUseCase(
    private val accountRepository: AccountRepository,
    private val activityLogRepository: ActivityLogRepository,
) {

    suspend operator fun invoke() {
        tickerFlow(LOG_CHECK_DURATION).collect {
            // Returning from collect skips only this tick; the loop keeps running.
            val account = accountRepository.account.first() ?: return@collect
            if (account.passwordUser.subscription.priceType != PriceType.Business) return@collect
            val collectAdditionalLogOptions = account.passwordUser.tenant.collectAdditionalLogOptions
            send(collectAdditionalLogOptions)
        }
    }

    private suspend fun send(options: CollectAdditionalLogOptions) {
        // Logs older than the cooldown are due for sending; newer ones stay local
        val cutoffTime = (System.currentTimeMillis() / 1000) - ActivityLogRepository.AUTOFILL_LOG_COOLDOWN.inWholeSeconds
        val logs = activityLogRepository.activityLogs.first()

        val (oldLogs, newLogs) = logs.partition { it.time <= cutoffTime }

        val filteredLogs = oldLogs.filter { it.matches(options) }

        // Old logs that fail the options filter are never sent; dropping the old logs locally
        // discards them.
        if (filteredLogs.isEmpty()) {
            // The logs are read again rather than reusing the earlier list, so entries added
            // meanwhile are kept.
            activityLogRepository.updateLocal(activityLogRepository.activityLogs.first() - oldLogs.toSet())
            return
        }

        val result = activityLogRepository.send(filteredLogs)
        result.onSuccess {
            // On failure nothing is removed, so the same old logs are tried again on the next
            // tick.
            activityLogRepository.updateLocal(activityLogRepository.activityLogs.first() - oldLogs.toSet())
        }
    }

    companion object {
        private val LOG_CHECK_DURATION: Duration = 1.toDuration(DurationUnit.MINUTES)
    }
}
