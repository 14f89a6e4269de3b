/*
 * Shows a single-button alert whose text depends on which key event the exception carries.
 * Confirming and dismissing both call the same callback.
 */
package com.zalvono.c2.password.core.ui.dialog.error

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

import com.zalvono.c2.composable.layout.C2AlertDialog
import com.zalvono.c2.composable.layout.C2DialogButton
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.model.exception.KeyEventException
import com.zalvono.c2.password.core.model.exception.KeyEventType
import com.zalvono.c2.password.core.ui.R

/**
 * The caller decides what closing means; this dialog only forwards the close through
 * onDismissRequest.
 */
@Composable
internal fun KeyEventErrorDialog(exception: KeyEventException, onDismissRequest: () -> Unit) {
    // The confirm button and an outside dismissal share onDismissRequest, so the caller cannot
    // tell them apart.
    C2AlertDialog(
        onDismissRequest = onDismissRequest,
        buttons = {
            C2DialogButton(
                text = getS(R.string.action__confirm),
                resourceId = "confirm",
                onClick = onDismissRequest
            )
        },
        text = {
            val message = when (exception.type) {
                // Because this when is used as a value and has no else, it must cover every
                // KeyEventType, so a new type will not compile until it gets a message here.
                KeyEventType.EncryptionKeyChanged -> getS(R.string.description__key_set_not_exist_verify_needed)
                KeyEventType.EncryptionKeyDeleted -> getS(R.string.description__key_set_not_exist_register_needed)
                KeyEventType.EncryptionKeyPendingReset -> getS(R.string.description__encryption_key_pending_reset)
            }
            Text(message)
        }
    )
}
