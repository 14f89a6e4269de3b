/*
 * Shows the button for adding a cipher. With no category it is a speed dial listing every
 * CipherCategory; with a category it is a single floating action button for that category. In both
 * cases a non-Identity category is turned into a CipherType by CipherType.from and passed to
 * onClick. Identity instead sets a saveable flag that opens IdentityTypeDialog, and the dialog's
 * choice is forwarded.
 */
package com.zalvono.c2.password.core.ui.button

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import com.zalvono.c2.composable.layout.C2FloatingActionButton
import com.zalvono.c2.composable.layout.C2SpeedDial
import com.zalvono.c2.composable.layout.SpeedDialItem
import com.zalvono.c2.password.core.model.cipher.CipherType
import com.zalvono.c2.password.core.model.cipher.data.CipherCategory
import com.zalvono.c2.password.core.ui.cipher.getIcon
import com.zalvono.c2.password.core.ui.cipher.getString
import com.zalvono.c2.password.core.ui.dialog.IdentityTypeDialog

@Composable
internal fun CipherAddFab(
    category: CipherCategory? = null,
    onClick: (CipherType) -> Unit
) {
    // Identity needs a sub-type chosen in a dialog before a cipher type is known
    var shouldShowIdentityTypeDialog by rememberSaveable {
        // rememberSaveable keeps an open dialog open across configuration changes and process
        // recreation.
        mutableStateOf(false)
    }

    if (category == null) {
        // Each item's resourceId is the enum constant's name, so every entry gets a distinct tag.
        val items = CipherCategory.entries.map { cipherCategory ->
            SpeedDialItem(
                icon = cipherCategory.getIcon(),
                label = cipherCategory.getString(),
                value = cipherCategory,
                resourceId = cipherCategory.name
            )
        }
        C2SpeedDial(
            items = items,
        ) { selected ->
            when (selected) {
                CipherCategory.Identity -> shouldShowIdentityTypeDialog = true
                else -> onClick(CipherType.from(selected))
            }
        }
    } else {
        C2FloatingActionButton(
            onClick = {
                if (category == CipherCategory.Identity) {
                    shouldShowIdentityTypeDialog = true
                } else {
                    onClick(CipherType.from(category))
                }
            },
            contentDescription = "floating action button",
        )
    }

    // Placed outside both branches, so the speed dial and the single button share one dialog.
    if (shouldShowIdentityTypeDialog) {
        IdentityTypeDialog { cipherType ->
            shouldShowIdentityTypeDialog = false
            // The flag is cleared on every result, but a null result closes the dialog without
            // calling onClick.
            if (cipherType != null) {
                onClick(cipherType)
            }
        }
    }
}
