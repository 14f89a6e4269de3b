/*
 * Holds one decrypted past version of a cipher and its modifier; modifiedTime multiplies the
 * seconds by 1000 for DateFormat and reformats on every read, using the default locale and time
 * zone.
 */
package com.zalvono.c2.password.data.password.cipher.model.history

import com.zalvono.c2.password.core.model.cipher.data.CipherData
import com.zalvono.c2.password.data.password.model.CipherModifier
import java.text.DateFormat

data class CipherHistory(
    val id: String,
    val data: CipherData,
    val dataVersion: Long,
    val modifier: CipherModifier,
    val modifiedAt: Long,
) {
    // modifiedAt is in seconds
    val modifiedTime: String
        get() = DateFormat.getDateTimeInstance().format(modifiedAt * 1000)

    companion object
}
