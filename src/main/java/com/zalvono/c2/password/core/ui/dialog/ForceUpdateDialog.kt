/*
 * Turns off back-press and outside-tap dismissal and ignores dismiss requests, so the update
 * button, which passes the captured context to tryOpenAppPage, is the only way out.
 */
package com.zalvono.c2.password.core.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.zalvono.c2.composable.layout.C2AlertDialog
import com.zalvono.c2.composable.layout.C2DialogButton
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.common.tryOpenAppPage
import com.zalvono.c2.password.core.ui.R

/**
 * [ForceUpdateDialog] is not dismissible; its only action opens the app page.
 */
@Composable
fun ForceUpdateDialog() {
    // The context is read during composition because onClick runs outside composition, where
    // LocalContext.current cannot be read.
    val context = LocalContext.current
    C2AlertDialog(
        dismissOnBackPress = false,
        dismissOnClickOutside = false,
        onDismissRequest = { /* No Op */ },
        buttons = {
            C2DialogButton(
                text = getS(R.string.action__update_client),
                resourceId = "update",
                onClick = { tryOpenAppPage(context) },
            )
        },
    ) { }
}
