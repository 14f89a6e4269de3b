/*
 * Asks the user to confirm logging out and reports the choice through a single callback, whose
 * argument tells a cancel from a confirm.
 */
package com.zalvono.c2.password.core.ui.dialog

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

import com.zalvono.c2.composable.layout.C2AlertDialog
import com.zalvono.c2.composable.layout.C2DialogButton
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.ui.R

/**
 * [onDismissRequest] receives null when the dialog is cancelled and [Unit] when logout is confirmed.
 */
@Composable
fun LogoutDialog(
    onDismissRequest: (Unit?) -> Unit,
) {
    // Back press, outside taps and the cancel button all report null, so only the logout button
    // passes Unit.
    C2AlertDialog(
        onDismissRequest = { onDismissRequest(null) },
        buttons = {
            C2DialogButton(
                text = getS(R.string.action__cancel),
                resourceId = "cancel",
                onClick = { onDismissRequest(null) }
            )
            C2DialogButton(
                text = getS(R.string.action__logout_sso),
                resourceId = "logout",
                onClick = { onDismissRequest(Unit) }
            )
        }
    ) {
        // The body reuses the logout action's string as its message.
        Text(text = getS(R.string.action__logout_sso))
    }
}
