/*
 * Carries a created share link with its expiry and sharing type.
 */
package com.zalvono.c2.password.feature.ciphershare

import com.zalvono.c2.password.data.password.cipher.model.share.SharingType
import java.text.DateFormat

data class ShareResultState(
    val link: String,
    val expiredAt: Long,
    val sharingType: SharingType
) {
    /**
     * Scales expiredAt seconds to milliseconds, formatted in the default locale.
     */
    fun getExpiredTime(): String = DateFormat.getDateTimeInstance()
        .format(expiredAt * 1000)
}
