/*
 * Shows a generic failure dialog that hides the exception details until the user taps the
 * description enough times. A saveable counter drives this. Once the counter reaches zero, the
 * title becomes "Logs", the text shows the exception with its stack trace, and a share button
 * appears that sends that text through the system share chooser. The confirm button dismisses the
 * dialog in every state.
 */
package com.zalvono.c2.password.core.ui.dialog.error

import android.content.Context
import android.content.Intent
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.zalvono.c2.composable.layout.C2AlertDialog
import com.zalvono.c2.composable.layout.C2DialogButton
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.composable.util.onTap
import com.zalvono.c2.password.core.ui.R

@Composable
fun UnknownErrorDialog(
    e: Exception? = null,
    onDismissRequest: () -> Unit,
) {
    // Counts down on each tap of the description; at zero the logs are shown
    var devMode by rememberSaveable { mutableIntStateOf(10) }
    // The counter starts at 10, so the tenth tap brings it to 0 and turns this mode on. Further
    // taps push it below zero, and the mode stays on.
    val isDevMode = devMode <= 0
    val dialogTitle = if (isDevMode) {
        "Logs"
    } else {
        null
    }
    // Stack frames are joined one per line. When `e` is null, both `e` and this value are null, so
    // the message becomes "null\n\nnull".
    val stackTrace: String? = e?.stackTrace?.joinToString(separator = "\n")
    val message = "$e\n\n$stackTrace"
    val context = LocalContext.current
    C2AlertDialog(
        onDismissRequest = onDismissRequest,
        title = dialogTitle,
        buttons = {
            if (isDevMode) {
                // The share button exists only in this mode, so the text it sends is always the
                // full exception message.
                C2DialogButton(
                    text = getS(R.string.action__share),
                    resourceId = "share_logs",
                    onClick = { onShare(context, message) },
                )
            }
            C2DialogButton(
                text = getS(R.string.action__confirm),
                resourceId = "confirm",
                onClick = onDismissRequest,
            )
        },
        text = {
            Text(
                text = if (isDevMode) {
                    message
                } else {
                    getS(R.string.description__operation_failed)
                },
                modifier = Modifier.onTap {
                    // Each tap lowers the counter. Because it is held in rememberSaveable, the
                    // count survives recomposition and saved-state restoration.
                    devMode -= 1
                },
            )
        },
    )
}

private fun onShare(
    context: Context,
    message: String,
) {
    val sendIntent = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, message)
        type = "text/plain"
    }

    // A null title leaves the chooser with the system's default heading, and the chooser lets the
    // user pick which app receives the text.
    val shareIntent = Intent.createChooser(sendIntent, null)
    context.startActivity(shareIntent)
}
