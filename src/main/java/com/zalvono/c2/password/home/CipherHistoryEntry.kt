/*
 * Shows the cipher history route and turns its close action into navigateUp on the shared
 * NavHostController, which leaves this destination.
 */
package com.zalvono.c2.password.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zalvono.c2.password.feature.cipherhistory.CipherHistoryRoute

class CipherHistoryDialog(
    private val navController: NavHostController
) {
    private class CipherHistoryNavigateUp(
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
        // Keyed on navController, so the same callback object survives recomposition and is
        // rebuilt only for a different controller.
        val navigateUp = remember(navController) { CipherHistoryNavigateUp(navController) }

        CipherHistoryRoute(
            onClose = navigateUp
        )
    }
}
