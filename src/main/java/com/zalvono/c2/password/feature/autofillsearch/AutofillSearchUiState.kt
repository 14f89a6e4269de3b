/*
 * Models the autofill search screen as Loading or as a loaded snapshot of the url, vaults, the
 * selected vault and rank-ordered ciphers, which it splits by rank into suggestions and others.
 */
package com.zalvono.c2.password.feature.autofillsearch

import com.zalvono.c2.password.data.autofillcipher.model.AutofillCipher
import com.zalvono.c2.password.data.password.vault.model.Vault

sealed interface AutofillSearchUiState {
    data object Loading : AutofillSearchUiState
    data class Success(
        val url: String,
        val selectedVaultId: String?,
        val vaults: List<Vault>,
        val rankedCiphers: List<Pair<AutofillCipher, Int>>,
    ) : AutofillSearchUiState {
        val ciphers: List<AutofillCipher> = rankedCiphers.map { (cipher, _) -> cipher }
        // A positive rank means the cipher matches the url
        val suggestions: List<AutofillCipher> =
            rankedCiphers.filter { (_, rank) -> rank > 0 }.map { (cipher, _) -> cipher }
        /**
         * Ranks of zero or below land here, so each cipher appears in exactly one of the two
         * lists, with the ranked order kept in both.
         */
        val others: List<AutofillCipher> =
            rankedCiphers.filter { (_, rank) -> rank <= 0 }.map { (cipher, _) -> cipher }
    }
}
