package com.zalvono.c2.password.core.ui.dialog.error

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.ui.R

@Composable
fun NoMoreSpaceErrorDialog(
    onConfirmRequest: () -> Unit,
    onDismissRequest: () -> Unit
) {
    // Unlike most dialogs here, confirm and dismiss are distinct callbacks that the caller
    // supplies.
    C2AlertDialog(
        title = getS(R.string.error__error__mailarea_full),
        text = { Text(text = getS(R.string.error__insufficient_storage)) },
        onConfirmRequest = onConfirmRequest,
        onDismissRequest = onDismissRequest
    )
}
