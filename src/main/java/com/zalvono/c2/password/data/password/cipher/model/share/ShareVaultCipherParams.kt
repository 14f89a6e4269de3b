/*
 * Carries the inputs for sharing one vault cipher; the request-body builder copies them field by
 * field into a network body.
 */
package com.zalvono.c2.password.data.password.cipher.model.share

import com.zalvono.c2.password.core.network.password.ViewLimitEnum

data class ShareVaultCipherParams(
    val id: String,
    val data: String,
    val dataVersion: Long,
    val sharingKey: String,
    val type: String,
    val vaultId: String,
    val expiresAfter: LinkExpiration,
    val sharingType: SharingType,
    val viewLimit: ViewLimitEnum,
    val otp: Boolean,
    val recipients: List<EncryptedEmail>?
)
