/*
 * Builds a single-select dialog listing each account by display name, with its user id as the
 * value, followed by an "Add Account" entry.
 */
package com.zalvono.c2.password.core.ui.dialog

import androidx.compose.runtime.Composable
import com.zalvono.c2.composable.layout.C2SingleSelectDialog
import com.zalvono.c2.composable.layout.C2SingleSelectItemData
import com.zalvono.c2.password.core.model.account.Account

@Composable
fun ExperimentalUserSelectDialog(
    account: Account? = null,
    accounts: List<Account>,
    onDismissRequest: (String?) -> Unit,
) {
    val items = accounts.map { C2SingleSelectItemData(it.passwordUser.displayName, it.passwordUser.id) } +
        C2SingleSelectItemData("Add Account", "")

    // When account is null, the initial value falls back to the same value given to the Add
    // Account entry. The String? result goes to onDismissRequest unchanged.
    C2SingleSelectDialog(
        items = items,
        initialSelectedItemValue = account?.passwordUser?.id ?: "",
        onDismissRequest = onDismissRequest,
    )
}
