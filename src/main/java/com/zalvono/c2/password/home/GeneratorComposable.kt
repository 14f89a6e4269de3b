/*
 * Supplies the generator screen reached from the More screen with its navigation callbacks. A
 * generated password opens Route.CipherEdit with a null cipherId, the history action opens
 * Route.GeneratorHistory, and back goes up the stack through NavigateUpFromGenerator. All three
 * are remembered against the controller, so recompositions keep the same instances.
 */
package com.zalvono.c2.password.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zalvono.c2.password.core.ui.Route
import com.zalvono.c2.password.feature.passwordgenerator.GeneratorFromMoreRoute
import kotlin.Function4

internal class GeneratorFromMoreDestination(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        navBackStackEntry: NavBackStackEntry,
    ) {
        // Opens a new cipher editor prefilled with the generated value
        val onCipherEdit = remember(navController) {
            { password: String -> navController.navigate(Route.CipherEdit(cipherId = null, password = password)) }
        }
        val onHistory = remember(navController) {
            { navController.navigate(Route.GeneratorHistory) }
        }
        val onBack = remember(navController) {
            // Created once per controller; a new controller yields a new handler.
            NavigateUpFromGenerator(navController)
        }
        GeneratorFromMoreRoute(
            onNavigateToCipherEditWithPassword = onCipherEdit,
            onNavigateToGeneratorHistory = onHistory,
            onBack = onBack,
        )
    }
}
