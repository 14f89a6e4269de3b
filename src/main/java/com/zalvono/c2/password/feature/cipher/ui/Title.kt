/*
 * Renders the cipher detail header as a list item with the given icon and title and a trailing
 * favorite button. When the cipher is already a favorite, the button calls onFavorite directly.
 * Otherwise the tap goes through the vault access check, which either calls onFavorite or sets
 * local state that shows the restricted-vault dialog until it is dismissed.
 */
package com.zalvono.c2.password.feature.cipher.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.zalvono.c2.composable.layout.C2IconButton
import com.zalvono.c2.composable.layout.C2ListItem
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.getP
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.dialog.error.VaultRestrictedErrorDialog
import com.zalvono.c2.password.data.password.vault.model.VaultAccess

@Composable
internal fun Title(
    icon: @Composable () -> Unit,
    title: String,
    vaultAccess: VaultAccess,
    isFavorite: Boolean,
    onFavorite: () -> Unit,
) {
    // Kept with remember so the dialog stays open across recompositions; only the dialog's dismiss
    // callback sets it back to false.
    var showRestrictedDialog by remember { mutableStateOf(false) }
    C2ListItem(
        leading = icon,
        title = title,
        trailing = {
            when (isFavorite) {
                // Removing a favorite is not checked against canWriteMeta.
                true -> C2IconButton(
                    icon = getP(R.drawable.icn_favorite_full),
                    onClick = onFavorite,
                    tint = C2Theme.colors.AC4,
                    resourceId = "favorite_true"
                )

                false -> C2IconButton(
                    icon = getP(R.drawable.icn_favorite),
                    onClick = { vaultAccess.onFavoriteIntention(onFavorite) { showRestrictedDialog = true } },
                    resourceId = "favorite_false"
                )
            }
        },
        resourceId = "cipher_detail_header"
    )
    if (showRestrictedDialog) {
        VaultRestrictedErrorDialog(onDismissRequest = { showRestrictedDialog = false })
    }
}

// Favoriting needs meta write access; otherwise the restricted-vault dialog is shown.
private inline fun VaultAccess.onFavoriteIntention(
    onFavorite: () -> Unit,
    showRestrictedDialog: () -> Unit,
) {
    when (canWriteMeta) {
        true -> onFavorite()
        false -> showRestrictedDialog()
    }
}
