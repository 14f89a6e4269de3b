/*
 * Shows an empty full-screen placeholder.
 */
package com.zalvono.c2.password.core.ui.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zalvono.c2.composable.layout.C2Mask

/**
 * Full-screen placeholder shown while a screen's state is still loading.
 */
@Composable
fun LoadingScreen() {
    // The empty Box gives C2Mask a child of the full available size to lay out over.
    C2Mask {
        Box(Modifier.fillMaxSize())
    }
}
