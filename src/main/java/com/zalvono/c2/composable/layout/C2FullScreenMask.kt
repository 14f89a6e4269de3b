package com.zalvono.c2.composable.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * An empty dialog covers the screen. Outside taps never dismiss it, even when a handler is given.
 */
@Composable
fun C2FullScreenMask(
    onDismiss: (() -> Unit)? = null,
) {
    // Back press only dismisses the mask when a dismiss handler is given
    Dialog(
        onDismissRequest = onDismiss ?: {},
        properties = DialogProperties(dismissOnBackPress = onDismiss != null, dismissOnClickOutside = false)
    ) {
    }
}
