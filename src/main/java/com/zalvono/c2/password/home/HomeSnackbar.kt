/*
 * Supplies a composable that renders a Material Snackbar for the given SnackbarData, tinting its
 * action button with the theme's AC1 color.
 */
package com.zalvono.c2.password.home

import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable

import com.zalvono.c2.composable.theme.C2Theme

internal val homeSnackbar: @Composable (SnackbarData) -> Unit = { it: SnackbarData ->
    Snackbar(
        snackbarData = it,
        actionColor = C2Theme.colors.AC1,
    )
}
