/*
 * Shows the favorites screen, pushing a Cipher route when a cipher is picked and the Search route
 * when search is requested, both on the held NavHostController.
 */
package com.zalvono.c2.password.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zalvono.c2.password.core.ui.Route
import com.zalvono.c2.password.feature.favorites.FavoritesRoute

internal class FavoritesDestination(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Unlike the alert, history and settings destinations here, no onBack callback is passed
        // to this route.
        FavoritesRoute(
            onNavigateToCipher = { cipherId ->
                navController.navigate(Route.Cipher(cipherId))
            },
            onSearch = {
                navController.navigate(route = Route.Search)
            },
        )
    }
}
