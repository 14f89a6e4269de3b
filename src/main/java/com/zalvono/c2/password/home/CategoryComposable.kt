/*
 * Turns a NavHostController into the category screen's callbacks and passes them to CategoryRoute:
 * a cipher id opens Route.Cipher, search opens Route.Search, and back goes up the stack. Each
 * callback is remembered against the controller, so recompositions reuse the same instances until
 * the controller changes.
 */
package com.zalvono.c2.password.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zalvono.c2.password.core.ui.Route
import com.zalvono.c2.password.feature.category.CategoryRoute
import kotlin.Function4

internal class CategoryDestination(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        navBackStackEntry: NavBackStackEntry,
    ) {
        val onCipher = remember(navController) {
            { id: String ->
                navController.navigate(Route.Cipher(id))
            }
        }
        val onSearch = remember(navController) {
            { navController.navigate(Route.Search) }
        }
        // Back is a NavigateUpFromCategory instance, created once per controller like the lambdas
        // above.
        val onBack = remember(navController) { NavigateUpFromCategory(navController) }
        CategoryRoute(
            onNavigateToCipher = onCipher,
            onSearch = onSearch,
            onBack = onBack,
        )
    }
}
