/*
 * Creates one Snackbar per composition, sends each message it emits to the callback, and lets
 * content reach it through LocalSnackbar.
 */
package com.zalvono.c2.password.core.ui.snackbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Reading this outside ProvideSnackbar throws.
 */
val LocalSnackbar = staticCompositionLocalOf<Snackbar> { error("No Snackbar provided") }

@Composable
fun ProvideSnackbar(onShowSnackbar: (SnackbarMessage) -> Unit, content: @Composable () -> Unit) {
    val snackbar = remember { Snackbar() }

    // Keyed on Unit, collection starts once and keeps the first onShowSnackbar even if a
    // recomposition passes a new lambda.
    LaunchedEffect(Unit) { snackbar.message.collect { onShowSnackbar(it) } }

    CompositionLocalProvider(LocalSnackbar provides snackbar) { content() }
}
