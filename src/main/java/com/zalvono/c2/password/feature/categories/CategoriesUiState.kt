/*
 * Screen state pairing the vaults, keyed by string, with the category entries to list.
 */
package com.zalvono.c2.password.feature.categories

import com.zalvono.c2.password.data.password.vault.model.Vault
import com.zalvono.c2.password.feature.categories.model.CategoryState

data class CategoriesUiState(
    val vaults: Map<String, Vault>,
    val categories: List<CategoryState>
)
