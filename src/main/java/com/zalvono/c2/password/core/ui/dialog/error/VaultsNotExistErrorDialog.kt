/*
 * Shows an alert with a fixed "No vault exists." message and one confirm button that calls
 * onDismissRequest.
 */
package com.zalvono.c2.password.core.ui.dialog.error

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.zalvono.c2.composable.layout.C2AlertDialog
import com.zalvono.c2.composable.layout.C2DialogButton
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.data.password.vault.model.VaultsNotExistException

@Composable
internal fun VaultsNotExistErrorDialog(
    exception: VaultsNotExistException,
    onDismissRequest: () -> Unit,
) {
    // The body is passed as the trailing lambda after buttons and uses material3 Text, whereas the
    // other dialogs here use material Text.
    C2AlertDialog(
        onDismissRequest = onDismissRequest,
        buttons = {
            C2DialogButton(
                text = getS(R.string.action__confirm),
                resourceId = "confirm",
                onClick = onDismissRequest,
            )
        },
    ) {
        Text(text = "No vault exists.")
    }
}
