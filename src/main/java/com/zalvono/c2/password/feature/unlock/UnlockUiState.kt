/*
 * Models the unlock screen as either loading or showing account and unlock options.
 */
package com.zalvono.c2.password.feature.unlock

sealed interface UnlockUiState {
    data object Loading : UnlockUiState

    data class Success(
        val displayName: String,
        val canUnlockWithBiometrics: Boolean,
        val migrationAvailable: Boolean,
    ) : UnlockUiState
}
