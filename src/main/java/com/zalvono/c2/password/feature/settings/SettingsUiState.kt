/*
 * Immutable snapshot for the settings screen, pairing the current Domain and Preferences with
 * biometric and domain-select flags and an AutoLockTime limit.
 */
package com.zalvono.c2.password.feature.settings

import com.zalvono.c2.auth.model.Domain
import com.zalvono.c2.password.data.preferences.model.AutoLockTime
import com.zalvono.c2.password.data.preferences.model.Preferences

data class SettingsUiState(
    val domain: Domain,
    val preferences: Preferences,
    val canUnlockWithBiometrics: Boolean,
    val maxAutoLockTime: AutoLockTime,
    val showDomainSelect: Boolean,
)
