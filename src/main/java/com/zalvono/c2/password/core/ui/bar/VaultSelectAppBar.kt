/*
 * Builds a top app bar for picking a vault. Optional callbacks decide which action icons appear.
 * With two or more vaults, the title becomes a menu that lists every vault plus a null entry, and
 * it reports the picked vault's id, or null, through onSelectVault.
 */
package com.zalvono.c2.password.core.ui.bar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.zalvono.c2.composable.layout.C2AppBar
import com.zalvono.c2.composable.layout.C2AppBarAction
import com.zalvono.c2.composable.layout.C2IconButton
import com.zalvono.c2.composable.layout.C2MenuAppBar
import com.zalvono.c2.composable.layout.C2MenuOption
import com.zalvono.c2.composable.util.getP
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.cipher.comparator
import com.zalvono.c2.password.core.ui.cipher.getName
import com.zalvono.c2.password.data.password.vault.model.Vault

@Composable
fun VaultSelectAppBar(
    title: String,
    selectedVaultId: String?,
    vaults: List<Vault>,
    onSearchClick: (() -> Unit)? = null,
    onAddClick: (() -> Unit)? = null,
    onCloseClick: (() -> Unit)? = null,
    onSelectVault: (vaultId: String?) -> Unit,
) {
    // A null entry is added before sorting, so the menu has one more option than vaults.
    // Vault.comparator decides the order, including where null lands.
    val allVaults = (listOf(null) + vaults).sortedWith(Vault.comparator)
    // A null selectedVaultId matches the null entry. An id found in no vault also yields null, so
    // in both cases the null entry is shown as selected.
    val selected = allVaults.firstOrNull { it?.id == selectedVaultId }

    // Each action is added only when its callback is given, add before search. With neither
    // callback the list is empty.
    val actions = buildList {
        if (onAddClick != null) {
            add(
                C2AppBarAction.Icon(
                    icon = getP(R.drawable.icn_add),
                    resourceId = "add",
                    contentDescription = "Add",
                    onClick = onAddClick,
                )
            )
        }

        if (onSearchClick != null) {
            add(
                C2AppBarAction.Icon(
                    icon = getP(R.drawable.icn_search),
                    resourceId = "search",
                    contentDescription = "Search",
                    onClick = onSearchClick,
                )
            )
        }
    }

    // With zero or one vault, the plain bar shows the given title and onSelectVault cannot fire.
    // From two vaults on, the bar shows the selected entry's name instead of title.
    if (vaults.size <= 1) {
        C2AppBar(
            navigationIcon = onCloseClick?.let { { VaultSelectLeading(it) } },
            title = title,
            actions = actions,
        )
    } else {
        C2MenuAppBar(
            navigationIcon = onCloseClick?.let { { VaultSelectLeading(it) } },
            selectedTitle = selected.getName(),
            menu = allVaults.map {
                // The click lambda is remembered per callback and entry, so it stays the same
                // across recompositions until either of them changes.
                C2MenuOption.Item(
                    name = it.getName(),
                    selected = it == selected,
                    onClick = remember(onSelectVault, it) { { onSelectVault(it?.id) } },
                )
            },
            actions = actions,
        )
    }
}

/**
 * Close button used as the navigation icon in both bar variants. It appears only when onCloseClick
 * is given.
 */
@Composable
private fun VaultSelectLeading(onCloseClick: () -> Unit) {
    C2IconButton(
        icon = getP(R.drawable.icn_clear),
        resourceId = "close",
        contentDescription = "Close",
        onClick = onCloseClick,
    )
}
