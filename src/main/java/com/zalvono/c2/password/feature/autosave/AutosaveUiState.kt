/*
 * Models the autosave screen as one of three states: loading, loaded with the payload plus vaults
 * and ciphers, or error.
 */
package com.zalvono.c2.password.feature.autosave

import com.zalvono.c2.password.core.model.autofill.AutosavePayload
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.data.password.vault.model.Vault

sealed interface AutosaveUiState {
    data object Loading : AutosaveUiState
    data class Success(
        val payload: AutosavePayload,
        val vaults: List<Vault>,
        val ciphers: List<Cipher>, // for update view
    ) : AutosaveUiState

    /**
     * Holds no detail, so callers cannot tell one failure cause from another.
     */
    data object Error : AutosaveUiState
}
