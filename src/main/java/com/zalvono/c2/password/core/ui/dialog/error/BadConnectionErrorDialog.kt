/*
 * Shows an alert dialog saying the connection is bad and asking the user to try again. Its one
 * confirm button and the dialog's dismiss request both call onDismissRequest. No retry happens
 * here; any retry is up to the caller.
 */
package com.zalvono.c2.password.core.ui.dialog.error

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.zalvono.c2.composable.layout.C2AlertDialog
import com.zalvono.c2.composable.layout.C2DialogButton
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.ui.R.string as S

@Composable
fun BadConnectionErrorDialog(onDismissRequest: () -> Unit) {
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
                text = S.enc_key__login_page__alert__bad_conn_try_again.getS(),
            )
        },
    )
}
