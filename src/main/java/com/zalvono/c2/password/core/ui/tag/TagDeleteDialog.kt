/*
 * Shows an alert asking to confirm deletion of one tag, with the tag's name placed into the
 * message. The caller gets one answer through a single callback.
 */
package com.zalvono.c2.password.core.ui.tag

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.zalvono.c2.composable.layout.C2AlertDialog
import com.zalvono.c2.composable.layout.C2DialogButton
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.composable.util.resourceId
import com.zalvono.c2.password.core.common.with
import com.zalvono.c2.password.core.ui.R

/**
 * [onDismissRequest] receives null when the dialog is dismissed or cancelled,
 * and [Unit] when deletion is confirmed.
 */
@Composable
fun TagDeleteDialog(
    tagName: String,
    onDismissRequest: (Unit?) -> Unit,
) {
    // Dismissing from outside and pressing Cancel both send null, so the caller cannot tell them
    // apart. Only Delete, drawn in its own theme color, sends a non-null result.
    C2AlertDialog(
        title = R.string.title__delete_tag.getS(),
        onDismissRequest = { onDismissRequest(null) },
        buttons = {
            C2DialogButton(
                text = R.string.action__cancel.getS(),
                onClick = { onDismissRequest(null) },
                resourceId = "cancel",
            )
            C2DialogButton(
                text = R.string.action__delete.getS(),
                onClick = { onDismissRequest(Unit) },
                color = C2Theme.colors.lC104_0d7,
                resourceId = "delete",
            )
        },
    ) {
        // The description string is passed the pair "name" to tagName through with, which is how
        // the tag's name reaches the message.
        Text(
            text = R.string.description__delete_tag.getS()
                .with("name" to tagName),
            modifier = Modifier.resourceId("delete_tag_dialog_text"),
        )
    }
}
