/*
 * Shows an alert dialog for a RecipientBlockedException, wording its title and body by how many
 * blocked emails the exception holds. The dialog has a single confirm button, and both that button
 * and a plain dismissal call onDismissRequest.
 */
package com.zalvono.c2.password.core.ui.dialog.error

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

import com.zalvono.c2.composable.layout.C2AlertDialog
import com.zalvono.c2.composable.layout.C2DialogButton
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.model.exception.RecipientBlockedException
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.util.with

@Composable
fun RecipientBlockedErrorDialog(
    exception: RecipientBlockedException,
    onDismissRequest: () -> Unit,
) {
    // Only a size of exactly 1 selects the singular strings, with the email passed as "email". Any
    // other size, zero included, uses the plural title with the size passed as "count". For
    // example, three emails give "3".
    C2AlertDialog(
        title =
            if (exception.emails.size == 1)
                getS(R.string.title__recipient_denied_access).with("email" to exception.emails.first())
            else
                getS(R.string.title__recipients_denied_access).with("count" to exception.emails.size.toString()),
        onDismissRequest = onDismissRequest,
        buttons = {
            C2DialogButton(
                text = getS(R.string.action__confirm),
                resourceId = "confirm",
                onClick = onDismissRequest
            )
        },
        content = {
            Text(
                text =
                    if (exception.emails.size == 1)
                        getS(R.string.description__contact_admin_to_check_email_blocklist)
                    else
                        getS(R.string.description__contact_admin_to_check_blocklist)
            )
        }
    )
}
