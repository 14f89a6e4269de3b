/*
 * Holds the screen state: vaults and tags keyed by string, plus the list of ciphers to show.
 */
package com.zalvono.c2.password.feature.category

import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.data.password.tag.model.Tag
import com.zalvono.c2.password.data.password.vault.model.Vault

data class CategoryUiState(
    val vaults: Map<String, Vault>,
    val ciphers: List<Cipher>,
    val tags: Map<String, Tag>
)
