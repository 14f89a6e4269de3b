/*
 * Shows the generator history screen, whose only wired action is back, sent to the held
 * NavHostController.
 */
package com.zalvono.c2.password.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zalvono.c2.password.feature.generatorhistory.GeneratorHistoryRoute

internal class GeneratorHistoryDestination(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // The bound function reference calls navigateUp on the same controller each time back is
        // requested.
        GeneratorHistoryRoute(
            onBack = navController::navigateUp,
        )
    }
}
