/*
 * Models the states of the share screen, from loading through to the ready state that holds the
 * cipher, price type, sharing permission, share count and history link.
 */
package com.zalvono.c2.password.feature.ciphershare

import com.zalvono.c2.password.core.model.account.PriceType
import com.zalvono.c2.password.core.model.cipher.Cipher

sealed interface CipherShareUiState {
    data object Loading: CipherShareUiState
    data object Error: CipherShareUiState
    data object VaultRestricted: CipherShareUiState
    data class LimitReached(val shareCount: Long, val historyUrl: String) : CipherShareUiState
    data class Success(
        val cipher: Cipher,
        val priceType: PriceType,
        val canShareToAnyone: Boolean,
        val shareCount: Long,
        val historyUrl: String
    ) : CipherShareUiState {

        /**
         * Computed from priceType on each access, so expiration can be changed on every price type
         * except Free.
         */
        val canModifyExpiration: Boolean
            get() = (priceType != PriceType.Free)
    }
}
