/*
 * Lists the global alert variants; only Migration carries data, the name and status to show.
 */
package com.zalvono.c2.password.feature.shared.globalalert

sealed interface GlobalAlertUiState {
    data object None : GlobalAlertUiState
    data object GracePeriod : GlobalAlertUiState
    data class Migration(
        val displayName: String,
        val migrationStatus: MigrationStatus,
    ) : GlobalAlertUiState
}
