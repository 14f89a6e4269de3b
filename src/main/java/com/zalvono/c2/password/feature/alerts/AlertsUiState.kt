package com.zalvono.c2.password.feature.alerts

import com.zalvono.c2.password.data.password.model.CipherAlert

/**
 * canScan reads the clock on each access, so it can change without a new state.
 */
data class AlertsUiState(
    val cipherAlerts: List<CipherAlert>,
    val count: AlertCount,
    // null means the alerts have never been updated
    val updatedAt: Long?,
) {
    // a new scan is allowed once more than an hour has passed since the last update
    val canScan get() = (updatedAt?.let { System.currentTimeMillis() - it > 3600_000L } ?: true)

    companion object {
        // updatedAt is null, so canScan stays true until a first update.
        val Template = AlertsUiState(
            cipherAlerts = emptyList(),
            count = AlertCount.Empty,
            updatedAt = null,
        )
    }
}
