/*
 * Shows a confirmation dialog with a title, body text, a cancel button and an ignore button. Both
 * buttons close the dialog through onDismissRequest, and only the ignore button also runs
 * onIgnore.
 */
package com.zalvono.c2.password.core.ui.alert

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import com.zalvono.c2.composable.layout.C2AlertDialog
import com.zalvono.c2.composable.layout.C2DialogButton
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.composable.util.resourceId
import com.zalvono.c2.password.core.ui.R

@Composable
fun IgnoreAlertDialog(
    title: String,
    text: String,
    onDismissRequest: () -> Unit,
    onIgnore: () -> Unit
) {
    C2AlertDialog(
        title = title,
        onDismissRequest = onDismissRequest,
        buttons = {
            C2DialogButton(
                text = getS(R.string.action__cancel),
                resourceId = "cancel",
                onClick = onDismissRequest
            )
            val ignoreText = getS(R.string.action__ignore_alert)
            val ignoreHandler = remember(onDismissRequest, onIgnore) {
                {
                    // The handler is remembered with both callbacks as keys, so it is rebuilt
                    // whenever the caller passes new lambdas. Inside it, the dismiss request
                    // always runs before onIgnore.
                    onDismissRequest()
                    onIgnore()
                }
            }
            C2DialogButton(
                text = ignoreText,
                resourceId = "ignore",
                onClick = ignoreHandler
            )
        },
        content = {
            Text(
                text = text,
                modifier = Modifier.resourceId("alert_dialog_text")
            )
        },
    )
}
