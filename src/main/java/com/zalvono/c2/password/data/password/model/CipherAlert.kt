/*
 * Pairs a cipher with an alert and a vault access value.
 */
package com.zalvono.c2.password.data.password.model

import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.loginData
import com.zalvono.c2.password.data.password.alert.model.Alert
import com.zalvono.c2.password.data.password.vault.model.VaultAccess

data class CipherAlert(
    val cipher: Cipher,
    val alert: Alert,
    val access: VaultAccess,
) {
    /**
     * Read again from the cipher's login data on each access, so it always matches the cipher held
     * here.
     */
    val url: String
        get() = cipher.loginData.firstUrl

    companion object
}
