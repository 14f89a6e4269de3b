/*
 * Shows a vault filter button and a bottom sheet for picking one vault to narrow the cipher list.
 * Picks go into a pending filter held locally, and the applied filter in config changes only
 * through onChange. The sheet previews how many ciphers would match the pending pick. Confirm
 * sends the pending filter, and clear sends an empty VaultFilter.
 */
package com.zalvono.c2.password.core.ui.cipher.filter

import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zalvono.c2.composable.layout.BottomSheetDialogState
import com.zalvono.c2.composable.layout.C2FilterButton
import com.zalvono.c2.composable.layout.C2RadioButton
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.composable.util.resourceId
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.cipher.CipherListConfig
import com.zalvono.c2.password.core.ui.cipher.getComparator
import com.zalvono.c2.password.core.ui.cipher.getName
import com.zalvono.c2.password.core.ui.cipher.filter.base.FilterBottomSheet
import com.zalvono.c2.password.core.ui.cipher.filter.base.FilterItem
import com.zalvono.c2.password.data.password.vault.model.Vault

@Composable
fun VaultFilterButton(
    ciphers: List<Cipher>,
    config: CipherListConfig,
    vaults: Map<String, Vault>,
    onChange: (CipherListConfig.VaultFilter) -> Unit
) {
    val dialogState = remember { BottomSheetDialogState() }
    // The pending pick stays apart from config.vaultFilter, so tapping a vault only changes the
    // radio marks and the count until confirm.
    val currentFilter = remember { mutableStateOf(CipherListConfig.VaultFilter()) }

    // Copies config with the pending vault filter and runs configure over ciphers, so the count
    // shows the result before anything is applied.
    val count = remember(currentFilter.value, ciphers, config) {
        config.copy(vaultFilter = currentFilter.value).configure(ciphers).size
    }

    // The label falls back to the vault field name when vaultId is null or names no vault in
    // vaults.
    C2FilterButton(
        modifier = Modifier.widthIn(max = 124.dp),
        text = vaults[config.vaultFilter.vaultId]?.getName() ?: getS(R.string.field__vault),
        selected = config.vaultFilter.vaultId != null,
        resourceId = "vault_filter",
        onClick = dialogState::open
    )

    // isModified and isClearEnabled both follow canClear of the pending filter, not the applied
    // one.
    FilterBottomSheet(
        dialogState = dialogState,
        title = getS(R.string.field__vault),
        count = count,
        isModified = currentFilter.value.canClear,
        isClearEnabled = currentFilter.value.canClear,
        onConfirm = {
            onChange(currentFilter.value)
            dialogState.close()
        },
        onClear = {
            onChange(CipherListConfig.VaultFilter())
            dialogState.close()
        }
    ) {
        // Sync the pending selection with the applied filter when the sheet content appears
        LaunchedEffect(Unit) {
            // Runs each time the sheet content enters composition and replaces the pending pick
            // with the applied filter.
            currentFilter.value = config.vaultFilter
        }

        LazyColumn {
            val data = vaults.values.sortedWith(Vault.getComparator())
            // Row and radio clicks only set vaultId and keep the other fields. Tapping the
            // selected vault again leaves it selected, so only clear removes it.
            itemsIndexed(data) { _, vault ->
                FilterItem(
                    modifier = Modifier.resourceId("filter_bottom_sheet_vault_${vault.id}"),
                    text = vault.getName(),
                    onClick = {
                        currentFilter.value = currentFilter.value.copy(
                            vaultId = vault.id
                        )
                    },
                    trailing = {
                        C2RadioButton(
                            selected = vault.id == currentFilter.value.vaultId,
                            onClick = {
                                currentFilter.value = currentFilter.value.copy(
                                    vaultId = vault.id
                                )
                            }
                        )
                    }
                )
            }
        }
    }
}
