/*
 * Holds what the search screen shows: all ciphers, tags and vaults keyed by string, and
 * recentSearches, a subset of ciphers.
 */
package com.zalvono.c2.password.feature.search

import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.data.password.tag.model.Tag
import com.zalvono.c2.password.data.password.vault.model.Vault

data class SearchUiState(
    val ciphers: List<Cipher>,
    val tags: Map<String, Tag>,
    val vaults: Map<String, Vault>,
    val recentSearches: List<Cipher>,
)
