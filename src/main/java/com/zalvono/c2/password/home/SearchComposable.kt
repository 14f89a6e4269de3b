/*
 * Wires the search screen to navigation: picking a result opens Route.Cipher with that cipher's
 * id, and back goes up via NavigateUpFromSearch. Both are remembered against the
 * NavHostController, so recompositions of SearchRoute reuse the same instances.
 */
package com.zalvono.c2.password.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zalvono.c2.password.core.ui.Route
import com.zalvono.c2.password.feature.search.SearchRoute
import kotlin.Function4

internal class SearchDestination(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        navBackStackEntry: NavBackStackEntry,
    ) {
        // Same cipher route the category screen opens.
        val onCipher = remember(navController) {
            { id: String -> navController.navigate(Route.Cipher(id)) }
        }
        val onBack = remember(navController) { NavigateUpFromSearch(navController) }
        SearchRoute(
            onNavigateToCipher = onCipher,
            onBack = onBack,
        )
    }
}
