/*
 * Copies the alert type and cipher id hash one to one into the network patch model used to ignore
 * an alert.
 */
@file:JvmName("UpdateVaultIgnoreAlertParamsKt")

package com.zalvono.c2.password.data.password.alert.model

import com.zalvono.c2.password.core.network.password.PatchVaultIgnoreAlertModel

internal fun PatchVaultIgnoreAlertModel.Companion.from(params: UpdateVaultIgnoreAlertParams) =
    PatchVaultIgnoreAlertModel(
        alertType = params.alertType,
        cipherIdHash = params.cipherIdHash
    )
