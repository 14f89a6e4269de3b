/*
 * Shows the alert type screen and maps its callbacks onto the held NavHostController, pushing a
 * Cipher route for a picked cipher and navigating up on back.
 */
package com.zalvono.c2.password.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zalvono.c2.password.core.ui.Route
import com.zalvono.c2.password.feature.alerttype.AlertTypeRoute

internal class AlertTypeDestination(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Back is a bound reference to navigateUp, so it leaves toward the screen that opened this
        // one.
        AlertTypeRoute(
            onNavigateToCipher = { cipherId ->
                navController.navigate(Route.Cipher(cipherId))
            },
            onBack = navController::navigateUp,
        )
    }
}
