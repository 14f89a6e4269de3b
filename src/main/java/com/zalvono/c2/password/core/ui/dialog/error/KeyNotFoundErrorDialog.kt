/*
 * Shows an untitled alert saying the key set does not exist and verification is needed, with one
 * confirm button.
 */
package com.zalvono.c2.password.core.ui.dialog.error

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.zalvono.c2.composable.layout.C2AlertDialog
import com.zalvono.c2.composable.layout.C2DialogButton
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.ui.R

@Composable
fun KeyNotFoundErrorDialog(onDismissRequest: () -> Unit) {
    // Built as a RowScope lambda to fill the dialog's buttons slot; the scope itself is not used.
    val confirm = @Composable { _: RowScope ->
        C2DialogButton(
            text = getS(R.string.action__confirm),
            resourceId = "confirm",
            onClick = onDismissRequest
        )
    }

    // Back press and outside taps are switched off, leaving the confirm button as the way out.
    C2AlertDialog(
        dismissOnBackPress = false,
        dismissOnClickOutside = false,
        onDismissRequest = onDismissRequest,
        buttons = confirm,
        text = {
            Text(getS(R.string.description__key_set_not_exist_verify_needed))
        }
    )
}
