package com.zalvono.c2.password.core.ui.dialog.error

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.ui.R

@Composable
fun SharingVersionNotSupportedErrorDialog(
    onDismissRequest: () -> Unit
) {
    // Confirm and dismiss both run onDismissRequest, so the caller gets one callback whichever way
    // the user answers.
    C2AlertDialog(
        title = getS(R.string.error__min_version_update_dialog),
        text = { Text(text = getS(R.string.description__min_version_update_dialog)) },
        onConfirmRequest = onDismissRequest,
        onDismissRequest = onDismissRequest
    )
}
