/*
 * Shows an alert dialog with one text from a string resource and a single confirm button, leaving
 * it to the caller to hide the dialog.
 */
package com.zalvono.c2.password.core.ui.detail.dialog

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

import com.zalvono.c2.composable.layout.C2AlertDialog
import com.zalvono.c2.composable.layout.C2DialogButton
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.ui.R

@Composable
internal fun NotificationPermissionDialog(
    onDismissRequest: () -> Unit,
) {
    // The confirm button reuses onDismissRequest, so confirming and dismissing reach the caller
    // through the same callback and cannot be told apart.
    C2AlertDialog(
        onDismissRequest = onDismissRequest,
        buttons = {
            C2DialogButton(
                text = getS(R.string.action__confirm),
                resourceId = "confirm",
                onClick = onDismissRequest
            )
        },
        text = {
            Text(
                text = getS(R.string.description__download_notification_permission_request)
            )
        }
    )
}
