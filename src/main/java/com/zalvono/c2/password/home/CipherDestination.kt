/*
 * Renders the cipher detail screen for a back-stack entry and turns each of its navigation
 * requests into a NavHostController call. Every callback is built once inside remember, so
 * CipherRoute receives the same function instances across recompositions unless the controller
 * changes, or, for the back action, the entry changes. Most callbacks push a route built from the
 * cipher id. Opening another cipher replaces any existing copy of that cipher's screen, and going
 * back pops this screen by its own typed route.
 */
package com.zalvono.c2.password.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute

import com.zalvono.c2.password.core.ui.Route
import com.zalvono.c2.password.feature.cipher.CipherRoute

internal class CipherDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        val navigateToCipher = remember(navController) {
            { cipherId: String ->
                navController.navigate(Route.Cipher(cipherId)) {
                    // Pops up to and including the latest entry for that same cipher before
                    // pushing, so [List, Cipher(a), Cipher(b)] opening a becomes [List, Cipher(a)]
                    // instead of holding two copies of a.
                    popUpTo(Route.Cipher(cipherId)) { inclusive = true }
                    launchSingleTop = true
                }
            } as (String) -> Unit
        }
        val navigateToCipherEdit = remember(navController) {
            { cipherId: String ->
                navController.navigate(Route.CipherEdit(cipherId))
            } as (String) -> Unit
        }
        val navigateToHistory = remember(navController) {
            { cipherId: String ->
                navController.navigate(Route.CipherHistory(cipherId))
            } as (String) -> Unit
        }
        val navigateToShare = remember(navController) {
            { cipherId: String ->
                navController.navigate(Route.CipherShare(cipherId))
            } as (String) -> Unit
        }
        val navigateToShareLinks = remember(navController) {
            { cipherId: String ->
                navController.navigate(Route.CipherShareLinks(cipherId))
            } as (String) -> Unit
        }
        val navigateToTags = remember(navController) {
            {
                navController.navigate(Route.Tags)
            }
        }
        val navigateToTagSelect = remember(navController) {
            { cipherId: String, selectedTagIds: Set<String>, isOrganizationKey: Boolean ->
                navController.navigate(
                    Route.TagSelect(
                        saveToCipherId = cipherId,
                        initialSelectedIds = selectedTagIds,
                        allowSharedTags = isOrganizationKey
                    )
                )
            } as (String, Set<String>, Boolean) -> Unit
        }
        // Pops this cipher screen itself off the back stack
        val navigateUp: () -> Unit = remember(navController, backStackEntry) {
            {
                // Keyed on backStackEntry too because the lambda captures it. inclusive = true
                // removes this entry as well, leaving whatever sat below it on top.
                navController.popBackStack(
                    route = backStackEntry.toRoute<Route.Cipher>(),
                    inclusive = true
                )
            }
        }
        CipherRoute(
            onNavigateToCipher = navigateToCipher,
            onNavigateToCipherEdit = navigateToCipherEdit,
            onNavigateToCipherHistory = navigateToHistory,
            onNavigateToCipherShare = navigateToShare,
            onNavigateToCipherShareLinks = navigateToShareLinks,
            onNavigateToTags = navigateToTags,
            onNavigateToTagSelect = navigateToTagSelect,
            onBack = navigateUp
        )
    }
}
