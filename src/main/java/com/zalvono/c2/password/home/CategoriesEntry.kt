/*
 * Renders the categories screen for a back-stack entry and turns its two callbacks into navigation
 * on the shared NavHostController. Choosing a category pushes Route.Category with that category,
 * which may be null, and searching pushes Route.Search.
 */
package com.zalvono.c2.password.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zalvono.c2.password.core.model.cipher.data.CipherCategory
import com.zalvono.c2.password.core.ui.Route
import com.zalvono.c2.password.feature.categories.CategoriesRoute

class CategoriesDestination(
    private val navController: NavHostController
) {
    private class CategoriesNavigateToCategory(
        private val navController: NavHostController
    ) : (CipherCategory?) -> Unit {
        override fun invoke(category: CipherCategory?) {
            navController.navigate(Route.Category(category = category))
        }
    }

    private class CategoriesNavigateToSearch(
        private val navController: NavHostController
    ) : () -> Unit {
        override fun invoke() {
            navController.navigate(Route.Search)
        }
    }

    @Composable
    operator fun invoke(
        it: NavBackStackEntry
    ) {
        // Keying remember on navController means recompositions hand CategoriesRoute the same
        // callback instances. New ones are built only when a different controller is passed in.
        val navigateToCategory = remember(navController) { CategoriesNavigateToCategory(navController) }

        val navigateToSearch = remember(navController) { CategoriesNavigateToSearch(navController) }

        CategoriesRoute(
            onNavigateToCategory = navigateToCategory,
            onSearch = navigateToSearch
        )
    }
}
