/*
 * Asks the user to confirm restoring a cipher's history and picks the body text from the old and
 * new attachment counts. Dismissing the dialog and pressing Cancel both pass null to
 * onDismissRequest, while Restore passes Unit, so the caller treats a non-null argument as
 * confirmation.
 */
package com.zalvono.c2.password.feature.cipherhistory.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zalvono.c2.composable.layout.C2AlertDialog
import com.zalvono.c2.composable.layout.C2DialogButton
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.composable.util.resourceId
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.util.with

@Composable
internal fun ConfirmRestoreDialog(
    name: String,
    oldAttachmentCount: Int,
    newAttachmentCount: Int,
    onDismissRequest: (Unit?) -> Unit,
) {
    // The "name" placeholder in the string resource is filled with the cipher name.
    val title = getS(R.string.title__restore_cipher_history).with("name" to name)
    // The title is only shown when the description explains the attachment changes
    val dialogTitle = if (oldAttachmentCount > 0 || newAttachmentCount > 0) {
        title
    } else {
        // When both counts are zero there is no separate title, and the else branch below shows
        // the title text as the body instead.
        null
    }
    C2AlertDialog(
        title = dialogTitle,
        onDismissRequest = { onDismissRequest(null) },
        buttons = {
            C2DialogButton(
                text = getS(R.string.action__cancel),
                onClick = { onDismissRequest(null) },
                resourceId = "cancel",
            )
            C2DialogButton(
                text = getS(R.string.action__restore_history),
                onClick = { onDismissRequest(Unit) },
                resourceId = "restore",
            )
        },
    ) {
        Text(
            text = when {
                oldAttachmentCount == 1 && newAttachmentCount > 1 -> getS(R.string.description__cipher_restore_attachment_old_news)
                oldAttachmentCount == 1 && newAttachmentCount == 1 -> getS(R.string.description__cipher_restore_attachment_old_new)
                oldAttachmentCount > 1 && newAttachmentCount == 0 -> getS(R.string.description__cipher_restore_attachments_old)
                oldAttachmentCount == 1 && newAttachmentCount == 0 -> getS(R.string.description__cipher_restore_attachment_old)
                oldAttachmentCount == 0 && newAttachmentCount > 1 -> getS(R.string.description__cipher_restore_attachments_new)
                oldAttachmentCount == 0 && newAttachmentCount == 1 -> getS(R.string.description__cipher_restore_attachment_new)
                else -> title
            },
            modifier = Modifier.resourceId("restore_cipher_description"),
        )
    }
}
