/*
 * Shows an alert dialog saying an administrator changed the auto-lock setting, with one confirm
 * button. The AutoLockTime's string form is paired with the "name" key and passed to `with` along
 * with the description resource, and C2RichText renders the result.
 */
package com.zalvono.c2.password.core.ui.dialog

import androidx.compose.runtime.Composable
import com.zalvono.c2.composable.layout.C2AlertDialog
import com.zalvono.c2.composable.layout.C2DialogButton
import com.zalvono.c2.composable.layout.C2RichText
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.string
import com.zalvono.c2.password.core.ui.util.with
import com.zalvono.c2.password.data.preferences.model.AutoLockTime

@Composable
fun AutoLockTimeUpdatedDialog(
    autoLockTime: AutoLockTime,
    onDismissRequest: () -> Unit
) {
    // The confirm button and any other dismiss request both call the same onDismissRequest, so the
    // caller cannot tell them apart.
    C2AlertDialog(
        onDismissRequest = onDismissRequest,
        buttons = {
            C2DialogButton(
                text = getS(R.string.action__confirm),
                resourceId = "confirm",
                onClick = onDismissRequest,
            )
        },
    ) {
        C2RichText(
            text = with(
                R.string.description__auto_lock_setting_changed_by_admin,
                "name" to autoLockTime.string,
            ),
            resourceId = "auto_lock_setting_changed",
        )
    }
}
