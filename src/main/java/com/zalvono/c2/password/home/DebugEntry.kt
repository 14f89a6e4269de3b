/*
 * Shows the debug route and maps its back action to navigateUp on the shared NavHostController,
 * which leaves this destination.
 */
package com.zalvono.c2.password.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zalvono.c2.password.feature.debug.DebugRoute

class DebugDestination(
    private val navController: NavHostController
) {
    private class DebugNavigateUp(
        private val navController: NavHostController
    ) : () -> Unit {
        override fun invoke() {
            navController.navigateUp()
        }
    }

    @Composable
    operator fun invoke(
        it: NavBackStackEntry
    ) {
        // Remembered per navController, so DebugRoute gets one stable callback across
        // recompositions until the controller changes.
        val navigateUp = remember(navController) { DebugNavigateUp(navController) }

        DebugRoute(
            onBack = navigateUp
        )
    }
}
