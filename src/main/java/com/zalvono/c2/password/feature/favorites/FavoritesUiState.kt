/*
 * Immutable snapshot that the favorites list renders: the ciphers to show, plus vaults and tags
 * keyed by string for lookup.
 */
package com.zalvono.c2.password.feature.favorites

import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.data.password.tag.model.Tag
import com.zalvono.c2.password.data.password.vault.model.Vault

data class FavoritesUiState(
    val vaults: Map<String, Vault>,
    val ciphers: List<Cipher>,
    val tags: Map<String, Tag>
)
