/*
 * Shows an untitled no-more-space alert with one confirm button that calls onDismissRequest.
 */
package com.zalvono.c2.password.core.ui.dialog.error

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.zalvono.c2.composable.layout.C2AlertDialog
import com.zalvono.c2.composable.layout.C2DialogButton
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.ui.R

@Composable
fun NoMoreSpaceErrorDialog(onDismissRequest: () -> Unit) {
    val confirm = @Composable { _: RowScope ->
        C2DialogButton(
            text = getS(R.string.action__confirm),
            resourceId = "confirm",
            onClick = onDismissRequest
        )
    }

    // Unlike KeyNotFoundErrorDialog, dismissOnBackPress and dismissOnClickOutside are not passed,
    // so C2AlertDialog's own defaults apply.
    C2AlertDialog(
        onDismissRequest = onDismissRequest,
        buttons = confirm,
        text = {
            Text(getS(R.string.description__no_more_space))
        }
    )
}
