/*
 * Asks whether unsaved edits should be discarded, with one callback carrying the answer. Discard
 * passes Unit, while Keep editing or an outside dismiss passes null, so the caller should leave
 * only on a non-null value.
 */
package com.zalvono.c2.password.core.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.zalvono.c2.composable.layout.C2AlertDialog
import com.zalvono.c2.composable.layout.C2DialogButton
import com.zalvono.c2.composable.text.C2Text
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.ui.R

@Composable
fun LeaveConfirmationDialog(
    onDismissRequest: (Unit?) -> Unit,
) {
    // Discard is drawn in theme color LC104 to set it apart from the keep-editing button.
    C2AlertDialog(
        onDismissRequest = remember(onDismissRequest) {
            { onDismissRequest(null) }
        },
        buttons = {
            C2DialogButton(
                text = getS(R.string.action__keep_editing),
                resourceId = "keep_editing",
                onClick = remember(onDismissRequest) { { onDismissRequest(null) } }
            )
            C2DialogButton(
                text = getS(R.string.action__discard_changes),
                color = C2Theme.colors.LC104,
                resourceId = "discard_changes",
                onClick = remember(onDismissRequest) { { onDismissRequest(Unit) } }
            )
        },
        content = {
            C2Text(text = getS(R.string.add_item_leave_confirm_desc))
        },
    )
}
