package com.zalvono.c2.password.feature.alerttype

import com.zalvono.c2.password.data.password.alert.model.AlertType
import com.zalvono.c2.password.data.password.model.CipherAlert

data class AlertTypeUiState(
    val type: AlertType,
    val cipherAlerts: List<CipherAlert>,
    val updatedAt: Long?
) {
    val count = cipherAlerts.size

    // A new scan is allowed only when the last update is more than a minute old.
    val canScan: Boolean
        get() = (updatedAt == null || (System.currentTimeMillis() - updatedAt > 60_000))

    companion object {
        // Starting state before data loads: no alerts gives count 0, and null updatedAt keeps
        // scanning allowed.
        val template: AlertTypeUiState = AlertTypeUiState(AlertType.CompromisedPassword, emptyList(), null)
    }
}
