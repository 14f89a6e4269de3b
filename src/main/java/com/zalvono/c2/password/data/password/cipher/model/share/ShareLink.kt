/*
 * Models a share link, adding domain, key, creation time and an active flag to the code and expiry
 * kept by ShareResult.
 */
package com.zalvono.c2.password.data.password.cipher.model.share

import com.zalvono.c2.auth.model.Domain
import java.text.DateFormat

open class ShareLink(
    val domain: Domain,
    val key: String,
    val createdAt: Long = System.currentTimeMillis(),
    val isActive: Boolean = true,
    code: String,
    expiredAt: Long,
) : ShareResult(code, expiredAt) {
    val createdTime get() = DateFormat.getDateTimeInstance().format(createdAt.times(1000))

    /**
     * The companion is empty so that companion extension functions can be declared on ShareLink.
     */
    companion object
}
