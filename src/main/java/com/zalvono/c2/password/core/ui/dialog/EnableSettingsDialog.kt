/*
 * Shows a caller-supplied description with Cancel and Open settings buttons, and reports the
 * choice through one callback whose nullable Unit argument encodes the outcome.
 */
package com.zalvono.c2.password.core.ui.dialog

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.zalvono.c2.composable.layout.C2AlertDialog
import com.zalvono.c2.composable.layout.C2DialogButton
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.ui.R

/**
 * [onDismissRequest] receives null when the dialog is cancelled and [Unit] when settings should be opened.
 */
@Composable
fun EnableSettingsDialog(
    description: String,
    onDismissRequest: (Unit?) -> Unit,
) {
    // A dismiss request from outside the buttons passes null, just as Cancel does, so only Open
    // settings yields Unit.
    C2AlertDialog(
        onDismissRequest = { onDismissRequest(null) },
        buttons = {
            C2DialogButton(
                text = getS(R.string.action__cancel),
                resourceId = "cancel",
                onClick = { onDismissRequest(null) },
            )
            C2DialogButton(
                text = getS(R.string.action__open_settings),
                resourceId = "open_settings",
                onClick = { onDismissRequest(Unit) },
            )
        },
    ) {
        Text(text = description)
    }
}
