/*
 * Shows an alert dialog saying a file exceeds the allowed size, with one confirm button. Pressing
 * the button and the dialog's own dismiss request both call onDismissRequest. The caller must hide
 * the dialog in that callback.
 */
package com.zalvono.c2.password.core.ui.dialog.error

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.zalvono.c2.composable.layout.C2AlertDialog
import com.zalvono.c2.composable.layout.C2DialogButton
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.ui.R.string as S

@Composable
fun AttachmentSizeExceededErrorDialog(onDismissRequest: () -> Unit) {
    C2AlertDialog(
        onDismissRequest = onDismissRequest,
        leftButton = {
            C2DialogButton(
                text = S.action__confirm.getS(),
                resourceId = "confirm",
                onClick = onDismissRequest,
            )
        },
        text = {
            Text(
                text = S.send_arch__text__file_exceeding_size.getS(),
            )
        },
    )
}
