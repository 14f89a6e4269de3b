package com.zalvono.c2.password.core.ui.dialog.error

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.ui.R

@Composable
fun KeyNotFoundErrorDialog(onDismissRequest: () -> Unit) {
    // No title or onConfirmRequest is passed, so C2AlertDialog's defaults apply to both.
    C2AlertDialog(
        onDismissRequest = onDismissRequest,
        text = { Text(text = getS(R.string.description__key_set_not_exist_verify_needed)) }
    )
}
