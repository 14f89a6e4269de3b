/*
 * Builds a single-button alert dialog whose body is one line of description text, with strings
 * taken from the shared password UI resources.
 */
package com.zalvono.c2.password.feature.alerts.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.zalvono.c2.composable.layout.C2AlertDialog
import com.zalvono.c2.composable.layout.C2DialogButton
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.composable.util.resourceId
import com.zalvono.c2.password.core.ui.R

/**
 * The confirm click and an outside dismissal both call onDismissRequest, so closing the dialog is
 * left entirely to the caller.
 */
@Composable
fun CannotScanDialog(onDismissRequest: () -> Unit) = C2AlertDialog(
    content = {
        Text(
            text = stringResource(R.string.description__scanned_thoroughly),
            modifier = Modifier.resourceId("alert_dialog_text")
        )
    },
    buttons = {
        C2DialogButton(text = getS(R.string.action__confirm), resourceId = "confirm", onClick = onDismissRequest)
    },
    onDismissRequest = onDismissRequest,
)
