/*
 * Shows a modal alert saying the shared-item limit is reached, with the count and a history link
 * placed into rich text. The confirm button and any outside dismissal call the same
 * onDismissRequest, so the caller decides when the dialog is hidden.
 */
package com.zalvono.c2.password.feature.ciphershare.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalUriHandler
import com.zalvono.c2.composable.layout.C2AlertDialog
import com.zalvono.c2.composable.layout.C2DialogButton
import com.zalvono.c2.composable.layout.C2RichText
import com.zalvono.c2.composable.util.s
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.util.with

@Composable
fun LimitReachedDialog(
    count: Long,
    historyUrl: String,
    onDismissRequest: () -> Unit
) {
    // Captured during composition because a composition local can't be read inside the
    // non-composable click lambda below.
    val uriHandler = LocalUriHandler.current

    C2AlertDialog(
        title = R.string.title__shared_item_limit_reached.s,
        onDismissRequest = onDismissRequest,
        buttons = {
            C2DialogButton(
                text = R.string.action__confirm.s,
                resourceId = "confirm",
                onClick = onDismissRequest
            )
        },
    ) {
        // Pairs the count and history URL with the description's placeholder keys.
        val text = with(
            R.string.description__shared_item_limit_reached,
            "count" to count.toString(),
            "history" to historyUrl
        )

        // Any link in the description opens the history page
        C2RichText(
            text = text,
            resourceId = "shared_item_limit_reached",
            onClick = { _: String? ->
                uriHandler.openUri(historyUrl)
            },
        )
    }
}
