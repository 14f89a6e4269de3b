/*
 * Carries an alert payload, its key id and a modification time, and turns them into the body of
 * the alerts PUT request, copying each field by a named argument.
 */
package com.zalvono.c2.password.data.password.alert.model

import com.zalvono.c2.password.core.network.password.PutAlertsV1Body

data class UpdateAlertsParams(
    val data: String,
    val encryptionKeyId: String,
    val lastModifiedAt: Long,
)

/**
 * lastModifiedAt is sent as ciphersLastModifiedAt; data goes unchanged.
 */
fun PutAlertsV1Body.Companion.from(
    params: UpdateAlertsParams,
): PutAlertsV1Body {
    return PutAlertsV1Body(
        data = params.data,
        encryptionKeyId = params.encryptionKeyId,
        ciphersLastModifiedAt = params.lastModifiedAt,
    )
}
