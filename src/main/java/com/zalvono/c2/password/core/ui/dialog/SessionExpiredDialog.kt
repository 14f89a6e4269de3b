/*
 * Shows a C2Dialog with two false flags and empty content, passing dismiss requests to the caller.
 */
package com.zalvono.c2.password.core.ui.dialog

import androidx.compose.runtime.Composable
import com.zalvono.c2.composable.layout.C2Dialog

@Composable
fun SessionExpiredDialog(onDismissRequest: () -> Unit) {
    C2Dialog(
        false,
        false,
        onDismissRequest = onDismissRequest,
    ) {
    }
}
