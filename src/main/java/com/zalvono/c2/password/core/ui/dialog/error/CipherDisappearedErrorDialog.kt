/*
 * Shows an error dialog saying the item the user acted on no longer exists, with the message
 * chosen by the context carried in the exception. For the trash context no dialog is shown and the
 * dismiss callback runs at once. Otherwise a single confirm button closes the dialog.
 */
package com.zalvono.c2.password.core.ui.dialog.error

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.zalvono.c2.composable.layout.C2AlertDialog
import com.zalvono.c2.composable.layout.C2DialogButton
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.model.exception.CipherDisappearedContext
import com.zalvono.c2.password.core.model.exception.CipherDisappearedException
import com.zalvono.c2.password.core.ui.R

@Composable
fun CipherDisappearedErrorDialog(
    exception: CipherDisappearedException,
    onDismissRequest: () -> Unit
) {
    if (exception.context == CipherDisappearedContext.Trash) {
        // No dialog for trash; dismiss right away
        return onDismissRequest()
    }
    // The confirm button and a dismissal from outside both call the same callback, so the caller
    // has only one close path to handle.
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
            val message = when (exception.context) {
                CipherDisappearedContext.Edit -> getS(R.string.description__item_to_edit_not_exist)
                // Move and Clone share one message.
                CipherDisappearedContext.Move, CipherDisappearedContext.Clone -> getS(R.string.description__item_to_perform_not_exist)
                CipherDisappearedContext.Share -> getS(R.string.description__item_to_share_not_exist)
                CipherDisappearedContext.RestoreHistory -> getS(R.string.description__unable_to_restore_item_not_found)
                // The early return above already handles Trash; this branch keeps the when
                // exhaustive over the enum.
                CipherDisappearedContext.Trash -> ""
            }
            Text(message)
        }
    )
}
