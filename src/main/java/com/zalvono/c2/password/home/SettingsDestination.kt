/*
 * Shows the settings screen with back as its only wired action, calling navigateUp on the held
 * NavHostController.
 */
package com.zalvono.c2.password.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zalvono.c2.password.feature.settings.SettingsRoute

internal class SettingsDestination(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // The scope and back stack entry given to invoke are not passed on to this route.
        SettingsRoute(
            onBack = navController::navigateUp,
        )
    }
}
