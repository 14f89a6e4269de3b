/*
 * Holds the two preference toggles shown on the first-time screen.
 */
package com.zalvono.c2.password.feature.firsttime

data class FirstTimeUiState(
    val autoCopyTotp: Boolean,
    val biometricsEnabled: Boolean,
)
