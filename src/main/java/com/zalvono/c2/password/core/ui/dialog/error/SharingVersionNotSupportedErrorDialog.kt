/*
 * Tells the user the account was updated and the client needs updating, offering not now or update
 * client.
 */
package com.zalvono.c2.password.core.ui.dialog.error

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

import com.zalvono.c2.composable.layout.C2AlertDialog
import com.zalvono.c2.composable.layout.C2DialogButton
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.common.tryOpenAppPage
import com.zalvono.c2.password.core.ui.R

@Composable
fun SharingVersionNotSupportedErrorDialog(onDismissRequest: () -> Unit) {
    // Read here because LocalContext.current is only available during composition, while the click
    // lambda runs later.
    val context = LocalContext.current
    // Update client calls onDismissRequest before context.tryOpenAppPage(), so the dialog is
    // closed before the page is requested; not now only dismisses; the message goes in the content
    // slot, not text.
    C2AlertDialog(
        onDismissRequest = onDismissRequest,
        buttons = {
            C2DialogButton(
                text = getS(R.string.action__not_now),
                resourceId = "not_now",
                onClick = onDismissRequest
            )
            C2DialogButton(
                text = getS(R.string.action__update_client),
                resourceId = "update_client",
                onClick = {
                    onDismissRequest()
                    context.tryOpenAppPage()
                }
            )
        },
        content = {
            Text(
                text = getS(R.string.description__account_updated_by_sa_and_client_update)
            )
        }
    )
}
