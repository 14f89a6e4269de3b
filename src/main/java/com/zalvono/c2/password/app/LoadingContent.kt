package com.zalvono.c2.password.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.zalvono.c2.password.core.ui.screen.LoadingScreen

/**
 * Loading route.
 */
internal val loadingContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    LoadingScreen()
}
