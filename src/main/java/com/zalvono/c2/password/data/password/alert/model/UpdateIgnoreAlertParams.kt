/*
 * Holds the alert type string, hashed cipher id and key id for an ignore-alert patch, and converts
 * them into the network model by named arguments, so parameter order doesn't matter.
 */
package com.zalvono.c2.password.data.password.alert.model

import com.zalvono.c2.password.core.network.password.PatchIgnoreAlertModel

data class UpdateIgnoreAlertParams(
    val alertType: String,
    val cipherIdHash: String,
    val encryptionKeyId: String,
)

/**
 * All fields keep their names.
 */
fun PatchIgnoreAlertModel.Companion.from(
    params: UpdateIgnoreAlertParams,
): PatchIgnoreAlertModel {
    return PatchIgnoreAlertModel(
        alertType = params.alertType,
        encryptionKeyId = params.encryptionKeyId,
        cipherIdHash = params.cipherIdHash,
    )
}
