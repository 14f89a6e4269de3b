/*
 * Pairs a cipher with an IgnoreAlert; the empty companion gives extensions a place to attach.
 */
package com.zalvono.c2.password.data.password.model

import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.data.password.alert.model.IgnoreAlert

data class CipherIgnoreAlert(
    val cipher: Cipher,
    val ignoreAlert: IgnoreAlert,
) {
    companion object
}
