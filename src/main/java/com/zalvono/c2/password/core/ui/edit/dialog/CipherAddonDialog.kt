/*
 * Shows one button for each addon option in an alert dialog and passes the tapped option to
 * onDismissRequest. Cancel or a dismiss request passes null instead.
 */
package com.zalvono.c2.password.core.ui.edit.dialog

import androidx.compose.runtime.Composable
import com.zalvono.c2.composable.layout.C2AlertDialog
import com.zalvono.c2.composable.layout.C2DialogButton
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.ui.button.DialogOptionButton
import com.zalvono.c2.password.core.ui.R

@Composable
fun CipherAddonDialog(
    options: List<CipherAddonOption> = CipherAddonOption.entries,
    onDismissRequest: (addonOption: CipherAddonOption?) -> Unit,
) {
    C2AlertDialog(
        title = getS(R.string.action__add_custom_field),
        dismissOnClickOutside = false,
        onDismissRequest = {
            onDismissRequest(null)
        },
        buttons = {
            C2DialogButton(
                text = getS(R.string.action__cancel),
                resourceId = "cancel",
                onClick = { onDismissRequest(null) }
            )
        }
    ) {
        // resourceId is the enum constant name, for example "Totp", so the buttons get distinct
        // ids as long as options has no duplicates.
        options.forEach { option ->
            DialogOptionButton(
                text = option.getString(),
                resourceId = option.name,
                onClick = { onDismissRequest(option) },
            )
        }
    }
}
