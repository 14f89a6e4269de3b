/*
 * Renders the About screen for a back-stack entry. Its back action is an AboutNavigateUp, and its
 * debug action pushes Route.Debug.
 */
package com.zalvono.c2.password.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.zalvono.c2.password.core.ui.Route
import com.zalvono.c2.password.feature.about.AboutRoute

internal class AboutDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // Remembered per navController so both callbacks keep their identity across
        // recompositions.
        val navigateUp = remember(navController) { AboutNavigateUp(navController) }
        val navigateToDebug = remember(navController) {
            {
                navController.navigate(Route.Debug)
            }
        }
        AboutRoute(
            onBack = navigateUp,
            onNavigateToDebug = navigateToDebug
        )
    }
}
