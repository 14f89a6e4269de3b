/*
 * Shows an alert dialog with a title and body text that can offer to open a web page. With a URL,
 * the user can cancel or go to the site, which closes the dialog through the caller's callback and
 * then opens the address after withProtocol is applied.
 */
package com.zalvono.c2.password.core.ui.dialog

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import com.zalvono.c2.composable.layout.C2AlertDialog
import com.zalvono.c2.composable.layout.C2DialogButton
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.composable.util.resourceId
import com.zalvono.c2.password.core.common.withProtocol
import com.zalvono.c2.password.core.ui.R

@Composable
fun OpenWebsiteDialog(
    url: String?,
    title: String,
    text: String,
    onDismissRequest: () -> Unit
) {
    // The handler is read here during composition because CompositionLocal values cannot be read
    // inside the non-composable onClick lambda.
    val uriHandler = LocalUriHandler.current

    C2AlertDialog(
        title = title,
        onDismissRequest = onDismissRequest,
        buttons = {
            // Without a URL there is nothing to open, so only a confirm button is offered
            when (url == null) {
                true -> {
                    C2DialogButton(
                        text = R.string.action__confirm.getS(),
                        resourceId = "confirm",
                        onClick = onDismissRequest
                    )
                }

                // Only the cancel button and the open button below differ from the null case;
                // dismissal still goes through the same callback.
                false -> {
                    C2DialogButton(
                        text = R.string.action__cancel.getS(),
                        resourceId = "cancel",
                        onClick = onDismissRequest
                    )
                    // Url is smart-cast to non-null inside this branch, so withProtocol can be
                    // called without a null check.
                    C2DialogButton(
                        text = R.string.action__go_to_website.getS(),
                        resourceId = "open_website",
                        onClick = {
                            onDismissRequest()
                            uriHandler.openUri(url.withProtocol())
                        }
                    )
                }
            }
        },
        content = {
            Text(
                text = text,
                modifier = Modifier.resourceId("alert_dialog_text")
            )
        }
    )
}
