/*
 * Hosts the password generator when it is opened from the cipher editor, given the app's
 * NavHostController. invoke is an operator, so an instance is called like a composable with the
 * destination's back stack entry, which it never reads. The history action pushes the
 * generator-history route on top of this screen.
 */
package com.zalvono.c2.password.home

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zalvono.c2.password.core.ui.Route
import com.zalvono.c2.password.feature.passwordgenerator.GeneratorFromCipherEditRoute

/**
 * The generator opened from the cipher editor: the password chosen here goes back to the editor,
 * which reads it from its own entry's saved state (see CipherEditDestination).
 */
internal class GeneratorFromCipherEditDestination(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        GeneratorFromCipherEditRoute(
            onNavigateToGeneratorHistory = {
                navController.navigate(Route.GeneratorHistory)
            },
            onBack = { password ->
                // Only hand a password back when one was generated; it is written to the editor's
                // entry before leaving, so it is there when the editor resumes.
                if (password != null) {
                    // previousBackStackEntry is null when nothing lies below this screen. In that
                    // case the password is dropped, but navigateUp still runs.
                    navController.previousBackStackEntry?.savedStateHandle
                        ?.set(Route.GeneratorFromCipherEdit.GENERATED_PASSWORD, password)
                }
                navController.navigateUp()
            },
        )
    }
}
