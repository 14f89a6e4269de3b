/*
 * Triggers a scan-and-update only when the alert data's stored update time, compared in epoch
 * seconds, is more than 23 hours behind the clock; otherwise it reports success without scanning.
 */
package com.priridor.c2.password.core.domain.alert.scan

import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.password.alert.repository.AlertModelRepository
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.first

class ScanIfTooOldUseCase(
    private val alertModelRepository: AlertModelRepository,
    private val scanAndUpdateUseCase: ScanAndUpdateUseCase,
) {
    suspend operator fun invoke(): C2Result<Unit> {
        // A missing timestamp becomes 0, so the gap equals the whole epoch age and a scan always
        // runs.
        val updatedAt = alertModelRepository.getUpdatedAt().first() ?: 0L
        val currentTimeSecond = System.currentTimeMillis()
        val second = currentTimeSecond / 1000
        //  23 hours
        val TIME_OUT = 23.toDuration(DurationUnit.HOURS)
        val diffTime = second - updatedAt
        val isTooOld = diffTime > TIME_OUT.inWholeSeconds
        return if (isTooOld) {
            scanAndUpdateUseCase()
        } else {
            C2Result.success()
        }
    }
}
