package com.zalvono.c2.password.core.ui.dialog.error

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.ui.R

@Composable
fun VaultsNotExistErrorDialog(onDismissRequest: () -> Unit) {
    // Confirm reuses onDismissRequest, so the caller sees a single callback however the dialog
    // ends.
    C2AlertDialog(
        title = getS(R.string.error__vaults_not_exist),
        text = { Text(text = getS(R.string.description__vaults_not_exist)) },
        onConfirmRequest = onDismissRequest,
        onDismissRequest = onDismissRequest
    )
}
