/*
 * Carries one vault's alert payload and modification timestamp for an alert update request.
 */
package com.zalvono.c2.password.data.password.alert.model

data class UpdateVaultAlertsParams(
    val vaultId: String,
    val data: String,
    val lastModifiedAt: Long,
)
