/*
 * Shows a titled grace-period alert with one confirm button that, like dismissal, calls
 * onDismissRequest.
 */
package com.zalvono.c2.password.core.ui.dialog.error

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zalvono.c2.composable.layout.C2AlertDialog
import com.zalvono.c2.composable.layout.C2DialogButton
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.ui.R

@Composable
fun VaultRestrictedErrorDialog(onDismissRequest: () -> Unit) {
    // The message is read with Compose's stringResource, while the title and button use getS; both
    // take R.string resources.
    C2AlertDialog(
        title = getS(R.string.title__grace_period_error),
        onDismissRequest = onDismissRequest,
        buttons = {
            C2DialogButton(
                text = getS(R.string.action__confirm),
                resourceId = "confirm",
                onClick = onDismissRequest
            )
        },
        text = {
            Text(text = stringResource(R.string.message__grace_period))
        }
    )
}
