/*
 * Shows a connection-error alert with a titled general network error message.
 */
package com.zalvono.c2.password.core.ui.dialog.error

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.ui.R

@Composable
internal fun BadConnectionErrorDialog(
    onConfirmRequest: () -> Unit,
    onDismissRequest: () -> Unit
) {
    // Confirm and dismiss go to separate callbacks, so the caller can react to each one
    // differently.
    C2AlertDialog(
        title = getS(R.string.error__error__connection_error),
        text = {
            Text(text = getS(R.string.error__error__general_network_error_message))
        },
        onConfirmRequest = onConfirmRequest,
        onDismissRequest = onDismissRequest
    )
}
