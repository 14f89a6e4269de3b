/*
 * Open base holding a share's code and expiry, extended by ShareLink.
 */
package com.zalvono.c2.password.data.password.cipher.model.share

open class ShareResult(val code: String, val expiredAt: Long)
