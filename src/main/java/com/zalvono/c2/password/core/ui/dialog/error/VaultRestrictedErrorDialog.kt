package com.zalvono.c2.password.core.ui.dialog.error

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.ui.R

@Composable
fun VaultRestrictedErrorDialog(onDismissRequest: () -> Unit) {
    // No title is given, so C2AlertDialog's default applies. Confirm reuses onDismissRequest.
    C2AlertDialog(
        text = {
            Text(text = getS(R.string.description__grace_period_error_due_to_service_expired))
        },
        onConfirmRequest = onDismissRequest,
        onDismissRequest = onDismissRequest
    )
}
