/*
 * Models the cipher screen as either an Error, with an optional exception, or a Success carrying
 * the cipher and the data needed to render it. Success also derives the cipher's alert from its
 * own vault.
 */
package com.zalvono.c2.password.feature.cipher

import com.priridor.c2.password.core.domain.tag.TagStringTypes
import com.zalvono.c2.password.core.model.account.PriceType
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.data.password.alert.model.Alert
import com.zalvono.c2.password.data.password.model.CipherAlert
import com.zalvono.c2.password.data.password.model.CipherModifier
import com.zalvono.c2.password.data.password.tag.model.Tag
import com.zalvono.c2.password.data.password.vault.model.Vault

sealed class CipherUiState {
    /**
     * The exception defaults to null, so an Error can be created without a cause.
     */
    data class Error(val e: Exception? = null): CipherUiState()
    data class Success(val cipher: Cipher,
                       val cipherModifier: CipherModifier,
                       val vaults: List<Vault>,
                       val tags: List<Tag>,
                       val alert: Alert,
                       val priceType: PriceType,
                       val allowSharedTags: Boolean,
                       val hasRequestedNotificationPermission: Boolean,
                       val tagStringTypes: TagStringTypes
    ): CipherUiState() {
        /**
         * This getter is recomputed on every read and is not part of the data class's equals or
         * copy. It uses first, which throws NoSuchElementException when no vault matches. For
         * example, with cipher.vaultId "v2" and vaults [v1, v2], it builds the alert with
         * v2.access.
         */
        val cipherAlert: CipherAlert
            get() = vaults.first { it.id == cipher.vaultId }.let { vault ->
                                CipherAlert(cipher, alert, vault.access)
                            }
    }
}
