/*
 * Shows a modal progress dialog with a spinner and a text label. The caller decides whether it can
 * be cancelled by passing or leaving out a dismiss callback.
 */
package com.zalvono.c2.password.core.ui.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zalvono.c2.composable.layout.C2AlertDialog
import com.zalvono.c2.composable.layout.C2DialogButton
import com.zalvono.c2.composable.util.Width
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.ui.R

@Composable
fun LoadingDialog(
    text: String = "Loading...",
    onDismissRequest: (() -> Unit)? = null,
) {
    // Without a dismiss callback the dialog cannot be closed and shows no cancel button
    C2AlertDialog(
        dismissOnBackPress = onDismissRequest != null,
        dismissOnClickOutside = onDismissRequest != null,
        buttons = onDismissRequest?.let {
            {
                // The cancel button calls the same callback that back press and outside taps reach
                // through onDismissRequest, so every way of closing the dialog runs one handler.
                C2DialogButton(
                    text = getS(R.string.action__cancel),
                    resourceId = "cancel",
                    onClick = onDismissRequest
                )
            }
        },
        onDismissRequest = { onDismissRequest?.invoke() },
    ) {
        // The row fills the dialog's content area and places the spinner first, then a 16 dp gap,
        // then the label, all centred vertically.
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CircularProgressIndicator()
            Width(16.dp)
            Text(text = text)
        }
    }
}
