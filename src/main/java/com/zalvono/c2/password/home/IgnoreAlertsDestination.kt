/*
 * Shows the ignored alerts screen, pushing a Cipher route for a picked cipher id and navigating up
 * on back, both through the held NavHostController.
 */
package com.zalvono.c2.password.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zalvono.c2.password.core.ui.Route
import com.zalvono.c2.password.feature.ignorealerts.IgnoreAlertsRoute

internal class IgnoreAlertsDestination(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // The cipher id from the screen goes unchanged into Route.Cipher.
        IgnoreAlertsRoute(
            onNavigateToCipher = { cipherId ->
                navController.navigate(Route.Cipher(cipherId))
            },
            onBack = navController::navigateUp,
        )
    }
}
