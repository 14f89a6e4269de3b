/*
 * Carries every input for one cipher share request; PostCipherSharingV1Body.from copies it into
 * the network body, converting expiration, sharing type and recipients on the way.
 */
package com.zalvono.c2.password.data.password.cipher.model.share

import com.zalvono.c2.password.core.network.password.ViewLimitEnum

data class ShareCipherParams(
        val id: String,
        val data: String,
        val dataVersion:Long,
        val encryptionKeyId: String,
        val sharingKey: String,
        val type: String,
        val expiresAfter: LinkExpiration,
        val sharingType: SharingType,
        val viewLimit: ViewLimitEnum,
        val otp: Boolean,
        val recipients: List<EncryptedEmail>?)
