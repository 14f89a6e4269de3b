/*
 * Asks the user to confirm revoking a share link, with the given time formatted into the title.
 * Dismissing outside the dialog, tapping cancel and tapping revoke all report through one
 * callback. This way the caller handles both outcomes in one place.
 */
package com.zalvono.c2.password.feature.ciphersharelinks

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.zalvono.c2.composable.layout.C2AlertDialog
import com.zalvono.c2.composable.layout.C2DialogButton
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.util.with

// onDismissRequest gets Unit when the revoke is confirmed, null when the dialog is just dismissed.
@Composable
fun DisableLinkDialog(time: String, onDismissRequest: (Unit?) -> Unit) {
    C2AlertDialog(
        title = with(R.string.title__revoke_link_confirmation_mobile, "time" to time),
        onDismissRequest = remember(onDismissRequest) { { onDismissRequest(null) } },
        buttons = {
            C2DialogButton(
                resourceId = "cancel",
                text = with(R.string.action__cancel, "time" to time),
                onClick = remember(onDismissRequest) { { onDismissRequest(null) } },
            )
            C2DialogButton(
                resourceId = "disable_link",
                text = R.string.action__revoke_link.getS(),
                color = C2Theme.colors.LC104,
                onClick = remember(onDismissRequest) { { onDismissRequest(Unit) } },
            )
        },
        content = {
            Text(R.string.description__revoke_link_confirmation_mobile_description.getS())
        },
    )
}
