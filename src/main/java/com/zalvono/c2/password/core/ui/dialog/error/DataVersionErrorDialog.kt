/*
 * Shows an alert dialog for a DataVersionException, picking its title and message from the
 * exception's context. The Normal context gets no title and a newer-data-version message, while
 * Sharing gets an update title and a message about being unable to save the shared cipher. One
 * button dismisses through onDismissRequest, and the other calls context.tryOpenAppPage().
 */
package com.zalvono.c2.password.core.ui.dialog.error

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.zalvono.c2.composable.layout.C2AlertDialog
import com.zalvono.c2.composable.layout.C2DialogButton
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.common.tryOpenAppPage
import com.zalvono.c2.password.core.model.exception.DataVersionException
import com.zalvono.c2.password.core.model.exception.DataVersionExceptionContext
import com.zalvono.c2.password.core.ui.R

@Composable
fun DataVersionErrorDialog(
    exception: DataVersionException,
    onDismissRequest: () -> Unit,
) {
    // The click lambda of the update button is remembered against this context, so a new context
    // produces a new lambda.
    val context = LocalContext.current
    val updateToSaveItemTitle = getS(R.string.title__update_to_save_item)
    // Only the sharing context shows a title
    val title = if (exception.context == DataVersionExceptionContext.Sharing) updateToSaveItemTitle else null

    // The update button does not call onDismissRequest, so the dialog stays open after it is
    // pressed.
    C2AlertDialog(
        title = title,
        onDismissRequest = onDismissRequest,
        buttons = {
            C2DialogButton(
                text = getS(R.string.action__not_now),
                resourceId = "not now",
                onClick = onDismissRequest
            )
            C2DialogButton(
                text = getS(R.string.action__update_client),
                resourceId = "update_client",
                onClick = remember(context) { { context.tryOpenAppPage() } }
            )
        },
        content = {
            val text = when (exception.context) {
                // This when has no else branch, so a new context value needs its own branch here.
                DataVersionExceptionContext.Normal -> {
                    getS(R.string.description__newer_data_version_dialog)
                }

                DataVersionExceptionContext.Sharing -> {
                    getS(R.string.description__unable_to_save_shared_cipher_due_to_data_version)
                }
            }
            Text(text = text)
        }
    )
}
