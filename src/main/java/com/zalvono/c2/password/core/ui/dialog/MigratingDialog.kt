/*
 * Shows a dialog holding only a spinner, with a dismiss callback that does nothing, so the dialog
 * stays open until the caller stops composing it.
 */
package com.zalvono.c2.password.core.ui.dialog

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.zalvono.c2.composable.internal.C2ThemeDefaults
import com.zalvono.c2.composable.layout.C2AlertDialog

@Composable
fun MigratingDialog() {
    C2AlertDialog(
        onDismissRequest = {},
    ) {
        CircularProgressIndicator()
    }
}

@Preview
@Composable
private fun Preview() {
    // The preview wraps the dialog in the theme defaults.
    C2ThemeDefaults {
        MigratingDialog()
    }
}
