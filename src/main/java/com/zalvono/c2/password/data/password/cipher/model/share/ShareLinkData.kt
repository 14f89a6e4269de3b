/*
 * Pairs a CipherData with a ShareLink so both travel together.
 */
package com.zalvono.c2.password.data.password.cipher.model.share

import com.zalvono.c2.password.core.model.cipher.data.CipherData

data class ShareLinkData(val data: CipherData, val link: ShareLink)
