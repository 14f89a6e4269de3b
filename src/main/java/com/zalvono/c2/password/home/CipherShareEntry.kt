/*
 * Shows the cipher share route and maps its close action to navigateUp on the shared
 * NavHostController, which leaves this destination.
 */
package com.zalvono.c2.password.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zalvono.c2.password.feature.ciphershare.CipherShareRoute

class CipherShareDialog(
    private val navController: NavHostController
) {
    private class ShareNavigateUp(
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
        // Remembered per navController, so CipherShareRoute receives one stable callback instance
        // across recompositions.
        val navigateUp = remember(navController) { ShareNavigateUp(navController) }

        CipherShareRoute(
            onClose = navigateUp
        )
    }
}
