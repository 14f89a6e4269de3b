/*
 * Holds the share choices and derives the recipient list sent to the API.
 */
package com.zalvono.c2.password.data.password.cipher.model.share

import com.zalvono.c2.crypto.utils.getSha256

data class ShareOptions(
        val expiration: LinkExpiration,
        val sharingType: SharingType,
        val recipients: List<String>,
        val security: SecurityOptions,
) {

    val apiRecipientsWithHash: List<Pair<String, String>>?
        get() = when(sharingType){
            // Anyone yields null, not an empty list.
            SharingType.Anyone -> null
            SharingType.Specific -> recipients.map{it.lowercase().let{ email -> email to email.getSha256() }}
        }

    companion object
}
